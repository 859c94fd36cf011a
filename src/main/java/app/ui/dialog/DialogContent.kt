package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * The dialog's body: OverlayContent of [kind] over [state] (kind 0: the DialogState), as the
 * content lambda Java Compose code (DialogScreen) hands to rememberComposableLambda.
 */
fun dialogContent(state: State<*>, kind: Int): Any {
    val content: @Composable () -> Unit = { OverlayContent(state, kind)() }
    return content
}
