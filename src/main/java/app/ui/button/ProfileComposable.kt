@file:JvmName("ProfileComposable")

package app.ui.button

import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/** An outlined button with a one-line label, the secondary action of an entry form ("Nulstil", "Fjern"). */
@Composable
fun ProfileComposable(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    OutlinedButton(onClick = onClick, enabled = enabled) {
        Text(text = text, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
