package app.model

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Content of the app dialog (ScreenViewModel.dialogState): an optional header [icon] with its tint, the body
 * [content], the lines of the optional lower section ([items]) and whether tapping outside closes it.
 */
data class DialogState(
    @DrawableRes val icon: Int? = null,
    val iconTint: Color = Color.Black,
    val content: @Composable () -> Unit = {},
    val items: List<String> = emptyList(),
    @JvmField val dismissible: Boolean = true,
)
