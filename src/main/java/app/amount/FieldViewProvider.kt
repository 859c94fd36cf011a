/*
 * Supplies, by `mode`, either one child view of the text field or a new currency formatter. As a
 * zero-argument function it looks up the view by id each time it is called. Modes 0 and 2–5 return
 * the container, description, input, label and prefix views, and any other mode returns the suffix
 * view.
 */
package app.amount

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.currency.CurrencyFormatter
import com.fenvevo.designlib.circuitui.components.SumUpTextField
import eu.calvelio.taxi_tablet.R
import kotlin.jvm.internal.Lambda

class FieldViewProvider(
    private val textField: SumUpTextField,
    private val mode: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                textField.findViewById<LinearLayoutCompat>(R.id.container)
            }
            1 -> {
                val root = textField
                // Each call builds a new formatter from the field's current `decimalPlaces` and
                // `fractionalPlaces`.
                CurrencyFormatter(root.decimalPlaces, root.fractionalPlaces)
            }
            2 -> {
                textField.findViewById<TextView>(R.id.description)
            }
            3 -> {
                textField.findViewById<EditText>(R.id.inputField)
            }
            4 -> {
                textField.findViewById<TextView>(R.id.label)
            }
            5 -> {
                textField.findViewById<TextView>(R.id.prefix)
            }
            else -> {
                // Every mode above 5, and any negative mode, lands here.
                textField.findViewById<TextView>(R.id.suffix)
            }
        }
    }
}
