/*
 * Shows a note editor in a floating screen. `TourNoteTextValue` keeps the text, note type, picker
 * flag, icon position and focus requester in remembered states. It seeds them once through
 * `DateTimeSyncEffect` kind 1 and passes them to `TourNoteContent`. Tapping the type icon sets the
 * flag, and `NoteTypeSelectorPopup` then appears at the icon's recorded position. Its select and
 * dismiss callbacks are built from `TextOverflowHandler` and `StateToggleAction` over the type and
 * flag states. The text field's submit callback and the "Gem" button both pass the current text
 * and type to `onSubmit`.
 */
package ui.overlay.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import app.model.NoteType
import app.booking.notes.TextOverflowHandler
import app.ui.layout.StateToggleAction
import ui.overlay.layout.TopFloatingScreen
import ui.overlay.createtour.NoteTypeItem
import ui.overlay.createtour.SelectorPopupContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.round
import app.ui.button.NormalButton
import app.theme2.AppTheme

@Composable
@JvmName("NoteTypeSelectorPopup") // unmangled: its restart lambda (RecomposeDispatcher) calls it from Java
fun NoteTypeSelectorPopup(
    offset: IntOffset,
    onSelect: (NoteType) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The popup is moved 6 dp left and up from the given offset. At density 2, an offset of (100,
    // 40) becomes (88, 28).
    Popup(
        alignment = Alignment.TopStart,
        offset = IntOffset(
            x = offset.x - (6.0f * AppTheme.density).toInt(),
            y = offset.y - (6.0f * AppTheme.density).toInt(),
        ),
        onDismissRequest = onDismissRequest,
    ) {
        // The note types' list (the type picker's content).
        @Suppress("UNCHECKED_CAST")
        SelectorPopupContent(onSelect as (Any) -> Unit, remember { mutableStateOf<Any?>(null) }, 0)()
    }
}

@Composable
fun TourNoteTextValue(
    text: String?,
    noteType: NoteType?,
    lines: Int = 2,
    minHeight: Int = 100,
    onSubmit: (String, NoteType) -> Unit,
    onCancel : () -> Unit

) {
    val focusRequester = remember {
        FocusRequester()
    }
    // Starts as `NORMAL`. The effect below replaces it only when a non-null `noteType` is passed
    // in.
    val noteTypeValue = remember {
        mutableStateOf(NoteType.NORMAL)
    }
    val info = remember {
        mutableStateOf("")
    }
    // Holds whether the type picker is shown. The icon's tap sets it to true, and the check below
    // reads it.
    val contentBoxHeight = remember {
        mutableStateOf(false)
    }
    val offset = remember {
        mutableStateOf(IntOffset.Zero)
    }
    // Keyed on `Unit`, this runs once while the editor stays composed. Later changes to `text` or
    // `noteType` do not reseed the states, so typed text is never overwritten.
    LaunchedEffect(Unit) {
        DateTimeSyncEffect(
            kind = 1,
            state = info as MutableState<Any?>,
            secondaryState = noteTypeValue as MutableState<Any?>,
            subject = focusRequester,
            value = text,
            other = noteType,
        ).invoke(this)
    }
    // The content lambda reads the states when it runs, so edits and picker choices show without
    // recreating it.
    TopFloatingScreen(
        visible = true,
        onDismiss = onCancel,
        zIndex = 9.0f ,
        expanded = false,
        content = TourNoteContent(
            showPopup = contentBoxHeight,
            offset = offset,
            noteType = noteTypeValue,
            focusRequester = focusRequester,
            onSubmit = onSubmit,
            info = info,
        ),
    )
    offset.value.toString()
    // The picker is composed only while the flag is true, using the latest recorded icon position.
    if (contentBoxHeight.value) {
        // Both callbacks are remembered, so the same instances are kept across recompositions of
        // the editor.
        NoteTypeSelectorPopup(
            offset = offset.value,
            onSelect = remember { TextOverflowHandler(noteTypeValue as MutableState<Any?>, contentBoxHeight as MutableState<Any?>, 5) },
            onDismissRequest = remember { StateToggleAction(contentBoxHeight, 10) },
        )
    }
}

/**
 * The note editor's content: the note type's icon (a tap opens the type picker at its place), the
 * note's text field and "Gem", which hands the text and the type to [onSubmit].
 */
fun TourNoteContent(
    showPopup: MutableState<Boolean>,
    offset: MutableState<IntOffset>,
    noteType: MutableState<NoteType>,
    focusRequester: FocusRequester,
    onSubmit: (String, NoteType) -> Unit,
    info: MutableState<String>,
): @Composable () -> Unit = {
    Row(horizontalArrangement = AppTheme.dimens.itemSpacing, verticalAlignment = Alignment.CenterVertically) {
        // Records the icon's window position, rounded to whole pixels, after each layout. The
        // picker is placed from this value.
        Box(Modifier.onGloballyPositioned { offset.value = it.positionInWindow().round() }) {
            NoteTypeItem({ showPopup.value = true }, noteType.value)
        }
        // Each edit is written back to `info`. The last callback submits the current text and
        // type, just as the button does.
        TextValueTextField(info.value, Modifier.weight(1f), 500, focusRequester, { info.value = it }, { onSubmit(info.value, noteType.value) })
        // Nothing here checks the text, so an empty note can be submitted.
        NormalButton("Gem", { onSubmit(info.value, noteType.value) })
    }
}
