package app.ui.layout

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * A line of card or dialog text in the given style. With [TextOverflow.Ellipsis] the text keeps to one
 * line and ends in an ellipsis; otherwise it wraps.
 */
@Composable
fun InfoText(
    text: String,
    textStyle: TextStyle,
    textOverflow: TextOverflow = TextOverflow.Clip,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        style = textStyle,
        overflow = textOverflow,
        maxLines = if (textOverflow == TextOverflow.Ellipsis) 1 else Int.MAX_VALUE,
    )
}
