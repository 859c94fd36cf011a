/*
 * Hands the drawWithContent scope to TelegramHandler(28) for its drawing.
 */
package app.ui.misc

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import app.printer.TelegramHandler

fun Modifier.drawWithContent() = drawWithContent { TelegramHandler(28)(this) }
