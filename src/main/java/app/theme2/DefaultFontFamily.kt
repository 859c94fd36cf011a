package app.theme2

import androidx.compose.ui.text.font.FontFamily

/** The font family every [Typography] style uses: the platform's default font. */
fun defaultFontFamily(): FontFamily = FontFamily.Default
