/*
 * Restart function for TourNoteTextValue: invoke passes the captured text, NoteType config, the
 * two int arguments, content and onAction back in, with the changed flags replayed with bit 0 set.
 * The last argument is fixed at 0, and the second invoke argument is ignored.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.NoteType;

public final class RecomposeWithStringArgs implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final NoteType config;
    public final int kindA;
    public final int kindB;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function0 onAction;
    public final int changedFlags;

    public RecomposeWithStringArgs(final String text, final NoteType config, final int kindA, final int kindB, final kotlin.jvm.functions.Function2 content, final kotlin.jvm.functions.Function0 onAction, final int changedFlags) {
        this.text = text;
        this.config = config;
        this.kindA = kindA;
        this.kindB = kindB;
        this.content = content;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object arg0, final Object arg1) {
        final Composer composer = (Composer) arg0;
        // Bit 0 is ORed in before updateChangedFlags; it is the bit the shown composable bodies
        // pass to shouldExecute.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);

        NoteTextValueKt.TourNoteTextValue(this.text, this.config, this.kindA, this.kindB, this.content, this.onAction, composer, updateChangedFlags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
