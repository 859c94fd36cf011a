/*
 * Renders one row of a lazy list from its item index, composing directly against a Composer. Each
 * invoke receives the item scope, the index, the composer and change flags. It works out which
 * inputs changed, then either composes the row inside a keyed replace group or skips to the group
 * end. The tag selects the row: a NoteLine tied to a TerminalStateViewModel, a NoteLine tied to a
 * BookingViewModel, or a clickable phone-prefix row that passes its item to the callbacks
 * function.
 */
package app.booking.notes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.model.Note
import app.model.PhonePrefix
import app.featureflags.TerminalStateViewModel
import app.featureflags.BookingViewModel
import app.theme2.AppTheme
import ui.overlay.createtour.NoteLine

@OptIn(InternalComposeApi::class)
class NoteListContent(
    val items: List<*>,
    val callbacks: Any,
    val tag: Int
) : (Any?, Any?, Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?) {
        when (tag) {
            0 -> {
                val scope: LazyItemScope = a as LazyItemScope
                val i: Int = (b as Number).toInt()
                val comp: Composer = c as Composer
                val flags: Int = (d as Number).toInt()

                // Bits 6 and 0x30 carry what the caller already knows about the scope and the
                // index. When they are zero, the composer is asked instead, which gives 4 or 32
                // for changed and 2 or 16 for unchanged.
                var out: Int = if ((flags and 6) == 0) {
                    (if (comp.changed(scope)) 4 else 2) or flags
                } else flags
                if ((flags and 0x30) == 0) {
                    out = out or (if (comp.changed(i)) 32 else 16)
                }

                // Example: flags 0, the same scope and a new index give out = 2 or 32 = 34. Then
                // 34 and 0x93 is 2, not 146, so the row composes. Only a masked value of 146
                // allows skipping.
                if (comp.shouldExecute((out and 0x93) != 146, out and 1)) {
                    val note: Note = items[i] as Note
                    // The fixed group key, closed by endReplaceGroup on the same path, keeps this
                    // row's slots apart from the rows of the other tags.
                    comp.startReplaceGroup(-49780335)
                    (@Composable { app.booking.notes.NoteLine(index = i, note = note, viewModel = callbacks as TerminalStateViewModel) }
                        as (Composer, Int) -> Unit)(comp, 0)
                    comp.endReplaceGroup()
                } else {
                    comp.skipToGroupEnd()
                }
            }
            // Follows the same flow as tag 0, but callbacks must be a BookingViewModel, and the
            // NoteLine called is the one imported from ui.overlay.createtour.
            1 -> {
                val scope: LazyItemScope = a as LazyItemScope
                val i: Int = (b as Number).toInt()
                val comp: Composer = c as Composer
                val flags: Int = (d as Number).toInt()

                var out: Int = if ((flags and 6) == 0) {
                    (if (comp.changed(scope)) 4 else 2) or flags
                } else flags
                if ((flags and 0x30) == 0) {
                    out = out or (if (comp.changed(i)) 32 else 16)
                }

                if (comp.shouldExecute((out and 0x93) != 146, out and 1)) {
                    val note: Note = items[i] as Note
                    comp.startReplaceGroup(-1372012353)
                    (@Composable { NoteLine(index = i, note = note, viewModel = callbacks as BookingViewModel) }
                        as (Composer, Int) -> Unit)(comp, 0)
                    comp.endReplaceGroup()
                } else {
                    comp.skipToGroupEnd()
                }
            }
            else -> {
                val scope: LazyItemScope = a as LazyItemScope
                val i: Int = (b as Number).toInt()
                val comp: Composer = c as Composer
                val flags: Int = (d as Number).toInt()
                // The fallback needs callbacks to be a one-argument function and items to be an
                // ArrayList of PhonePrefix.
                val func: (Any?) -> Any? = callbacks as (Any?) -> Any?

                var out: Int = if ((flags and 6) == 0) {
                    (if (comp.changed(scope)) 4 else 2) or flags
                } else flags
                if ((flags and 0x30) == 0) {
                    out = out or (if (comp.changed(i)) 32 else 16)
                }

                if (comp.shouldExecute((out and 0x93) != 146, out and 1)) {
                    val list: ArrayList<*> = items as ArrayList<*>
                    val ph: PhonePrefix = list[i] as PhonePrefix
                    comp.startReplaceGroup(280911329)
                    var mod: Modifier = Modifier.padding(vertical = Dp(3f))
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)

                    // The click lambda is cached in the composer's slot. It is rebuilt only when
                    // func or the prefix changed, or when the slot is still Composer.Empty on
                    // first composition; otherwise the saved lambda is reused, and a click calls
                    // func with the row's PhonePrefix.
                    val dirty: Boolean = comp.changed(func) or comp.changed(ph)
                    var saved: Any? = comp.rememberedValue()
                    if (dirty || saved === Composer.Empty) {
                        saved = { func(ph) }
                        comp.updateRememberedValue(saved)
                    }
                    mod = mod.clickable(onClick = saved as () -> Unit)
                    val arrangement: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
                    val alignment: Alignment.Vertical = Alignment.Top
                    (@Composable { Row(mod, arrangement, alignment) {
                    val rowScope: RowScope = this

                    // The country takes the remaining width and is cut to one ellipsized line, so
                    // the code on the right stays fully visible, end-aligned and vertically
                    // centred.
                    Text(
                        text = ph.country,
                        modifier = with(rowScope) { Modifier.weight(1f) },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.itemText
                    )
                    Text(
                        text = ph.code,
                        modifier = with(rowScope) { Modifier.align(Alignment.CenterVertically) },
                        textAlign = TextAlign.End,
                        style = AppTheme.typography.itemText
                    )

                    } } as (Composer, Int) -> Unit)(comp, 0)
                    comp.endReplaceGroup()
                } else {
                    comp.skipToGroupEnd()
                }
            }
        }
    }
}
