/*
 * Holds one UI colour scheme in which only the main, menu and box backgrounds and the standard
 * button colours come from the caller, and every other colour, button set and text-field set is a
 * fixed literal shared by all instances. Kotlin callers use the primary constructor with named
 * defaults. Java callers pass packed Long colours and a defaults mask to the secondary
 * constructor, and can build the button set through buttonColors. equals, hashCode and toString
 * each walk the same twenty properties, so a new property has to be added to all three.
 */
package app.theme2

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.TextFieldColors
import androidx.compose.ui.graphics.Color

// ──────────────────────────────────────  Color Palettes  ─────────────────────────────────────
class ColorPalette(
    mainBackground: Color = Color(0xFF4D4D50),
    menuBackground: Color = Color(0xFF0F4EA6),
    boxBackground: Color = Color(0xFFBBBBC5),
    buttonColor: ButtonColors = ButtonColors(
        containerColor = Color(0xFF0F4EA6),
        contentColor = Color.White,
        disabledContainerColor = Color(0xFF4D4D50),
        disabledContentColor = Color.White
    )
){
    /**
     * A palette as the theme styles (DefaultButtonStyles, SecondaryButtonStyles, ...) build it from Java: the colours
     * as packed Color values, and a mask whose bits 0, 1, 3 and 5 mark the main, menu and box background and the
     * button colours that keep their defaults instead.
     */
    constructor(mainBackground: Long, menuBackground: Long, boxBackground: Long, buttonColor: ButtonColors?, defaults: Int) : this(
        if (defaults and 1 == 0) Color(mainBackground.toULong()) else Color(0xFF4D4D50),
        if (defaults and 2 == 0) Color(menuBackground.toULong()) else Color(0xFF0F4EA6),
        if (defaults and 8 == 0) Color(boxBackground.toULong()) else Color(0xFFBBBBC5),
        if (defaults and 32 == 0 && buttonColor != null) buttonColor else ColorPalette().buttonColor,
    )

    companion object {
        /** Button colours from packed Color values, as the theme styles build them from Java. */
        @JvmStatic
        fun buttonColors(container: Long, content: Long, disabledContainer: Long, disabledContent: Long) = ButtonColors(
            Color(container.toULong()), Color(content.toULong()), Color(disabledContainer.toULong()), Color(disabledContent.toULong()))
    }

    /**
     * Through the Java constructor, a mask of 9 (bits 0 and 3) keeps the main and box defaults and
     * takes menuBackground and buttonColor from the arguments. A null buttonColor also falls back
     * to the default whatever bit 5 says, and that default is read from a freshly built
     * ColorPalette().
     */
    val mainBackground = mainBackground
    val menuBackground = menuBackground
    /**
     * Fixed for every instance; neither constructor can change it.
     */
    val menuTextColor: Color = Color.White
    val boxBackground = boxBackground
    val boxBorderColor: Color = Color.Black
    val buttonColor = buttonColor
    /**
     * This set and the reject and reset sets differ from the default button set only in
     * containerColor. Their disabled colours repeat the default mainBackground literal, so a
     * disabled button matches the default main background but not a custom one.
     */
    val selectedButtonColor = ButtonColors(
        containerColor = Color(0xFF0FA60F),
        contentColor = Color.White,
        disabledContainerColor = Color(0xFF4D4D50),
        disabledContentColor = Color.White
    )
    val buttonRejectColor = ButtonColors(
        containerColor = Color(0xFFE60F0F),
        contentColor = Color.White,
        disabledContainerColor = Color(0xFF4D4D50),
        disabledContentColor = Color.White
    )
    val buttonResetColor = ButtonColors(
        containerColor = Color(0xFFD2AC09),
        contentColor = Color.White,
        disabledContainerColor = Color(0xFF4D4D50),
        disabledContentColor = Color.White
    )
    /**
     * All error-state slots except the container and the cursor share one literal. The focused,
     * unfocused and disabled slots for text, cursor, indicator, icons, label, placeholder,
     * supporting text, prefix and suffix are all black.
     */
    val textFieldColors = TextFieldColors(
        focusedTextColor = Color.Black,
        unfocusedTextColor = Color.Black,
        disabledTextColor = Color.Black,
        errorTextColor = Color(0xFF551111),
        focusedContainerColor = Color(0xFFD5D6EA),
        unfocusedContainerColor = Color(0xFFD5D6EA),
        disabledContainerColor = Color.LightGray,
        errorContainerColor = Color(0xFFFFCCCC),
        cursorColor = Color.Black,
        errorCursorColor = Color.Black,
        textSelectionColors = TextSelectionColors(
            handleColor = Color.Black,
            backgroundColor = Color.LightGray
        ),
        focusedIndicatorColor = Color.Black,
        unfocusedIndicatorColor = Color.Black,
        disabledIndicatorColor = Color.Black,
        errorIndicatorColor = Color(0xFF551111),
        focusedLeadingIconColor = Color.Black,
        unfocusedLeadingIconColor = Color.Black,
        disabledLeadingIconColor = Color.Black,
        errorLeadingIconColor = Color(0xFF551111),
        focusedTrailingIconColor = Color.Black,
        unfocusedTrailingIconColor = Color.Black,
        disabledTrailingIconColor = Color.Black,
        errorTrailingIconColor = Color(0xFF551111),
        focusedLabelColor = Color.Black,
        unfocusedLabelColor = Color.Black,
        disabledLabelColor = Color.Black,
        errorLabelColor = Color(0xFF551111),
        focusedPlaceholderColor = Color.Black,
        unfocusedPlaceholderColor = Color.Black,
        disabledPlaceholderColor = Color.Black,
        errorPlaceholderColor = Color(0xFF551111),
        focusedSupportingTextColor = Color.Black,
        unfocusedSupportingTextColor = Color.Black,
        disabledSupportingTextColor = Color.Black,
        errorSupportingTextColor = Color(0xFF551111),
        focusedPrefixColor = Color.Black,
        unfocusedPrefixColor = Color.Black,
        disabledPrefixColor = Color.Black,
        errorPrefixColor = Color(0xFF551111),
        focusedSuffixColor = Color.Black,
        unfocusedSuffixColor = Color.Black,
        disabledSuffixColor = Color.Black,
        errorSuffixColor = Color(0xFF551111)
    )

    /**
     * createTourBoxColorConflict below reuses this same literal.
     */
    val taximeterPrice = Color(0xFFC0C010)
    val taximeterText =Color(0xFFFFFFFF)

    /**
     * Set from the menuBackground constructor parameter, so it follows a custom menu background,
     * including the Java mask fallback; every other colour below it is fixed.
     */
    val createTourBoxColor = menuBackground
    val createTourBoxColorRequired =  Color(0xFFA6260F)
    /**
     * Fulfilled, activated and keyboardCalendarDateSelected share one literal, so these states
     * look the same.
     */
    val createTourBoxColorFulfilled =  Color(0xFF37A60F)
    val createTourBoxColorActivated = Color(0xFF37A60F)
    val createTourBoxColorConflict = Color(0xFFC0C010)
    val createTourBoxBorderColor = Color.White

    val keyboardCalendarDateUnavailable =  Color(0xFF0E3265)
    val keyboardCalendarDateSelected =  Color(0xFF37A60F)

    /**
     * An identical reference returns true at once, and null or any other type returns false.
     * Otherwise the twenty properties are compared in turn, and the first mismatch ends the check.
     * The button and text-field sets are compared through those Compose classes' own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPalette) return false
        if (this.mainBackground != other.mainBackground) return false
        if (this.menuBackground != other.menuBackground) return false
        if (this.menuTextColor != other.menuTextColor) return false
        if (this.boxBackground != other.boxBackground) return false
        if (this.boxBorderColor != other.boxBorderColor) return false
        if (this.buttonColor != other.buttonColor) return false
        if (this.selectedButtonColor != other.selectedButtonColor) return false
        if (this.buttonRejectColor != other.buttonRejectColor) return false
        if (this.buttonResetColor != other.buttonResetColor) return false
        if (this.textFieldColors != other.textFieldColors) return false
        if (this.taximeterPrice != other.taximeterPrice) return false
        if (this.taximeterText != other.taximeterText) return false
        if (createTourBoxColor != other.createTourBoxColor) return false
        if (createTourBoxColorRequired != other.createTourBoxColorRequired) return false
        if (createTourBoxColorFulfilled != other.createTourBoxColorFulfilled) return false
        if (createTourBoxColorActivated != other.createTourBoxColorActivated) return false
        if (createTourBoxColorConflict != other.createTourBoxColorConflict) return false
        if (createTourBoxBorderColor != other.createTourBoxBorderColor) return false
        if (keyboardCalendarDateUnavailable != other.keyboardCalendarDateUnavailable) return false
        if (keyboardCalendarDateSelected != other.keyboardCalendarDateSelected) return false

        return true
    }

    /**
     * Folds the same twenty properties in the same order as equals, multiplying by 31 each step;
     * Int overflow simply wraps. A property hashed here but not compared in equals would let equal
     * palettes hash differently.
     */
    override fun hashCode(): Int {
        var result = mainBackground.hashCode()
        result = 31 * result + menuBackground.hashCode()
        result = 31 * result + menuTextColor.hashCode()
        result = 31 * result + boxBackground.hashCode()
        result = 31 * result + boxBorderColor.hashCode()
        result = 31 * result + buttonColor.hashCode()
        result = 31 * result + selectedButtonColor.hashCode()
        result = 31 * result + buttonRejectColor.hashCode()
        result = 31 * result + buttonResetColor.hashCode()
        result = 31 * result + textFieldColors.hashCode()
        result = 31 * result + taximeterPrice.hashCode()
        result = 31 * result + taximeterText.hashCode()
        result = 31 * result + createTourBoxColor.hashCode()
        result = 31 * result + createTourBoxColorRequired.hashCode()
        result = 31 * result + createTourBoxColorFulfilled.hashCode()
        result = 31 * result + createTourBoxColorActivated.hashCode()
        result = 31 * result + createTourBoxColorConflict.hashCode()
        result = 31 * result + createTourBoxBorderColor.hashCode()
        result = 31 * result + keyboardCalendarDateUnavailable.hashCode()
        result = 31 * result + keyboardCalendarDateSelected.hashCode()
        return result
    }

    /**
     * Prints the same twenty properties; the button and text-field sets appear through their own
     * toString.
     */
    override fun toString(): String {
        return "ColorPalette(mainBackground=$mainBackground, menuBackground=$menuBackground, menuTextColor=$menuTextColor," +
                " boxBackground=$boxBackground, boxBorderColor=$boxBorderColor, " +
                "buttonColor=$buttonColor, selectedButtonColor=$selectedButtonColor, buttonRejectColor=$buttonRejectColor, buttonResetColor=$buttonResetColor, textFieldColors=$textFieldColors, " +
                "taximeterPrice=$taximeterPrice, taximeterText=$taximeterText, createTourBoxColor=$createTourBoxColor, createTourBoxColorRequired=$createTourBoxColorRequired, createTourBoxColorFulfilled=$createTourBoxColorFulfilled, createTourBoxColorActivated=$createTourBoxColorActivated, createTourBoxColorConflict=$createTourBoxColorConflict, createTourBoxBorderColor=$createTourBoxBorderColor, " +
                "keyboardCalendarDateUnavailable=$keyboardCalendarDateUnavailable, keyboardCalendarDateSelected=$keyboardCalendarDateSelected" +
                ")"
    }
}
