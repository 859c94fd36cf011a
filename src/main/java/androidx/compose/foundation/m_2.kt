/*
 * Holds five lambda bodies for the booking screens, picked by g: two keyboard actions that save a
 * note or submit a phone number, two LazyListScope builders that list unselected cars and matching
 * phone prefixes, and a handler for a chosen prefix. The slots h, i and j carry whatever state
 * each body casts them to, so callers must pass types that match g or invoke throws
 * ClassCastException.
 */
package androidx.compose.foundation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import ui.overlay.createtour.ItemListContent
import app.model.Car
import app.model.Note
import app.model.PhonePrefix
import app.booking.notes.NoteListContent
import app.model.InputStateValue
import app.model.NoteType
import app.featureflags.BookingViewModel

// Several lambda bodies share this class; g selects the one that runs.
class m_2(
    val h: Any?,
    val i: Any?,
    val j: Any?,
    val g: Int,
) : (Any?) -> Any? {
    /**
     * Swaps the first two arguments so the token lands in h and the list in i, and fixes g to 11,
     * the prefix-list body.
     */
    constructor(list: List<*>, token: String, callback: Function1<*, *>) : this(token, list, callback, 11)

    override fun invoke(statement: Any?): Any? {
        return when (g) {
            8 -> {
                val vm = h as BookingViewModel
                val textState = i as MutableState<String>
                val settingsHolder = j as MutableState<NoteType>
                val scope = statement as KeyboardActionScope
                // Text of three or fewer characters is ignored: "abc" saves nothing, while "abcd"
                // is saved.
                if (textState.value.length > 3) {
                    val statusFlag = vm.status
                    // The form's notes: the list its notes box shows and its tour request sends.
                    val editNoteFlow = vm.notes
                    // A NEW status appends the note. Any other status overwrites the note at the
                    // index held in vm.counter, which must lie within the list or set throws
                    // IndexOutOfBoundsException.
                    if (statusFlag.value == InputStateValue.NEW) {
                        vm.setLoading(false)
                        val note = Note(settingsHolder.value, textState.value)
                        // A fresh list is assigned instead of changing the current one in place,
                        // so the stored value really changes.
                        val list = (editNoteFlow.value as List<Note>).toMutableList()
                        list.add(note)
                        editNoteFlow.value = list
                        // Clearing the text leaves the field empty for the next note.
                        textState.value = ""
                    } else {
                        vm.setLoading(false)
                        val note = Note(settingsHolder.value, textState.value)
                        val list = (editNoteFlow.value as List<Note>).toMutableList()
                        list.set((vm.counter.value as Number).toInt(), note)
                        editNoteFlow.value = list
                        textState.value = ""
                    }
                }
                Unit
            }
            9 -> {
                val carList = h as ArrayList<*>
                val selectedCars = i as MutableState<List<Car>>
                val selectedCar = j as MutableState<List<Car>>
                val scope = statement as LazyListScope
                val filteredCars = ArrayList<Car>()
                // A car stays only if its id is in neither selectedCars nor selectedCar. For
                // example, ids [3, 1, 2] with 2 selected leave [3, 1], which sorting turns into
                // [1, 3].
                for (car in carList) {
                    val car1 = car as Car
                    val selectedCarIds = selectedCars.value.map { it.id }
                    if (!selectedCarIds.contains(car1.id)) {
                        val allSelectedCarIds = selectedCar.value.map { it.id }
                        if (!allSelectedCarIds.contains(car1.id)) {
                            filteredCars.add(car1)
                        }
                    }
                }
                // The sorted copy is what the item count, the key factory and the item content all
                // read.
                // The cars go by number (id); R8's comparator recyclerview.widget.r_2(10) stands nowhere.
                val spacedCars = filteredCars.sortedWith(compareBy { it.id }).toList()
                // Items get no explicit keys.
                scope.items(spacedCars.size) {
                    ItemListContent(2, spacedCars, it, selectedCars as MutableState<Any?>, selectedCar as MutableState<Any?>)
                }
                Unit
            }
            10 -> {
                val callback = h as (Any?, Any?) -> Any?
                val phoneStateHolder = i as MutableState<*>
                val notesState = j as MutableState<*>
                val scope = statement as KeyboardActionScope
                val phone = phoneStateHolder.value as String
                // The phone is passed to the callback together with the current note type, but
                // only when it is longer than two characters.
                if (phone.length > 2) {
                    val noteType = notesState.value as NoteType
                    callback.invoke(phone, noteType)
                }
                Unit
            }
            11 -> {
                val code = i as List<*>
                val prefixText = h as String
                val callback = j as Function1<*, *>
                val scope = statement as LazyListScope
                val filteredPrefixes = ArrayList<Any?>()
                for (prefix in code) {
                    // Case-sensitive prefix match on "+" plus the typed text. Typing 4 keeps +49
                    // and +44 but drops +1, and empty text keeps every code that starts with +.
                    if ((prefix as PhonePrefix).code.startsWith("+" + prefixText, false)) {
                        filteredPrefixes.add(prefix)
                    }
                }
                scope.items(filteredPrefixes.size) {
                    NoteListContent(filteredPrefixes, callback, 2)(this, it, currentComposer, 0)
                }
                Unit
            }
            else -> {
                // Choosing a prefix stores it as the selected country and sets both expanded and
                // phoneVisible to false.
                val selectedCountry = h as MutableState<PhonePrefix?>
                val expanded = i as MutableState<Boolean>
                val phoneVisible = j as MutableState<Boolean>
                val selectedPrefix = statement as PhonePrefix
                selectedCountry.value = selectedPrefix
                expanded.value = false
                phoneVisible.value = false
                Unit
            }
        }
    }
}
