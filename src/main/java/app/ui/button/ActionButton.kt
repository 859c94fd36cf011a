@file:JvmName("ActionButton")

package app.ui.button

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/** A filled button with a one-line label, the dialog action beside NormalButton ("Afbryd", "Send Tur"). */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    Button(onClick = onClick, enabled = enabled) {
        Text(text = text, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
