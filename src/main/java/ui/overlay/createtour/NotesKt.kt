/*
 * Renders the rows of the notes section in the tour-creation overlay, holding no state beyond
 * remembered interaction sources. Each row spans the full width and, when tapped, hands an Action
 * to the BookingViewModel, which decides what opens or changes. NoteLine shows one existing note
 * by its list index, with a separate remove icon that sends a delete action for that same index.
 */
package ui.overlay.createtour

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.model.Note
import app.featureflags.BookingViewModel
import app.theme2.AppTheme
import eu.calvelio.taxi_tablet.R

/**
 * Sends OpenExtraNote from anywhere on the row. Its single-line label uses labelLarge, unlike
 * NewNoteLine's bodyLarge.
 */
@Composable
fun ExtraNoteLine(viewModel: BookingViewModel) {
    val misc = AppTheme.misc

    // The interaction source is remembered so one instance survives recomposition; indication =
    // null removes the press ripple, so a tap shows no visual feedback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { viewModel.accept(Action.OpenExtraNote) },
        horizontalArrangement = misc.createTourBoxArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.notes),
            contentDescription = "icon",
            modifier = Modifier.size(misc.createTourBoxIconSize),
            tint = AppTheme.colors.iconTint,
        )
        Text(
            text = "Tilføj flere noter",
            modifier = Modifier,
            maxLines = 1,
            style = AppTheme.typography.labelLarge,
        )
    }
}

/**
 * Same layout and tap handling as ExtraNoteLine, but sends OpenNewNote.
 */
@Composable
fun NewNoteLine(viewModel: BookingViewModel) {
    val misc = AppTheme.misc
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { viewModel.accept(Action.OpenNewNote) },
        horizontalArrangement = misc.createTourBoxArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.notes),
            contentDescription = "icon",
            modifier = Modifier.size(misc.createTourBoxIconSize),
            tint = AppTheme.colors.iconTint,
        )
        Text(
            text = "Tilføj tur noter",
            modifier = Modifier,
            maxLines = 1,
            style = AppTheme.typography.bodyLarge,
        )
    }
}

/**
 * The index must match the note's position in the view model's list, since both the open and
 * delete actions carry it.
 */
@Composable
fun NoteLine(index: Int, note: Note, viewModel: BookingViewModel) {
    val noteType = note.type
    val misc = AppTheme.misc

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { viewModel.accept(Action.OpenNotes(index)) },
        horizontalArrangement = misc.createTourBoxArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null tint on the note type falls back to the theme icon tint.
        Icon(
            painter = painterResource(noteType.icon),
            contentDescription = "icon",
            modifier = Modifier.size(misc.createTourBoxIconSize),
            tint = noteType.tint ?: AppTheme.colors.iconTint,
        )

        // weight(1f) gives the text all width left after the two icons, pushing the remove icon to
        // the end; with no maxLines set, long notes wrap.
        Text(
            text = note.text,
            modifier = Modifier
                .weight(1f),
            style = AppTheme.typography.bodyLarge,
        )
        // The icon's own clickable takes the tap before the row's, so tapping it sends
        // DeleteExtraNote rather than OpenNotes. Color.Unspecified keeps the drawable's own
        // colors.
        Icon(
            painter = painterResource(R.drawable.remove),
            contentDescription = "icon",
            modifier = Modifier
                .size(misc.createTourBoxIconSize).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { viewModel.accept(Action.DeleteExtraNote(index)) },
            tint = Color.Unspecified,
        )
    }
}
