/*
 * Lets the user pick a transit type, edit a search query and see a number, then confirm all three.
 * TransitSelector keeps the three values in remembered state, takes optional starting values once,
 * and records where the type label sits on screen. Tapping the label shows
 * TransitTypeSelectorPopup at that spot. Picking a type there stores it, resets the query and
 * number, and hides the popup. OK sends type, query and number to onSubmit, while Annuller and
 * dismissal call onCancel.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.window.Popup
import app.model.TransitType
import app.theme2.AppTheme
import ui.overlay.layout.FloatingScreen

@Composable
fun TransitSelector(
    cacheKey: String?,
    defaultValue: TransitType?,
    originStopId: Int?,
    onSubmit: (TransitType, String, Int) -> Unit,
    onCancel: () -> Unit
) {
    // The defaults are an empty query, FLIGHT and 10, and a null parameter leaves its default in
    // place.
    var searchQuery by remember { mutableStateOf("") }
    var selectedType by remember { mutableStateOf(TransitType.FLIGHT) }
    var maxResults by remember { mutableIntStateOf(10) }
    var contentSize by remember { mutableStateOf(IntSize.Zero) }
    var typeSelectorButtonSize by remember { mutableStateOf(IntSize.Zero) }
    var typeSelectorAnchorSize by remember { mutableStateOf(IntSize.Zero) }
    var selectorPopupOffset by remember { mutableStateOf(IntOffset.Zero) }
    var typeSelectorPopupVisible by remember { mutableStateOf(false) }

    val contentSizeText = "$contentSize"
    val anchorSizeText = "$typeSelectorAnchorSize"

    // Take over the initial values once
    LaunchedEffect(Unit) {
        cacheKey?.let { searchQuery = it }
        defaultValue?.let { selectedType = it }
        // originStopId is stored as maxResults, so a value of 42 is shown under the search row and
        // sent as the third onSubmit argument until a type is picked.
        originStopId?.let { maxResults = it }
    }

    FloatingScreen(
        visible = true,
        onDismiss = { onCancel() },
        zIndex = 9.0f,
        header = null,
        footer = {
            Row {
                TextButton(onClick = { onCancel() }) {
                    Text("Annuller")
                }
                // onSubmit reads the state at tap time, so it gets edits and popup selections
                // rather than the initial parameters.
                TextButton(onClick = { onSubmit(selectedType, searchQuery, maxResults) }) {
                    Text("OK")
                }
            }
        }
    ) {
        Column(modifier = Modifier.onSizeChanged { contentSize = it }) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The label stores its top-left corner relative to the root, rounded to whole
                // pixels, and updates it on every layout pass; tapping it only raises the flag
                // that shows the popup.
                Text(
                    text = selectedType.name,
                    modifier = Modifier
                        .onSizeChanged { typeSelectorButtonSize = it }
                        .onGloballyPositioned { selectorPopupOffset = it.positionInRoot().round() }
                        .clickable { typeSelectorPopupVisible = true }
                )
                TextField(
                    value = searchQuery,
                    onValueChange = { searchQuery = it },
                    modifier = Modifier
                        .weight(1f)
                        .onSizeChanged { typeSelectorAnchorSize = it },
                    singleLine = true
                )
            }
            Text(text = maxResults.toString())
        }
    }

    // The popup is composed outside the floating screen and only while the flag is set. Both
    // callbacks clear the flag, which removes the popup from composition.
    if (typeSelectorPopupVisible) {
        // A selection drops the typed query and puts maxResults back to 10, even when originStopId
        // had set another value.
        TransitTypeSelectorPopup(
            offsetValue = selectorPopupOffset,
            onSelect = { type ->
                selectedType = type
                searchQuery = ""
                maxResults = 10
                typeSelectorPopupVisible = false
            },
            onDismissRequest = {
                typeSelectorPopupVisible = false
            }
        )
    }
}

/**
 * The popup never closes itself. A tap on an entry only reports the type, and hiding it is left to
 * the caller's callbacks.
 */
@Composable
@JvmName("TransitTypeSelectorPopup") // unmangled: its restart lambda (RecomposeDispatcher) calls it from Java
fun TransitTypeSelectorPopup(
    offsetValue: IntOffset,
    onSelect: (TransitType) -> Unit,
    onDismissRequest: () -> Unit
) {
    var popupSize by remember { mutableStateOf(IntSize.Zero) }
    var itemSize by remember { mutableStateOf(IntSize.Zero) }

    val offsetText = "$offsetValue"
    val popupSizeText = "$popupSize"

    // Dp.value is the bare number, so this moves the popup scale * 6 pixels up and left with no
    // density conversion. A scale of 2 places it 12 pixels up and left of the anchor offset.
    val popupPosition = IntOffset(
        x = offsetValue.x - (AppTheme.scale * 6).dp.value.toInt(),
        y = offsetValue.y - (AppTheme.scale * 6).dp.value.toInt()
    )

    // With TopStart alignment, the offset is measured from the top-left corner of the layout that
    // hosts the popup.
    Popup(
        alignment = Alignment.TopStart,
        offset = popupPosition,
        onDismissRequest = onDismissRequest
    ) {
        Column(modifier = Modifier.onSizeChanged { popupSize = it }) {
            // One clickable row is made for each TransitType constant, in declaration order, and
            // the tapped constant is passed to onSelect.
            TransitType.entries.forEach { type ->
                Text(
                    text = type.name,
                    modifier = Modifier
                        .onSizeChanged { itemSize = it }
                        .clickable { onSelect(type) }
                )
            }
        }
    }
}
