package androidx.compose.foundation

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.a0_2
import androidx.recyclerview.widget.r_2
import ui.overlay.createtour.ItemListContent
import devicehelpers.ListUtils
import lazycontent.LazyContentFactory
import app.model.Car
import app.model.Note
import app.model.PhonePrefix
import app.booking.notes.NoteListContent
import types.InputStateValue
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
     * The arguments are reordered: token goes to h, list to i, callback to j. g is fixed to 11,
     * the prefix filter branch.
     */
    constructor(list: List<*>, token: String, callback: Function1<*, *>) : this(token, list, callback, 11)

    override fun invoke(statement: Any?): Any? {
        // Each branch casts h, i, j and the argument to its own types, so a mismatched g throws
        // ClassCastException.
        return when (g) {
            0 -> BasicTooltipKt.c(h as String, i as fc.w, j as BasicTooltipState, statement as SemanticsPropertyReceiver)
            1 -> LazyStaggeredGridMeasureKt.c(h as List<*>, i as LazyStaggeredGridMeasureContext, j as LazyLayoutMeasureScope, statement as Placeable.PlacementScope)
            2 -> LazyStaggeredGridMeasureKt.a(h as LazyStaggeredGridMeasureContext, i as ArrayList<*>, j as LazyLayoutMeasureScope, statement as Placeable.PlacementScope)
            3 -> TextFieldSelectionState.k(h as Function0<*>, i as TextFieldSelectionState, j as Function0<*>, statement as Offset)
            4 -> TextFieldSelectionState.a(h as kotlin.jvm.internal.e0, i as TextFieldSelectionState, j as kotlin.jvm.internal.e0, statement as Offset)
            5 -> TextFieldSelectionState_androidKt.b(h as TextFieldSelectionState, i as fc.w, j as Context, statement as TextContextMenuBuilderScope)
            6 -> {
                val holder = h as b.f0_2
                val owner = i as a0_2
                val lifecycleOwnerHolder = j as c.d_2
                val scope = statement as DisposableEffectScope
                holder.a(owner, lifecycleOwnerHolder)
                c.c_2(lifecycleOwnerHolder, 1)
            }
            7 -> {
                val holder = h as b.f0_2
                val owner = i as a0_2
                val stateHolder = j as c.j_2
                val scope = statement as DisposableEffectScope
                holder.a(owner, stateHolder)
                c.c_2(stateHolder, 2)
            }
            8 -> {
                val vm = h as BookingViewModel
                val textState = i as MutableState<String>
                val settingsHolder = j as MutableState<NoteType>
                val scope = statement as KeyboardActionScope
                // Only text longer than 3 characters is saved. Shorter input is ignored and the
                // field keeps its text.
                if (textState.value.length > 3) {
                    val statusFlag = vm.inputState
                    val editNoteFlow = vm.notes
                    if (statusFlag.value == InputStateValue.NEW) {
                        vm.setLoading(false)
                        val note = Note(settingsHolder.value, textState.value, 10)
                        // A fresh list is built and assigned, so the previous list value is left
                        // unchanged.
                        val list = editNoteFlow.value.toMutableList()
                        list.add(note)
                        editNoteFlow.value = list
                        textState.value = ""
                    } else {
                        vm.setLoading(false)
                        val note = Note(settingsHolder.value, textState.value, 10)
                        val list = editNoteFlow.value.toMutableList()
                        // Replaces the note at editIndex. An index outside the list throws
                        // IndexOutOfBoundsException.
                        list.set((vm.editIndex.value as Number).toInt(), note)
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
                for (car in carList) {
                    val car1 = car as Car
                    // A car listed in either state is left out. Both id lists are rebuilt for
                    // every car, so the cost grows with cars times selections.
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
                val spacedCars = filteredCars.sortedWith(r_2(10)).toList()
                // The null argument means items get no explicit keys.
                scope.items(
                    spacedCars.size,
                    null,
                    ListUtils(spacedCars, 8),
                    composableLambdaInstance(802480018, true, ItemListContent(spacedCars, selectedCars, selectedCar, 2))
                )
                Unit
            }
            10 -> {
                val callback = h as (Any?, Any?) -> Any?
                val phoneStateHolder = i as MutableState<*>
                val notesState = j as MutableState<*>
                val scope = statement as KeyboardActionScope
                val phone = phoneStateHolder.value as String
                // The callback fires only for a phone value of at least 3 characters.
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
                    // Case-sensitive match on "+" plus the typed text. For example, "49" matches
                    // "+49" and "+491" but not "+149"; empty text matches every code starting with
                    // "+".
                    if ((prefix as PhonePrefix).code.startsWith("+" + prefixText, false)) {
                        filteredPrefixes.add(prefix)
                    }
                }
                scope.items(
                    filteredPrefixes.size,
                    null,
                    LazyContentFactory(filteredPrefixes, 4),
                    composableLambdaInstance(802480018, true, NoteListContent(filteredPrefixes, callback, 2))
                )
                Unit
            }
            else -> {
                // This branch serves g = 12 and any other value not listed above. Picking a prefix
                // stores it and sets both expanded and phoneVisible to false.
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
