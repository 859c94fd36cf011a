/*
 * Each instance is bound to one field index; when an input overlay calls it with the picked value,
 * it casts that value to the type the index expects, writes it into the shared booking form state
 * and clears that overlay's visibility flag.
 */
package ui.overlay.createtour

import app.featureflags.BookingViewModel
import java.time.LocalDateTime

// Stores a value picked in one of the form's input overlays and closes that overlay
class FormFieldSetter(val form: BookingViewModel, val field: Int): (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // Any index other than 0 to 4 takes the customer-number branch; a null value or a value of
        // another type makes the cast throw ClassCastException.
        when (field) {
            0 -> with(data as List<*>) {
                form.list.value = this
                form.showList.value = false
            }
            1 -> with(data as LocalDateTime) {
                form.setDateTime(this)
                form.showDateTimePicker.value = false
            }
            2 -> with(data as Long) {
                form.setCount(toInt())
                form.showCount.value = false
            }
            3 -> with(data as String) {
                form.name.value = this
                // Name and customer number exclude each other: setting one clears the other.
                form.customerId.value = null
                form.showName.value = false
            }
            4 -> with(data as Long) {
                form.passengerCount.value = toInt()
                form.showPassengers.value = false
            }
            else -> with(data as Long) {
                form.customerId.value = toInt()
                form.name.value = null
                form.showNumber.value = false
            }
        }
    }
}
