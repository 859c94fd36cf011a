package app.ui.layout

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * A message line of a dialog or overlay (`EmptyMessage(text, style)`), and [Label], a label of a payment row.
 * Java restart code calls the message as `EmptyMessage.emptyMessage(...)`.
 */
object EmptyMessage {
    @JvmStatic
    @JvmName("emptyMessage")
    @Composable
    operator fun invoke(
        text: String,
        style: TextStyle = LocalTextStyle.current,
        overflow: TextOverflow = TextOverflow.Clip,
        modifier: Modifier = Modifier,
    ) {
        Text(
            text = text,
            modifier = modifier,
            style = style,
            overflow = overflow,
            maxLines = if (overflow == TextOverflow.Ellipsis) 1 else Int.MAX_VALUE,
        )
    }

    /** A one-line label in the given style. */
    @Composable
    fun Label(text: String, style: TextStyle) {
        Text(text = text, style = style, maxLines = 1)
    }
}
