/*
 * Provides the floating note editor for the booking form and a popup that lists the note types.
 * NoteField collects the view model's flows and keeps the chosen type and text in remembered local
 * state. When the editor opens in AI mode, it first fills them from the view model's active type
 * and incoming text, then gives the editor row focus. The type picker reports a choice as a
 * position in NoteType.entries and leaves mapping it back to the caller.
 */
package ui.overlay.createtour

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.window.Popup
import app.featureflags.BookingViewModel
import app.model.NoteType
import app.theme2.AppTheme
import ui.overlay.layout.TopFloatingScreen
import app.ui.layout.NoteFieldContent

/**
 * Shows the editor only while showNoteField is true. The chosen type and the text stay in local
 * state until the keyboard's done saves them as a note of the form (m_2 kind 8).
 */
@Composable
fun NoteField(viewModel: BookingViewModel) {
    // Hent status fra ViewModel
    val showPopup by viewModel.showNoteField.collectAsState()
    // These values are read only by the effect below, so they seed the editor on open but do not
    // re-seed it while it stays open.
    val isAiMode by viewModel.isAiMode.collectAsState()
    val activeNoteType by viewModel.activeNoteType.collectAsState()
    val incomingText by viewModel.incomingText.collectAsState()

    // Lokale states til rammens opmåling og valg
    val contentSize = remember { mutableStateOf(IntSize.Zero) }
    val isSelectionOpen = remember { mutableStateOf(false) }
    val selectedNoteType = remember { mutableStateOf(NoteType.NORMAL) }
    val screenPosition = remember { mutableStateOf(IntOffset.Zero) }
    val text = remember { mutableStateOf("") }

    // Keyed on showPopup, so it runs on every open and every close; in AI mode it overwrites
    // whatever text and type were left in local state.
    LaunchedEffect(showPopup) {
        if (isAiMode) {
            selectedNoteType.value = activeNoteType
            text.value = incomingText
        }
    }

    if (showPopup) {
        // Created inside the branch, so each showing of the editor gets a fresh requester.
        val focusRequester = remember { FocusRequester() }
        TopFloatingScreen(
            true,
            onDismiss = { viewModel.hideNoteField() },
            zIndex = 9f,
            expanded = false,
        ) {
            // The note's row (app.ui.layout's NoteFieldContent): its type, which opens the type picker, and its text,
            // which the keyboard's done saves to the form's notes.
            NoteFieldContent(screenPosition, contentSize, isSelectionOpen, selectedNoteType, focusRequester, viewModel, text)

            // Runs once each time the popup content enters composition, after the field holding
            // this requester is attached, so focus lands there on open.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }
}

@Composable
fun NoteTypeSelectorPopup(
    noteType: NoteType?,
    offset: IntOffset,
    onSelect: (Int) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Both values are set from the card's measured size whenever it is laid out.
    var contentSize by remember { mutableStateOf(IntSize.Zero) }
    var screenPosition by remember { mutableStateOf(IntSize.Zero) }

    offset.toString()
    contentSize.toString()
    // Moves the popup 6 dp up and left of its anchor, converted to pixels with the theme density;
    // at density 2 that is 12 px each way.
    val shift = 6.dp

    // Vi bruger Popup frit over skærmen
    Popup(
        alignment = Alignment.TopStart,
        offset = IntOffset(
            -(shift.value * AppTheme.density).toInt(),
            -(shift.value * AppTheme.density).toInt()
        ),
        onDismissRequest = onDismissRequest
    ) {
        Card(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    contentSize = coordinates.size
                    screenPosition = coordinates.size
                }
        ) {
            Column {
                // The index passed to onSelect is the entry's position in NoteType.entries, so
                // reordering the enum changes what callers receive.
                NoteType.entries.forEachIndexed { index, type ->
                    Text(
                        text = type.name,
                        modifier = Modifier
                            .clickable { onSelect(index) }
                            .padding(2.dp)
                    )
                }
            }
        }
    }
}
