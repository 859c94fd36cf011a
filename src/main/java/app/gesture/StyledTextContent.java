/*
 * A Function2 restart lambda that captures every argument of
 * FullScreenSignKt.TwoBasicTextsSameFontSize, so Compose can call that composable again with the
 * same values when its scope recomposes.
 */
package app.gesture;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class StyledTextContent implements Function2<Composer, Integer, Unit>
{
    public final String text;
    public final String secondaryText;
    public final Modifier modifier;
    public final float weight;
    public final int maxLines;
    public final long color;
    public final long background;
    public final long borderColor;
    public final int overflow;
    public final TextStyle style;
    /**
     * The caller's changed bitmask. invoke ORs in bit 0 and passes it through updateChangedFlags,
     * so the re-run call is forced to execute rather than skip.
     */
    public final int changedFlags;

    public StyledTextContent(String text, String secondaryText, Modifier modifier, float weight, int maxLines, long color, long background, long borderColor, int overflow, TextStyle style, int changedFlags) {
        this.text = text;
        this.secondaryText = secondaryText;
        this.modifier = modifier;
        this.weight = weight;
        this.maxLines = maxLines;
        this.color = color;
        this.background = background;
        this.borderColor = borderColor;
        this.overflow = overflow;
        this.style = style;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Unit invoke(Composer obj, Integer obj2)
    {
        Composer composer = (Composer) obj;
        // The Integer argument is ignored. The trailing 0 marks no parameters as defaulted, so
        // every captured value reaches the callee exactly as stored.
        FullScreenSignKt.TwoBasicTextsSameFontSize(this.text, this.secondaryText, this.modifier, this.weight, this.maxLines, this.color, this.background, this.borderColor, this.overflow, this.style, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
