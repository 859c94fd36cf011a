/*
 * Shows a floating discount editor. It creates the edit-state holders once and seeds the
 * percentage from the incoming discount. It then passes the same MutableState objects to both the
 * footer and the content builders, so a change made through one is read by the other on the next
 * recomposition. Visibility and dismissal are handled by FloatingScreen, with the dismiss callback
 * wrapped again only when onDismiss changes.
 */
package ui.overlay.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.gesture.ComposableLambdas
import app.ui.layout.InvokeAction
import ui.overlay.layout.FloatingScreen

@Composable
fun DiscountValue(
    discountPercent: Double?,
    tourPrice: Double,
    discountedPrice: Double,
    currencySymbol: String,
    discountEnabled: Boolean,
    onSubmit: (Double, Boolean) -> Unit,
    visible: Boolean,
    onDismiss: () -> Unit
) {
    // state for editing
    val editPercent = remember { androidx.compose.runtime.mutableDoubleStateOf(0.0) }
    val editDiscountEnabled = remember { androidx.compose.runtime.mutableStateOf(false) }
    val editComposable = remember { androidx.compose.runtime.mutableStateOf(false) }
    val editToggleKey = remember { androidx.compose.runtime.mutableIntStateOf(0) }
    val editingPercentage = remember { androidx.compose.runtime.mutableStateOf(false) }

    // Initialise the edited value from the given discount
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when this composable enters composition. A null discount
        // therefore starts at 0.0, and a later discountPercent from the caller never overwrites
        // the edits. The first frame still shows 0.0 until the effect has run.
        editPercent.doubleValue = discountPercent ?: 0.0
    }

    FloatingScreen(
        visible = visible,
        onDismiss = remember(onDismiss) { InvokeAction(21, onDismiss) },
        zIndex = 9f,
        header = ComposableLambdas(5).content,
        footer = { DiscountValueComposable(
            onDismiss,
            currencySymbol,
            discountEnabled,
            discountedPrice,
            onSubmit,
            editPercent,
            editComposable,
            editToggleKey
        )(currentComposer, 0) },
        content = { DiscountValueContent(
            discountedPrice,
            tourPrice,
            editPercent,
            editToggleKey,
            editComposable,
            editDiscountEnabled,
            editingPercentage
        )() }
    )
}
