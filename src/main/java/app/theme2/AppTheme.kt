package app.theme2

import android.content.res.Resources
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A length on the screen, in dp ([value]) and in pixels ([px]). */
class ScreenLength(val value: Float, val px: Float) {
    /** A size (in sp or dp) designed for an 800 dp high screen, scaled to this height. */
    fun convertHeight(size: Float): Float = size * value / 800f
    val dpValue: Float get() = value
    val inDp: Float get() = value
    val inPx: Float get() = px
}

/** The screen size in dp, and the UI scale factor derived from it. */
class ScreenSize(val width: Float, val height: Float, val scale: Float)

/** A full screen extent ([full], also read as [screen]) in dp. */
class ScreenExtent(val full: Dp) {
    val screen: Dp get() = full
}

/** A single size value. */
class SizeValue<T>(val size: T)

/**
 * The app's Compose theme: colours, text styles and spacings, read by the screens as
 * `AppTheme.<group>.<member>`. The values come from the parts in this package ([ColorPalette]
 * defaults, [Typography] styles, [SpacingDefaults]); screen sizes follow the current display
 * configuration and can be read anywhere, in or out of composition.
 */
object AppTheme {

    /**
     * The palette of the chosen colour theme (the main menu's "Farve Tema", the ThemeSelectedSetting): "dark"
     * DefaultButtonStyles, "green" SecondaryButtonStyles, "pink" OutlineButtonStyles, any other the standard blue
     * EmptyButtonStyles. [Content] follows the setting; the colours below are read from it as they are drawn.
     */
    private var palette: ColorPalette by androidx.compose.runtime.mutableStateOf(EmptyButtonStyles.style)

    fun paletteOf(theme: Any?): ColorPalette = when (theme) {
        "dark" -> DefaultButtonStyles.style
        "green" -> SecondaryButtonStyles.style
        "pink" -> OutlineButtonStyles.style
        else -> EmptyButtonStyles.style
    }
    private val text = Typography()

    // ─────────────────────────────  Screen  ─────────────────────────────

    private val configuration get() = Resources.getSystem().configuration

    /** Pixels per dp of the display. */
    val density: Float get() = Resources.getSystem().displayMetrics.density

    /** UI scale factor: 1 on a screen whose shorter side is 800 dp. */
    val scale: Float get() = minOf(configuration.screenWidthDp, configuration.screenHeightDp) / 800f

    /**
     * The width, in pixels over [scale], that the right menu's top bar (clock, date, server, GPS and battery) is shifted against
     * (app.overlay.OverlayLambda 1 places it at (menuItem - baseWidth) / 2): 2 * menuItem - menuWidth, so that the
     * bar, [menuItem] wide and centred on the menu, ends at the screen's right edge and reaches over the main area
     * (the caller multiplies it by [scale] and takes it as pixels).
     */
    val baseWidth: Float get() = (2 * menuItem.size.value - menuWidth.value) * density / scale

    val screen: ScreenSize
        get() = ScreenSize(configuration.screenWidthDp.toFloat(), configuration.screenHeightDp.toFloat(), scale)

    val screenWidth: ScreenLength get() = ScreenLength(screen.width, screen.width * density)
    val screenHeight: ScreenLength get() = ScreenLength(screen.height, screen.height * density)
    val windowWidth: ScreenLength get() = screenWidth
    val windowHeight: ScreenLength get() = screenHeight
    val appWidth: ScreenLength get() = screenWidth
    val appHeight: ScreenLength get() = screenHeight
    val dialogWidth: Dp get() = screen.width.dp
    val dialogHeight: Dp get() = screen.height.dp
    val widths: ScreenExtent get() = ScreenExtent(screen.width.dp)
    val heights: ScreenExtent get() = ScreenExtent(screen.height.dp)

    /** Letter keys per row and key rows divide these lengths (dp) into key sizes. */
    val keyboardKey: SizeValue<Float> get() = SizeValue(screen.width)
    val keyboardRow: SizeValue<Float> get() = SizeValue(screen.height)

    val menuWidth: Dp = 120.dp
    /** The right menu's top bar's width: the clock, date and icons, and beside them the car's state ([app.ui.topbar.Top]). */
    val menuItem: SizeValue<Dp> = SizeValue(800.dp)
    /** Menu entries are spaced by an eighth of this length (the screen height, dp). */
    val menuSpacing: SizeValue<Float> get() = SizeValue(screen.height)
    val panelWidth: Dp = 120.dp
    val spacerWidth: Dp = 8.dp
    val titleHeightDivisor: Float = 2f

    /** Scale factors, all the same [scale]. */
    object Scaling {
        val factor: Float get() = scale
    }
    val scaling = Scaling

    /** The UI scale factor, as read by the keypads. */
    object Metrics {
        val scale: Float get() = AppTheme.scale
    }
    val metrics = Metrics

    // ─────────────────────────────  Colours  ─────────────────────────────

    /** Light surfaces carry black text, the dark and blue backgrounds white text. */
    object Colors {
        val mainBackground: Color get() = palette.mainBackground
        val menuBackground: Color get() = palette.menuBackground
        val boxBackground: Color get() = palette.boxBackground

        val surface = Color(0xFFE6E6EC)
        val background: Color get() = palette.boxBackground
        val screenBackground = Color(0xFFE6E6EC)
        val cardBackground = Color(0xFFE6E6EC)
        val dialogBackground = Color(0xFFE6E6EC)
        val dialogTop: Color get() = palette.menuBackground
        val actionBackground: Color get() = palette.menuBackground
        val overlayBackground = Color(0xFFE6E6EC)
        val overlayHeaderBackground: Color get() = palette.menuBackground
        val primaryBackground = Color(0xFFE6E6EC)
        val secondaryBackground: Color get() = palette.mainBackground
        val inner = Color(0xFFE6E6EC)
        val outer: Color get() = palette.mainBackground
        val innerBackground = Color(0xFFE6E6EC)
        val outerBackground: Color get() = palette.mainBackground
        val panelBackground: Color get() = palette.mainBackground

        val defaultBackground: Color get() = palette.boxBackground
        val activeBackground: Color get() = palette.createTourBoxColorActivated
        val highlightBackground = Color(0xFFC8E6C0)
        val urgentBackground = Color(0xFFFFCCCC)
        val selectedBackground: Color get() = palette.createTourBoxColorActivated
        val unselectedBackground: Color get() = palette.boxBackground
        val fieldBackground = Color(0xFFD5D6EA)
        val inputBackground = Color(0xFFD5D6EA)
        val keyBackground = Color(0xFFD5D6EA)
        val wheelBackground = Color(0xFFD5D6EA)
        val rg: Color get() = palette.boxBackground

        val fg: Color = Color.Black
        val iconTint: Color = Color.Black
        val border: Color = Color.Black
        val outline: Color = Color.Black
        val fadedText: Color = Color.Gray
        val accent: Color get() = palette.menuBackground
        val highlight: Color get() = palette.keyboardCalendarDateSelected
        val progressEnabled: Color get() = palette.selectedButtonColor.containerColor

        val button: ButtonColors get() = palette.buttonColor
        val buttonColors: ButtonColors get() = palette.buttonColor
        val buttonPressed = ButtonColors(
            containerColor = Color(0xFF0A3570),
            contentColor = Color.White,
            disabledContainerColor = Color(0xFF4D4D50),
            disabledContentColor = Color.White
        )
        val positiveButton: ButtonColors get() = palette.selectedButtonColor
        val negativeButton: ButtonColors get() = palette.buttonRejectColor
    }
    val colors = Colors

    /** Overlay card colour and shape. */
    val overlayColor: Color = Color(0xFFE6E6EC)
    val overlayShape: Shape = RoundedCornerShape(8.dp)

    /** Standard and reject button colours. */
    object ButtonColorSet {
        val standardButtonColors: ButtonColors get() = palette.buttonColor
        val rejectButtonColors: ButtonColors get() = palette.buttonRejectColor
    }
    val buttonColors = ButtonColorSet

    // ─────────────────────────────  Text  ─────────────────────────────

    val fontFamily: FontFamily = defaultFontFamily()

    /** Text styles ([AppTheme.typography]), built from [Typography]; black unless a comment says otherwise. */
    object TextStyles {
        val body: TextStyle = text.normal
        val bodyLarge: TextStyle = text.large
        val bodyMedium: TextStyle = text.normal
        val bodySmall: TextStyle = text.small
        val bodySmallDimmed: TextStyle = text.smallItalic.copy(color = Color.DarkGray)
        val bodyStyle: TextStyle = text.normal
        val bodyText: TextStyle = text.normal
        val itemText: TextStyle = text.normal
        val messageStyle: TextStyle = text.normal
        val primaryTextStyle: TextStyle = text.normal
        val secondaryTextStyle: TextStyle = text.smallItalic
        val secondaryText: TextStyle = text.smallItalic
        val overflowText: TextStyle = text.small
        val compact: TextStyle = text.small
        val expanded: TextStyle = text.normal
        val default: TextStyle = text.normal
        val subtitles: TextStyle = text.normal
        val caption: TextStyle = text.smallItalic
        val captionStyle: TextStyle = text.small
        val label: TextStyle = text.normalBold
        val labelLarge: TextStyle = text.largeBold
        val value: TextStyle = text.normal
        val highlight: TextStyle = text.normalBold
        val selectedStyle: TextStyle = text.normalBold
        val dimStyle: TextStyle = text.normalItalic.copy(color = Color.DarkGray)
        val title: TextStyle = text.boxTitle
        val titles: TextStyle = text.largeBold
        val titleStyle: TextStyle = text.normalBold
        val headline: TextStyle = text.megaBold
        val amount: TextStyle = text.largeBold
        val wheelValue: TextStyle = text.large

        val textField: TextStyle = text.normalTextField
        val fontInput: TextStyle = text.normalTextField
        val keyboardInput: TextStyle = text.normalTextField
        val keyboardValue: TextStyle = text.largeBold
        val keywords: TextStyle = text.normalBold
        val keyLabel: TextStyle = text.normalBold
        val keyText: TextStyle = text.normalBold
        val keypadStyle: TextStyle = text.largeBold

        /** Button labels take the button's content colour. */
        val buttonDefault: TextStyle = text.normalButton
        val buttonStyle: TextStyle = text.normalButton
        /** The sign-on button's label: white, every palette's button content colour, enabled or not (the screen's text is black). */
        val enabledButtonText: TextStyle = text.normalBoldWhite
        val buttonPrimary: TextStyle = text.normalBoldWhite

        val header: TextStyle = text.normalBoldWhite
        val menuHeader: TextStyle = text.normalMenuHeader
        val menuItem: TextStyle = text.normalMenu
        val notificationLabel: TextStyle = text.smallBoldWhite
        val notificationsBadgeTxt: TextStyle = text.smallBoldWhite
        /** White text drawn over an outline in [Colors.outline]. */
        val outlined: TextStyle = text.largeBoldWhite

        /** Taximeter readings, white and yellow on the menu background. */
        val labelStyle: TextStyle = text.taximeterText
        val valueStyle: TextStyle = text.taximeterValue
        /** The price of the small taximeter bar (TaximeterSmallOverlay): the taximeterSmall* styles. */
        val priceStyle: TextStyle = text.taximeterSmallPriceText
        val priceValueStyle: TextStyle = text.taximeterSmallPrice
        val codeStyle: TextStyle = text.taximeterSmallPriceCurrency
        val unitStyle: TextStyle = text.taximeterSmallPriceCents
    }
    val typography = TextStyles

    /** Further text styles ([AppTheme.textStyles]), built from [Typography]. */
    object NamedTextStyles {
        val body: TextStyle = text.normal
        val bodyStyle: TextStyle = text.normal
        val defaultStyle: TextStyle = text.normal
        val regular: TextStyle = text.normal
        val normal: TextStyle = text.normal
        /** The set-up and permissions screens' message and rows, white on their dark grey as the set-up's prompt. */
        val message: TextStyle = text.normalWhite
        val small: TextStyle = text.small
        val ellipsized: TextStyle = text.small
        val note: TextStyle = text.smallItalic
        val distanceStyle: TextStyle = text.smallItalic
        val placeholderStyle: TextStyle = text.normalItalic.copy(color = Color.DarkGray)
        val label: TextStyle = text.normalBold
        val valueStyle: TextStyle = text.normalBold
        val titleStyle: TextStyle = text.normalBold
        /** Top bar subtitle, white on the menu background. */
        val subtitleStyle: TextStyle = text.dateText
        /** The set-up and permissions screens' heading, white as [message]. */
        val title: TextStyle = text.screenHeadingWhite
        val signName: TextStyle = text.screenHeading
        /** Button labels take the button's content colour. */
        val labelStyle: TextStyle = text.normalButton
        val tariffStyle: TextStyle = text.smallBold.copy(color = Color.Unspecified)
    }
    val textStyles = NamedTextStyles

    /** Date picker calendar text styles. */
    object CalendarFonts {
        val header: TextStyle = text.normalBold
        val weekNumber: TextStyle = text.smallItalic
        val day: TextStyle = text.normal
        val pastDay: TextStyle = text.normal.copy(color = Color.Gray)
    }
    val fonts = CalendarFonts

    /** Label and value styles of info rows. */
    object InfoTexts {
        val label: TextStyle = text.normalBold
        val value: TextStyle = text.normal
    }
    val infoTexts = InfoTexts

    /** Main menu header and item styles, white on the menu background. */
    object MenuStyles {
        val menuHeader: TextStyle = text.normalMenuHeader
        val menuItem: TextStyle = text.normalMenu
    }
    val styles = MenuStyles

    /** Primary and secondary label styles of tour cards. */
    object LabelStyles {
        val primary: TextStyle = text.normalBold
        val secondary: TextStyle = text.normal
    }
    val labelStyles = LabelStyles

    /** Overlay header (the title white on [Misc.background]), subtitle and body styles. */
    object AppTypography {
        val titleStyle: TextStyle = text.normalBoldWhite
        val subtitleStyle: TextStyle = text.normalItalic
        val bodyStyle: TextStyle = text.normal
    }
    val appTypography = AppTypography

    /** List item text style. */
    object ItemTypography {
        val text: TextStyle = AppTheme.text.normal
    }
    val itemTypography = ItemTypography

    /** Card label style. */
    object CardStyles {
        val label: TextStyle = text.normalBold
    }
    val cardStyles = CardStyles

    /** Text field style of the name field. */
    object FieldTexts {
        val leftMenuTextPadding: TextStyle = text.normalTextField
    }
    val texts = FieldTexts

    // ─────────────────────────────  Spacing  ─────────────────────────────

    val misc: Misc = SpacingDefaults.defaults

    /** Paddings, spacings and shapes of screens and overlays ([AppTheme.dimens]). */
    object Dimens {
        val padding = PaddingValues(8.dp)
        val contentPadding = PaddingValues(8.dp)
        val headerPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
        val footerPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
        val titlePadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
        val bottomPadding = PaddingValues(bottom = 8.dp)
        val outerPadding = PaddingValues(6.dp)
        val boxPadding = PaddingValues(6.dp)
        val screenPadding = PaddingValues(8.dp)
        val fieldPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
        val normalBoxInnerPadding = PaddingValues(8.dp)
        val namePadding: Dp = 8.dp
        val spacing: Dp = 6.dp
        val tourCardSpacing: Dp = 6.dp
        val iconSize: Dp = 40.dp
        val keySize: Dp = 40.dp
        val itemSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(6.dp)
        val itemArrangement: Arrangement.Vertical = Arrangement.spacedBy(6.dp)
        val columnArrangement: Arrangement.Vertical = Arrangement.spacedBy(8.dp)
        val createTourBoxHorizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
        val shape: Shape = RoundedCornerShape(8.dp)
        val roundedCorners: Shape = RoundedCornerShape(8.dp)
        val dialogBorders = BorderStroke(2.dp, Color.Black)
        /** Calendar cell and timer dot sizes, multiplied with a scale before they become dp. */
        val calendarCell: Float = 48f
        val assignmentTimerDotSize: Float = 16f
    }
    val dimens = Dimens

    /** Paddings, sizes and shapes of cards, lists and keypads ([AppTheme.dimensions]). */
    object Dimensions {
        val padding = PaddingValues(8.dp)
        val contentPadding = PaddingValues(8.dp)
        val screenPadding = PaddingValues(8.dp)
        val normalBoxInnerPadding = PaddingValues(8.dp)
        val normalCardPadding = PaddingValues(8.dp)
        val buttonDefaultTextPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
        val linePadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
        val wheelPadding = PaddingValues(6.dp)
        val innerPadding: Dp = 6.dp
        val unitSpacing: Dp = 6.dp
        val itemSpacing: Dp = 6.dp
        val lineSpacing: Dp = 8.dp
        val overlayBorderSpacing: Dp = 6.dp
        val iconSize: Dp = 40.dp
        val rippleRadius: Dp = 24.dp
        val itemArrangement: Arrangement.Vertical = Arrangement.spacedBy(6.dp)
        val normalRoundedCorners: Shape = RoundedCornerShape(8.dp)
        val keyboardOverlayRoundedCorners: Shape = RoundedCornerShape(8.dp)
        val normalBorders = BorderStroke(2.dp, Color.Black)
        val border = BorderStroke(2.dp, Color.Black)
        /** Key sizes are multiplied with [scale] (a length in dp) before they become dp. */
        val scale: Float get() = 360f * AppTheme.scale
        val keySpacing: Float = 4f
        val keyWidth: Float = 56f
        val wheelWidth: Float = 120f
        val inputHeight: Float = 56f
        /** The largest overlay height (dp): the screen height. */
        val large: Float get() = screen.height
    }
    val dimensions = Dimensions

    /** Border, corners and paddings of rounded boxes. */
    object BoxStyle {
        val normalBorders = BorderStroke(2.dp, Color.Black)
        val normalRoundedCorners: Shape = RoundedCornerShape(8.dp)
        val normalBoxInnerPadding = PaddingValues(8.dp)
        val normalBoxOuterPadding = PaddingValues(8.dp)
    }
    val boxStyle = BoxStyle

    /** Checkbox and tile sizes and the letter key scale. */
    object Sizes {
        val checkbox: Dp = 40.dp
        /** The small taximeter bar's width: its price column takes a quarter to a third, the rest a quarter each at least. */
        val tileWidth: Dp = 1200.dp
        val unit: Float = 1f
        /** Letter key sizes are multiplied with this length (dp). */
        val scale: Float get() = 360f * AppTheme.scale
    }
    val sizes = Sizes

    /** Base length (dp) that selector boxes are a share of. */
    object Sizing {
        val base: Float = 120f
    }
    val sizing = Sizing

    /** Spacings and arrangements ([AppTheme.spacing]); [Spacing.base] is a length in dp. */
    object Spacing {
        val base: Float = 400f
        val medium: Dp = 8.dp
        val buttonPadding = PaddingValues(8.dp)
        val arrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
        val rowArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp)
        val vertical: Arrangement.Vertical = Arrangement.spacedBy(8.dp)
    }
    val spacing = Spacing

    /** Popup shape and row arrangement. */
    object Layout {
        val popupShape: Shape = RoundedCornerShape(8.dp)
        val rowArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp)
    }
    val layout = Layout

    /** Corner shapes of booking boxes and rows. */
    object Shapes {
        val box: Shape = RoundedCornerShape(8.dp)
        val rowCorner: Dp = 8.dp
    }
    val shapes = Shapes

    /** Letter key side, before scaling. */
    object LetterSize {
        val keywordLetterSizing: Dp = 56.dp
    }
    val letterSize = LetterSize

    /** Spacings of the booking overlay. */
    object AppToken {
        val buttonRowArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp)
        val contentPadding = PaddingValues(8.dp)
        val headerPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
        val iconSize: Dp = 40.dp
        val spacing: Dp = 8.dp
    }
    val appToken = AppToken

    /** Dialog paddings. */
    object Dialogs {
        val dialogContentPadding = PaddingValues(8.dp)
    }
    val dialogs = Dialogs

    /** Sign-on screen: spacing, button shape and border, and the button's two labels. */
    object SignOnStyle {
        val contentBoxSpacing: Dp = 8.dp
        val buttonShape: Shape = RoundedCornerShape(8.dp)
        val buttonBorder = BorderStroke(2.dp, Color.Black)
        const val signOnEnabled = "Log på"
        const val signOnDisabled = "Indtast kortnummer"
    }
    val style = SignOnStyle

    /** A screen in this theme: [Colors.screenBackground] behind it, [TextStyles.body] as its text. */
    @Composable
    fun Content(content: @Composable () -> Unit) {
        val theme = app.permissions.AppState.bluetoothViewModel?.theme?.collectAsState()?.value
        androidx.compose.runtime.SideEffect { palette = paletteOf(theme) }
        Box(Modifier.fillMaxSize().background(colors.screenBackground)) {
            ProvideTextStyle(typography.body, content)
        }
    }

    // uiC:
    /** Width class of the screen: SMALL_WIDTH below 600 dp (the top bar's timer then drops its seconds). */
    val sizeClass: app.model.WidthSizeClass
        get() = if (screen.width < 600f) app.model.WidthSizeClass.SMALL_WIDTH else app.model.WidthSizeClass.LARGE_WIDTH
}
