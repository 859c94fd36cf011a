package controls

import androidx.compose.runtime.Composable
import app.ui.button.Normal

/** The main action of a row of buttons (app.ui.button.Normal). */
@Composable
fun PrimaryButton(text: String, enabled: Boolean = true, onClick: () -> Unit) = Normal(text, enabled, onClick)

/** The other action of a row of buttons, e.g. Afbryd (app.ui.button.Normal). */
@Composable
fun SecondaryButton(text: String, onClick: () -> Unit) = Normal(text, true, onClick)
