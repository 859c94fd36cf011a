/*
 * Bundles the app's text styles into one immutable value. It holds twenty-four content-card
 * styles, formed by six sizes (base, Mini, Small, Large, Big, Mega) in four variants (plain, Bold,
 * Italic, BoldItalic), plus topStatus, topClock, topDate and signOnTitle. Every style is a
 * required constructor argument, so a theme must supply all twenty-eight. The hand-written equals,
 * hashCode and toString each cover all twenty-eight in declaration order and give the class value
 * semantics. A new style therefore has to be added to the constructor and to all three methods.
 */
package app.theme2

import androidx.compose.ui.text.TextStyle

// ──────────────────────────────────────  Typography  ─────────────────────────────────────
class ThemeTypography(
    val contentCard: TextStyle,         // Обычный текст
    val contentCardMini: TextStyle,
    val contentCardSmall: TextStyle,
    val contentCardLarge: TextStyle,
    val contentCardBig: TextStyle,
    val contentCardMega: TextStyle,
    val contentCardBold: TextStyle,
    val contentCardMiniBold: TextStyle,
    val contentCardSmallBold: TextStyle,
    val contentCardLargeBold: TextStyle,
    val contentCardBigBold: TextStyle,
    val contentCardMegaBold: TextStyle,
    val contentCardItalic: TextStyle,
    val contentCardMiniItalic: TextStyle,
    val contentCardSmallItalic: TextStyle,
    val contentCardLargeItalic: TextStyle,
    val contentCardBigItalic: TextStyle,
    val contentCardMegaItalic: TextStyle,
    val contentCardBoldItalic: TextStyle,
    val contentCardMiniBoldItalic: TextStyle,
    val contentCardSmallBoldItalic: TextStyle,
    val contentCardLargeBoldItalic: TextStyle,
    val contentCardBigBoldItalic: TextStyle,
    val contentCardMegaBoldItalic: TextStyle,
    val topStatus: TextStyle,
    val topClock: TextStyle,
    val topDate: TextStyle,
    val signOnTitle: TextStyle
){
    /**
     * An identical reference returns true at once, and null or any other type returns false.
     * Otherwise each pair is compared through TextStyle's equals, which compares style contents,
     * so two themes built separately from equal styles are equal. The first mismatch ends the
     * check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeTypography) return false

        // The six plain sizes come first, then the Bold, Italic and BoldItalic sizes in the same
        // size order. Because this follows the constructor, a field left out is easy to spot.
        if (this.contentCard != other.contentCard) return false
        if (this.contentCardMini != other.contentCardMini) return false
        if (this.contentCardSmall != other.contentCardSmall) return false
        if (this.contentCardLarge != other.contentCardLarge) return false
        if (this.contentCardBig != other.contentCardBig) return false
        if (this.contentCardMega != other.contentCardMega) return false
        if (this.contentCardBold != other.contentCardBold) return false
        if (this.contentCardMiniBold != other.contentCardMiniBold) return false
        if (this.contentCardSmallBold != other.contentCardSmallBold) return false
        if (this.contentCardLargeBold != other.contentCardLargeBold) return false
        if (this.contentCardBigBold != other.contentCardBigBold) return false
        if (this.contentCardMegaBold != other.contentCardMegaBold) return false
        if (this.contentCardItalic != other.contentCardItalic) return false
        if (this.contentCardMiniItalic != other.contentCardMiniItalic) return false
        if (this.contentCardSmallItalic != other.contentCardSmallItalic) return false
        if (this.contentCardLargeItalic != other.contentCardLargeItalic) return false
        if (this.contentCardBigItalic != other.contentCardBigItalic) return false
        if (this.contentCardMegaItalic != other.contentCardMegaItalic) return false
        if (this.contentCardBoldItalic != other.contentCardBoldItalic) return false
        if (this.contentCardMiniBoldItalic != other.contentCardMiniBoldItalic) return false
        if (this.contentCardSmallBoldItalic != other.contentCardSmallBoldItalic) return false
        if (this.contentCardLargeBoldItalic != other.contentCardLargeBoldItalic) return false
        if (this.contentCardBigBoldItalic != other.contentCardBigBoldItalic) return false
        if (this.contentCardMegaBoldItalic != other.contentCardMegaBoldItalic) return false
        // The four non-card styles come last, as in the constructor.
        if (this.topStatus != other.topStatus) return false
        if (this.topClock != other.topClock) return false
        if (this.topDate != other.topDate) return false
        if (this.signOnTitle != other.signOnTitle) return false

        return true
    }

    /**
     * Combines the same twenty-eight hashes in the same order as equals. Each step multiplies the
     * running value by 31 and adds the next hash, so two fields with hashes 2 and 5 give 31 * 2 +
     * 5 = 67, and swapping them gives 31 * 5 + 2 = 157. The order therefore matters, and Int
     * overflow simply wraps. A style hashed here but not compared in equals would break the rule
     * that equal objects hash alike.
     */
    override fun hashCode(): Int {
        // Seeds with the first style's hash rather than a constant.
        var result = contentCard.hashCode()
        result = 31 * result + contentCardMini.hashCode()
        result = 31 * result + contentCardSmall.hashCode()
        result = 31 * result + contentCardLarge.hashCode()
        result = 31 * result + contentCardBig.hashCode()
        result = 31 * result + contentCardMega.hashCode()
        result = 31 * result + contentCardBold.hashCode()
        result = 31 * result + contentCardMiniBold.hashCode()
        result = 31 * result + contentCardSmallBold.hashCode()
        result = 31 * result + contentCardLargeBold.hashCode()
        result = 31 * result + contentCardBigBold.hashCode()
        result = 31 * result + contentCardMegaBold.hashCode()
        result = 31 * result + contentCardItalic.hashCode()
        result = 31 * result + contentCardMiniItalic.hashCode()
        result = 31 * result + contentCardSmallItalic.hashCode()
        result = 31 * result + contentCardLargeItalic.hashCode()
        result = 31 * result + contentCardBigItalic.hashCode()
        result = 31 * result + contentCardMegaItalic.hashCode()
        result = 31 * result + contentCardBoldItalic.hashCode()
        result = 31 * result + contentCardMiniBoldItalic.hashCode()
        result = 31 * result + contentCardSmallBoldItalic.hashCode()
        result = 31 * result + contentCardLargeBoldItalic.hashCode()
        result = 31 * result + contentCardBigBoldItalic.hashCode()
        result = 31 * result + contentCardMegaBoldItalic.hashCode()
        // The non-card styles are folded in last, matching equals.
        result = 31 * result + topStatus.hashCode()
        result = 31 * result + topClock.hashCode()
        result = 31 * result + topDate.hashCode()
        result = 31 * result + signOnTitle.hashCode()
        return result
    }

    /**
     * Prints every property as name=value, each value through TextStyle's own toString. The comma
     * before topStatus ends the previous piece and its space starts the next, so every pair is
     * still separated by ", ".
     */
    override fun toString(): String {
        return "ThemeTypography(contentCard=$contentCard, " +
                "contentCardMini=$contentCardMini, " +
                "contentCardSmall=$contentCardSmall, " +
                "contentCardLarge=$contentCardLarge, " +
                "contentCardBig=$contentCardBig, " +
                "contentCardMega=$contentCardMega, " +
                "contentCardBold=$contentCardBold, " +
                "contentCardMiniBold=$contentCardMiniBold, " +
                "contentCardSmallBold=$contentCardSmallBold, " +
                "contentCardLargeBold=$contentCardLargeBold, " +
                "contentCardBigBold=$contentCardBigBold, " +
                "contentCardMegaBold=$contentCardMegaBold, " +
                "contentCardItalic=$contentCardItalic, " +
                "contentCardMiniItalic=$contentCardMiniItalic, " +
                "contentCardSmallItalic=$contentCardSmallItalic, " +
                "contentCardLargeItalic=$contentCardLargeItalic, " +
                "contentCardBigItalic=$contentCardBigItalic, " +
                "contentCardMegaItalic=$contentCardMegaItalic, " +
                "contentCardBoldItalic=$contentCardBoldItalic, " +
                "contentCardMiniBoldItalic=$contentCardMiniBoldItalic, " +
                "contentCardSmallBoldItalic=$contentCardSmallBoldItalic, " +
                "contentCardLargeBoldItalic=$contentCardLargeBoldItalic, " +
                "contentCardBigBoldItalic=$contentCardBigBoldItalic, " +
                "contentCardMegaBoldItalic=$contentCardMegaBoldItalic," +
                " topStatus=$topStatus, topClock=$topClock, topDate=$topDate, signOnTitle=$signOnTitle" +
                ")"
    }
}
