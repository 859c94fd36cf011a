/*
 * Renders the text of a button row, choosing style and line handling from an integer code and
 * always applying the theme's button text padding. Every branch emits one Text with the same label
 * and padding. Branches differ only in style and in whether the text is held to one line. Buttons
 * in this package pass codes 0, 1 and 2.
 */
package app.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import app.theme2.AppTheme.misc
import app.theme2.AppTheme.textStyles

// Button content; type selects the label variant of the calling button.
@Composable
internal fun RowScope.ButtonLabel(
  type: Int,
  label: String
) {
  // Codes 0, 2, 3 and 4 render the same way. Any value outside 0 to 5, such as -1 or 6, falls to
  // the else branch.
  when (type) {
    0 -> {
      Text(
        text = label,
        style = textStyles.labelStyle,
        modifier = Modifier.padding(misc.buttonDefaultTextPadding),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
    }

    // With no maxLines or overflow, a long label wraps onto more lines instead of ending in an
    // ellipsis.
    1 -> {
      Text(
        text = label,
        style = textStyles.labelStyle,
        modifier = Modifier.padding(misc.buttonDefaultTextPadding)
      )
    }

    2 -> {
      Text(
        text = label,
        style = textStyles.labelStyle,
        modifier = Modifier.padding(misc.buttonDefaultTextPadding),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
    }

    3 -> {
      Text(
        text = label,
        style = textStyles.labelStyle,
        modifier = Modifier.padding(misc.buttonDefaultTextPadding),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
    }

    4 -> {
      Text(
        text = label,
        style = textStyles.labelStyle,
        modifier = Modifier.padding(misc.buttonDefaultTextPadding),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
    }

    // copy keeps every other attribute of labelStyle and switches only the font to italic.
    5 -> {
      Text(
        text = label,
        style = textStyles.labelStyle.copy(
          fontStyle = FontStyle.Italic
        ),
        modifier = Modifier.padding(misc.buttonDefaultTextPadding),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
    }

    else -> {
      // Unmatched codes use tariffStyle instead of labelStyle.
      Text(
        text = label,
        style = textStyles.tariffStyle,
        modifier = Modifier.padding(misc.buttonDefaultTextPadding),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
    }
  }
}
