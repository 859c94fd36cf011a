@file:JvmName("NormalButton")

package app.ui.button

import androidx.compose.runtime.Composable

/**
 * [Normal] called with the argument order most callers and the Java restart code use: text, onClick, enabled.
 */
@Composable
fun NormalButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) = Normal(text, enabled, onClick)
