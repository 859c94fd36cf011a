/*
 * Restartable content lambda that calls KeyLetter again with the modifier, size, text style and
 * callback it captured, so Compose can redraw that key on its own.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import ui.overlay.keyboard.Key;
import kotlin.Unit;
public final class LabeledTextContent implements Function2{
    public final float  size;
    public final int  changedFlags;
    public final TextStyle textStyle;
    /**
     * Typed as Key and passed in KeyLetter's first position.
     */
    public final Key  modifier;
    public final Function1  onValueChange;

    public LabeledTextContent(final Key modifier, final float size, final TextStyle textStyle, final Function1 onValueChange, final int changedFlags) {
        super();
        this.modifier = modifier;
        this.size = size;
        this.textStyle = textStyle;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object oneComposer, Object v2) {
        invoke((Composer)oneComposer, ((Integer)v2).intValue());
        return Unit.INSTANCE;
    }

    private void invoke(Composer composer, int n) {
        // Setting bit 0 of the captured changed bits requests a forced run; the incoming n is
        // ignored.
        final int n2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        KeyLetterKt.KeyLetter(this.modifier, this.size, this.textStyle, this.onValueChange, composer, n2);
    }
}
