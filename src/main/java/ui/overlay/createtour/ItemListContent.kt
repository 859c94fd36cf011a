/*
 * Draws one row of a lazy picker list, and type decides how items[index] is cast and drawn. Type 0
 * draws note types and type 1 draws transit types, each as a clickable icon wrapped in
 * MeasureComposable. Any other type draws a car row with include and exclude buttons. The row
 * keeps no state of its own. Car taps write the car into the caller's selection or excluded
 * states, and icon rows pass selection whatever MeasureComposable reports, so the caller learns
 * what was picked by watching those states.
 */
package ui.overlay.createtour

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.model.Car
import app.model.NoteType
import app.model.TransitType
import app.theme2.AppTheme
import app.ui.misc.MeasureComposable
import ui.overlay.keyboard.TransitTypeIcon
import eu.calvelio.taxi_tablet.R

@Composable
fun LazyItemScope.ItemListContent(type: Int,
                                  items: List<Any>,
                                  index: Int,
                                  selection: MutableState<Any?>,
                                  excluded: MutableState<Any?>,
                                  onSelectNoteType: (NoteType)->Unit = {},
                                  onSelectType: (TransitType)->Unit = {}) {

    when (type) {
        0 -> {
            // The cast throws ClassCastException when the item at index does not match the type
            // code; index must lie within items.
            val noteType = items[index] as NoteType
            // remember keeps the same lambda across recompositions, so MeasureComposable is not
            // handed a new callback each time; it stores the item's measured size in selection.
            MeasureComposable(remember { { value: Any? -> selection.value = value } }) {
                NoteTypeItem(onSelectNoteType, noteType)
            }
        }
        1 -> {
            val transitType = items[index] as TransitType
            MeasureComposable(remember { { value: Any? -> selection.value = value } }) {
                TransitTypeIcon(onSelectType, transitType)
            }
        }
        else -> {
            // Every type code other than 0 and 1 lands here, so items must then hold cars.
            val car = items[index] as Car
            // The result is false only for an active car whose status has bit 1 set and does not
            // mask to exactly 256 under 0x180, which is the one case where the label below shows
            // dailyRate. Status 0x102 masks to 0x100 = 256 and is dimmed; status 0x182 masks to
            // 0x180 and is not.
            val dimmed = car.active && ((car.status and 0x180) == 256 || (car.status and 2) == 0) || !car.active
            Box(Modifier.fillMaxWidth()) {
                Row(Modifier.padding(AppTheme.misc.overlayContentPadding).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween) {

                    // Tapping here only sets selection to this car; a later tap on another row
                    // replaces it.
                    Icon(painter = painterResource(R.drawable.checked), contentDescription = "include",
                            modifier = Modifier.size(24.dp).clickable{ selection.value = car },
                            tint = AppTheme.colors.positiveButton.containerColor)

                    Row(Modifier.weight(1f).padding(AppTheme.misc.itemPadding),
                        horizontalArrangement = AppTheme.misc.itemArrangement) {

                        Text(car.id.toString(), maxLines = 1,
                                style = if (dimmed) AppTheme.typography.bodyMedium.copy(fontStyle = FontStyle.Italic)
                                else AppTheme.typography.bodyMedium)

                        // The tests run in order, so status 0x100 passes both the 256 test and the
                        // bit 1 test yet shows rentalPrice, not "optaget".
                        Text(text = if (car.active && (car.status and 0x180) == 256) "${car.rentalPrice}Z"
                        else if (car.active && (car.status and 2) == 0) "optaget"
                        else if (car.active) "${car.dailyRate}Z"
                        else "offline",
                                modifier = Modifier.weight(1f),
                                maxLines = 1,
                                style = if (dimmed) AppTheme.typography.bodySmallDimmed else AppTheme.typography.bodySmall)
                    }

                    // Excluding sets a separate state, so the same car can be both selected and
                    // excluded unless the caller resolves it.
                    Icon(painter = painterResource(R.drawable.no), contentDescription = "exclude",
                            modifier = Modifier.size(24.dp).clickable{ excluded.value = car },
                            tint = AppTheme.colors.negativeButton.containerColor)
                }
            }
        }
    }
}

/** Clickable icon of one note type in the note type picker: a click reports [noteType] to [onSelect]. */
@Composable
fun NoteTypeItem(
    onSelect: (NoteType) -> Unit,
    noteType: NoteType
) {
    // A note type without its own tint falls back to the theme's icon tint.
    Icon(
        painter = painterResource(noteType.icon),
        contentDescription = "icon",
        modifier = Modifier.size(AppTheme.dimensions.iconSize).clickable { onSelect(noteType) },
        tint = noteType.tint ?: AppTheme.colors.iconTint
    )
}
