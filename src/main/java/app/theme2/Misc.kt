package app.theme2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The theme's spacings, sizes, shapes and borders ([AppTheme.misc], built by [SpacingDefaults]).
 * Only the four constructor values vary; the rest is the same for every instance. Float sizes are
 * multiplied with a scale ([AppTheme.sizes], [AppTheme.dimensions]) before they become dp.
 */
class Misc(
    val wideScreenPortionShrink: PaddingValues,
    val wideScreenMainPartPortionShrink: PaddingValues,
    val itemIndentation: PaddingValues,
    val itemMinHeight: Dp
) {
    /** Header strip behind an overlay's title row. */
    val background: Color = Color(0xFF0F4EA6)

    val smallSpacing: Dp = 4.dp
    val betweenIconSpace: Dp = 8.dp
    val contentBoxSpacing: Dp = 8.dp
    val contentOuterPadding = PaddingValues(8.dp)
    val normalBoxInnerPadding = PaddingValues(8.dp)
    val nestedContentPadding = PaddingValues(6.dp)
    val headerPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
    val leftMenuTextPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
    val taximeterPadding = PaddingValues(8.dp)

    val topIconSize: Dp = 32.dp
    val meduimIconSize: Dp = 32.dp
    val tourCardIconSize: Dp = 32.dp
    val dialogIconSize: Dp = 48.dp
    val createTourBoxIconSize: Dp = 40.dp

    val buttonRoundedCorners: Shape = RoundedCornerShape(8.dp)
    val buttonBorders = BorderStroke(2.dp, Color.Black)
    val buttonDefaultTextPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
    val roundedMiniShape: Shape = RoundedCornerShape(4.dp)
    val outlineBorderStroke = BorderStroke(1.dp, Color.Black)

    val tourCardPadding = PaddingValues(8.dp)
    val tourCardSpacing: Dp = 6.dp
    val noteRowArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp)
    val iconTextArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp)
    val itemArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp)
    val itemPadding = PaddingValues(6.dp)

    val createTourBoxRoundedCorners: Shape = RoundedCornerShape(8.dp)
    val createTourBoxBorders = BorderStroke(2.dp, Color.White)
    /** Used both as a row's and as a column's arrangement. */
    val createTourBoxHorizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val createTourBoxArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val createBookingFieldsSpacing: Dp = 6.dp
    val createBookingFieldsMinHeight: Dp = 48.dp

    val dialogBorders = PaddingValues(8.dp)
    val dialogContentPadding = PaddingValues(8.dp)
    val dialogTextArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp)

    val overlayBoxRoundedCorners: Shape = RoundedCornerShape(8.dp)
    val overlayBoxBorderStroke = BorderStroke(2.dp, Color.Black)
    val overlayBorderSpacing: Dp = 6.dp
    val overlayButtonsSpacing: Dp = 8.dp
    val overlayContentPadding = PaddingValues(8.dp)
    val keyboardOverlayRoundedCorners: Shape = RoundedCornerShape(8.dp)

    val fullscreenOverlayOuterPadding = PaddingValues(8.dp)
    val fullscreenOverlayContentPadding = PaddingValues(8.dp)
    val fullscreenOverlayBottomPadding = PaddingValues(bottom = 8.dp)
    val fullscreenTitlePadding = PaddingValues(8.dp)
    val fullscreenOverlayRoundedCorners: Shape = RoundedCornerShape(8.dp)
    /** A fullscreen overlay is as wide as the screen. */
    val fullscreenOverlayFullscreenWidth: Dp get() = AppTheme.screen.width.dp

    /** Keypad key side and gap, in units of [AppTheme.dimensions] scale (0.11 x 360 = 40 dp). */
    val keySize: Float = 0.11f
    val keySpacing: Float = 4f
    val keyShape: Shape = RoundedCornerShape(6.dp)
    val keyBorder = BorderStroke(1.dp, Color.Black)
    /** Phone keypad key side as a share of the screen width. */
    val keySizeFactor: Float = 0.05f
    val keyboardSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(6.dp)
    val keyboardInputFieldPadding = PaddingValues(6.dp)
    val keyboardInputFieldSpacing: Dp = 8.dp

    /** Letter key side in units of [AppTheme.sizes] scale, and the gap between keys. */
    val keywordLetterSize: Float = 0.15f
    val keywordLetterSizing: Float = 0.15f
    val keywordLetterSpacing: Float = 4f
    val keywordNumericSizing: Float = 56f
    val keywordLetterPadding = PaddingValues(6.dp)
    val keywordLetterRoundedCorners: Shape = RoundedCornerShape(6.dp)
    val keywordLetterBorders = BorderStroke(1.dp, Color.Black)
}
