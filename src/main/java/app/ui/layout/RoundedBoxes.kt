package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme2.AppTheme

// Rounded, bordered box that fills the available width and wraps its content height
@Composable
fun NormalRoundedBox(modifier: Modifier = Modifier,content: @Composable () -> Unit) {
    // Extract values from the theme
    val style = AppTheme.boxStyle

    // Order matters here. Clip comes before background, so the fill follows the rounded corners.
    // Padding comes after border, so the content sits inside the stroke. fillMaxWidth comes after
    // padding, so it fills the width left inside the padding.
    val boxModifier0 = modifier
        .clip(style.normalRoundedCorners)  // Clip to rounded corners from the theme
        .background(AppTheme.colors.background)  // Set background color from the theme
        .border(
            style.normalBorders,  // Apply border stroke from the theme
            style.normalRoundedCorners  // Apply rounded corners to the border
        )
        .padding(style.normalBoxInnerPadding)  // Apply inner padding from the theme
        .fillMaxWidth()  // Make the box fill the maximum available width
        .wrapContentHeight()  // Ensure the box's height wraps its content
    val boxModifier = boxModifier0
    // Create the Box with the applied modifiers and content alignment
    Box(modifier = boxModifier, contentAlignment = Alignment.TopStart) {
        content()  // Inject the passed content inside the Box
    }
}
