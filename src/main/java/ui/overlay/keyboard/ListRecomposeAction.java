/*
 * Re-invokes PhonePrefixOverlay with the items list, title, id and both callbacks captured at
 * construction, letting Compose restart that overlay as a two-argument function. The changed flags
 * are replayed with bit 0 set through updateChangedFlags, and the second invoke argument is
 * ignored.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

public final class ListRecomposeAction implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final String title;
    public final long id;
    /**
     * onSelect takes one argument and onDismiss none; both are passed through unchanged.
     */
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changedFlags;

    public ListRecomposeAction(final List items, final String title, final long id, final kotlin.jvm.functions.Function1 onSelect, final kotlin.jvm.functions.Function0 onDismiss, final int changedFlags) {
        this.items = items;
        this.title = title;
        this.id = id;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object o, Object o2) {
        final Composer composer = (Composer) o;

        PhoneOverlaysKt.PhonePrefixOverlay(this.items, this.title, this.id, this.onSelect, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
