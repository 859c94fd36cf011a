/*
 * Shows the notes collected from the view model's sortFlow inside a rounded, bordered box, with an
 * add row at the end, and sends every tap back to the view model. Each note row shows the note
 * type's icon, the note text and a remove icon. Tapping a row calls updatePair(index, true),
 * tapping its remove icon calls updatePair(index, false), and tapping the add row calls addNote().
 * When the list is empty, only the add row is shown, using its title variant.
 */
package app.booking.notes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.featureflags.TerminalStateViewModel
import app.model.Note
import app.theme2.AppTheme
import eu.calvelio.taxi_tablet.R

@Composable
fun NotesBox(viewModel: TerminalStateViewModel)
{
    // collectAsState keeps this composable subscribed to sortFlow, so each newly emitted list
    // recomposes the box and its rows.
    val toAdd by viewModel.sortFlow.collectAsState()

    val deleteKeys = remember {
        mutableStateOf(false)
    }

    val deletedKeys = remember {
        mutableStateOf(false)
    }

    LaunchedEffect(Unit) {
        deletedKeys.value = true
    }

    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .clip(AppTheme.misc.createTourBoxRoundedCorners)
            .background(AppTheme.colors.boxBackground)
            .border(
                AppTheme.misc.createTourBoxBorders,
                AppTheme.misc.createTourBoxRoundedCorners,
            ),
        contentAlignment = Alignment.TopStart,
    )
    {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(AppTheme.misc.buttonDefaultTextPadding),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement

        )
        {
            // With no notes, the lazy list is skipped and a single AddNoteLine with showTitle true
            // fills the row.
            if(toAdd.isNotEmpty())
            {
                LazyColumn(modifier = Modifier.fillMaxWidth()){
                    // The index is the note's position in the list from the latest composition,
                    // and NoteLine passes it to updatePair.
                    this.itemsIndexed(toAdd) { index, note ->
                        NoteLine(index = index, note = note, viewModel = viewModel)
                    }
                    // The add row is the last lazy item, so it scrolls with the notes and uses the
                    // showTitle false label and style.
                    this.item {
                        AddNoteLine(showTitle = false, viewModel = viewModel)
                    }
                }
            }
            else
            {
                AddNoteLine(showTitle = true, viewModel = viewModel)
            }
        }
    }
}

@Composable
fun NoteLine(index: Int, note: Note, viewModel: TerminalStateViewModel)
{
    val noteType = note.type
    // Passing indication null removes the visual press feedback, while a tap anywhere on the row
    // still calls updatePair(index, true).
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { viewModel.updatePair(index, true) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement
    ) {
        // The icon comes from the note type, and when that type's tint is null the theme's
        // iconTint is used instead.
        Icon(
            painter = painterResource(noteType.icon),
            contentDescription = "icon",
            modifier = Modifier.size(AppTheme.misc.createTourBoxIconSize),
            tint = noteType.tint ?: AppTheme.colors.iconTint,
        )
        // weight(1f) gives the text the width left over after the two fixed-size icons, so long
        // text cannot push the remove icon out of the row.
        Text(
            text = note.text,
            style = AppTheme.typography.bodyText,
            modifier = Modifier.weight(1f)

        )
        // This icon has its own clickable inside the row's clickable, and the inner one consumes
        // the tap, so tapping the icon calls only updatePair(index, false), not the row handler.
        Icon(
            painter = painterResource(R.drawable.remove),
            contentDescription = "icon",
            modifier = Modifier
                .size(AppTheme.misc.createTourBoxIconSize)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { viewModel.updatePair(index, false) },
            tint = Color.Unspecified
        )
    }
}

@Composable
fun AddNoteLine(showTitle: Boolean, viewModel: TerminalStateViewModel)
{
    // A tap anywhere on the row calls addNote() on the shared view model, with no visual press
    // feedback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { viewModel.addNote() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement
    ) {
        Icon(
            painter = painterResource(R.drawable.notes),
            contentDescription = "icon",
            modifier = Modifier.size(AppTheme.misc.createTourBoxIconSize),
            tint = AppTheme.colors.iconTint,
        )
        // showTitle picks both the label and the style: bodyText when the list is empty,
        // secondaryText when the row follows existing notes, and maxLines = 1 keeps either label
        // on one line.
        Text(
            text = if(showTitle) "Tilføj tur noter" else "Tilføj flere noter",
            modifier = Modifier,
            maxLines = 1,
            style = if(showTitle) AppTheme.typography.bodyText else AppTheme.typography.secondaryText
        )
    }
}
