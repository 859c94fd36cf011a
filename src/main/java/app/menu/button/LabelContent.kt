package app.menu.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.featureflags.OpenUriAction
import app.ui.button.NormalButton

/**
 * The update button of DialogViewModel's update dialogs: opens [url], the address of the new
 * version, through OpenUriAction (mode 5 the offered update, mode 6 the forced upgrade).
 */
fun LabelContent(url: String, mode: Int): @Composable () -> Unit = {
    NormalButton("Opdater", remember(url) { OpenUriAction(url, mode - 5) })
}
