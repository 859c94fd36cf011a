package app.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * A class to represent the typography of an app. Every style has a default, mostly derived from the
 * styles before it. If you want to overwrite a specific style, then use the copy function.
 * Note: It just sets the styles, there has to actually be an adjustment to all the UI.
 */
data class Typography (
    val normal : TextStyle = TextStyle(
        color = Color.Black,
        fontSize = 28.sp,
        fontFamily = defaultFontFamily(),
        textAlign = TextAlign.Start
    ),
    val normalBold : TextStyle = normal.copy(fontWeight = FontWeight.Bold),
    val normalItalic : TextStyle = normal.copy(fontStyle = FontStyle.Italic),
    val normalBoldItalic : TextStyle = normalBold.copy(fontStyle = FontStyle.Italic),
    val small : TextStyle = normal.copy(fontSize = 22.sp),
    val smallBold : TextStyle = small.copy(fontWeight = FontWeight.Bold),
    val smallItalic : TextStyle = small.copy(fontStyle = FontStyle.Italic),
    val large : TextStyle = normal.copy(fontSize = 34.sp),
    val largeBold : TextStyle = large.copy(fontWeight = FontWeight.Bold),
    val megaBold : TextStyle = normal.copy(fontSize = 44.sp, fontWeight = FontWeight.Bold),
    val screenHeading : TextStyle = normal.copy(fontSize = 56.sp, fontWeight = FontWeight.Bold),
    val normalWhite : TextStyle = normal.copy(color = Color.White),
    val normalBoldWhite : TextStyle = normalBold.copy(color = Color.White),
    val normalItalicWhite : TextStyle = normalItalic.copy(color = Color.White),
    val smallWhite : TextStyle = small.copy(color = Color.White),
    val smallBoldWhite : TextStyle = smallBold.copy(color = Color.White),
    val smallItalicWhite : TextStyle = smallItalic.copy(color = Color.White),
    val largeWhite : TextStyle = large.copy(color = Color.White),
    val largeBoldWhite : TextStyle = largeBold.copy(color = Color.White),
    val megaBoldWhite : TextStyle = megaBold.copy(color = Color.White),
    val screenHeadingWhite : TextStyle = screenHeading.copy(color = Color.White),
    val boxTitle : TextStyle = large.copy(fontWeight = FontWeight.Bold),
    val normalMenuHeader : TextStyle = normalBoldItalic.copy(color = Color.White),
    val normalMenu : TextStyle = normalBold.copy(color = Color.White),
    val mainMenu : TextStyle = normal.copy(color = Color.White),
    val largeMenu : TextStyle = largeBold.copy(color = Color.White),
    val clockText : TextStyle = largeBold.copy(color = Color.White),
    val dateText : TextStyle = normal.copy(color = Color.White),
    val assignmentText : TextStyle = megaBold,
    val keyboardLetter : TextStyle = normalBoldWhite,
    val keyboardNumericLetter : TextStyle = largeBoldWhite,
    val keyboardLetterDate : TextStyle = small.copy(color = Color.White),
    val keyboardLetterDateGray : TextStyle = small.copy(color = Color.Gray),
    val keyboardCalendarYearMonth : TextStyle = normal.copy(color = Color.White, fontWeight = FontWeight.Bold),
    val keyboardCalendarWeek : TextStyle = normal.copy(color = Color.White, fontStyle = FontStyle.Italic),
    val keyboardCalendarDate : TextStyle = normal.copy(color = Color.White),
    val keyboardCalendarDateUnavailable : TextStyle = normal.copy(color = Color.Gray),
    val smallTourText : TextStyle = small,
    val smallItalicTourText : TextStyle = small.copy(fontStyle = FontStyle.Italic),
    val normalTourText : TextStyle = normal,
    val normalBoldTourText : TextStyle = normal.copy(fontWeight = FontWeight.Bold),
    val normalItalicTourText : TextStyle = normal.copy(fontStyle = FontStyle.Italic),
    val largeTourText : TextStyle = large,
    val tourInfoType : TextStyle = normalBold,
    val tourInfoPickupTime : TextStyle = normalBold,
    val tourInfoOrderTime : TextStyle = TextStyle(
        color = Color.Black,
        fontSize = 28.sp,
        fontFamily = defaultFontFamily(),
        fontStyle = FontStyle.Italic
    ),
    val tourNoteText : TextStyle = TextStyle(
        color = Color.Black,
        fontSize = 28.sp,
        fontFamily = defaultFontFamily(),
        fontWeight = FontWeight.Bold
    ),
    val tourNoteLargeText : TextStyle = TextStyle(
        color = Color.Gray,
        fontSize = 34.sp,
        fontFamily = defaultFontFamily(),
        fontWeight = FontWeight.Bold
    ),
    val tourNoteAuthor : TextStyle = TextStyle(
        color = Color.Gray,
        fontSize = 24.sp,
        fontFamily = defaultFontFamily(),
        fontStyle = FontStyle.Italic
    ),
    val taximeterText : TextStyle = normal.copy(
        color = Color.White,
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 10.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.Both
        )
    ),
    val taximeterValue : TextStyle = taximeterText.copy(color = Color.Yellow, fontSize = 40.sp),
    val taximeterPriceText : TextStyle = taximeterText.copy(fontSize = 60.sp),
    val taximeterPrice : TextStyle = taximeterValue.copy(fontSize = 120.sp),
    val taximeterPriceCents : TextStyle = taximeterValue.copy(fontSize = 50.sp),
    val taximeterPriceCurrency : TextStyle = taximeterPriceText.copy(fontSize = 35.sp),
    val taximeterSmallText : TextStyle = taximeterText.copy(fontSize = 35.sp),
    val taximeterSmallValue : TextStyle = taximeterValue.copy(fontSize = 42.sp),
    val taximeterSmallPriceText : TextStyle = taximeterPriceText.copy(fontSize = 60.sp),
    val taximeterSmallPrice : TextStyle = taximeterPrice.copy(fontSize = 80.sp),
    val taximeterSmallPriceCents : TextStyle = taximeterPriceCents.copy(fontSize = 35.sp),
    val taximeterSmallPriceCurrency : TextStyle = taximeterPriceCurrency.copy(fontSize = 25.sp),
    val smallTextField : TextStyle = small,
    val normalTextField : TextStyle = normal,
    val normalButton : TextStyle = normalBold.copy(color = Color.Unspecified),
    val largeButton : TextStyle = largeBold.copy(color = Color.Unspecified)
)
