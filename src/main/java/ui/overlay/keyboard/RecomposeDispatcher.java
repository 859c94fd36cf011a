/*
 * Restart function that re-runs one of three composables chosen by kind: 0 calls
 * NoteTypeSelectorPopup, 1 calls TransitTypeSelectorPopup, and any other value calls RejectButton.
 * Each branch casts the shared content field back to what that composable needs and replays
 * changedFlags with bit 0 set through updateChangedFlags.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.button.ButtonsKt;

public final class RecomposeDispatcher implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final long key;
    /**
     * Holds a Function1 for kinds 0 and 1 and a String for the RejectButton kind; invoke casts it
     * by kind, so the runtime type must match kind or the cast throws ClassCastException.
     */
    public final Object content;
    public final kotlin.jvm.functions.Function0 onAction;
    public final int changedFlags;

    /**
     * Meant for kind 0 or 1, since it stores a Function1 in content.
     */
    public RecomposeDispatcher(final long key, final kotlin.jvm.functions.Function1 content, final kotlin.jvm.functions.Function0 onAction, final int n, final int kind) {
        this.kind = kind;
        this.key = key;
        this.content = content;
        this.onAction = onAction;
        this.changedFlags = n;
    }

    /**
     * Fixes kind at 2, so invoke takes the RejectButton branch and reads content as the button
     * text.
     */
    public RecomposeDispatcher(final String text, final long key, final kotlin.jvm.functions.Function0 onAction, final int changedFlags) {
        this.kind = 2;
        this.content = text;
        this.key = key;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object arg0, final Object arg1) {
        switch (kind) {
            case 0: {
                final kotlin.jvm.functions.Function1 content = (kotlin.jvm.functions.Function1) this.content;
                final Composer composer = (Composer) arg0;
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);

                NoteTextValueKt.NoteTypeSelectorPopup(this.key, content, this.onAction, composer, updateChangedFlags);
                break;
            }
            case 1: {
                final kotlin.jvm.functions.Function1 content = (kotlin.jvm.functions.Function1) this.content;
                final Composer composer = (Composer) arg0;
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);

                TransitSelectorKt.TransitTypeSelectorPopup(this.key, content, this.onAction, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final String content = (String) this.content;
                final Composer composer = (Composer) arg0;
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);

                ButtonsKt.RejectButton(content, this.key, this.onAction, composer, updateChangedFlags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
