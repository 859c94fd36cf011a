package ui.overlay.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import ui.overlay.layout.FloatingScreen

@Composable
fun AttributeSelector(
    allAttributes: List<String>?,
    filter: List<String>?,
    onSubmit: (List<String>) -> Unit,
    onCancel: () -> Unit,
) {
    val selectedAttributes = remember { mutableStateOf<List<String>>(listOf()) }

    // Runs once on entering composition: preselects every attribute, or none when allAttributes is
    // null. Later changes to allAttributes do not reset the selection.
    LaunchedEffect(Unit) {
        selectedAttributes.value = allAttributes.orEmpty()
    }

    val onCloseCallback = remember(onCancel) { { onCancel() } }

    FloatingScreen(
        visible = true,
        onClose = onCloseCallback,
        9f,
        bottomActions = {
            DialogActions(
                onCancel = onCancel,
                onSubmit = onSubmit,
                selectedAttributes = selectedAttributes
            )
        },
    ) {
        ListItemContent(
            filter,
            selectedAttributes
        )
    }
}
