package ui.overlay.keyboard

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.model.CarOption
import app.theme2.AppTheme
import ui.overlay.layout.FloatingScreen

@Composable
fun AttributeSelector(
    allAttributes: List<CarOption>?,
    filter: List<CarOption>?,
    onSubmit: (List<CarOption>) -> Unit,
    onCancel: () -> Unit,
) {
    val selectedAttributes = remember { mutableStateOf<List<CarOption>>(listOf()) }

    // Runs once on entering composition: preselects every attribute, or none when allAttributes is
    // null. Later changes to allAttributes do not reset the selection.
    LaunchedEffect(Unit) {
        selectedAttributes.value = allAttributes.orEmpty()
    }

    val onCloseCallback = remember(onCancel) { { onCancel() } }

    FloatingScreen(
        visible = true,
        onDismiss = onCloseCallback,
        zIndex = 9f,
        footer = {
            ActionButtonsComposable(onCancel, onSubmit, selectedAttributes, 0)(currentComposer, 0)
        },
    ) {
        // The chosen attributes first (a tap takes one out), then the others of filter (a tap adds it).
        val chosen = selectedAttributes.value
        val others = filter.orEmpty() - chosen.toSet()
        // A size of its own: the floating screen asks its content for its intrinsic size, which a lazy list can't give.
        LazyColumn(Modifier.size(AppTheme.dialogWidth / 2, AppTheme.dialogHeight / 2)) {
            items(chosen.size) { ListItemContent(chosen, selectedAttributes as MutableState<Any?>, 1)(this, it) }
            items(others.size) { ListItemContent(others, selectedAttributes as MutableState<Any?>, 0)(this, it) }
        }
    }
}
