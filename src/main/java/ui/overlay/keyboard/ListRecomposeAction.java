package ui.overlay.keyboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

/**
 * Restart lambda that shows the phone prefix popup again with the same items, title, id and
 * callbacks.
 */
public final class ListRecomposeAction implements l9.n_2 {
    public final List items;
    public final String title;
    public final long id;
    public final l9.k_2 onSelect;
    public final l9.a_2 onDismiss;
    public final int changedFlags;

    public ListRecomposeAction(final List items, final String title, final long id, final l9.k_2 onSelect, final l9.a_2 onDismiss, final int changedFlags) {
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

        // The force bit is set so the popup is recomposed rather than skipped.
        PhoneOverlays.showPhonePrefixPopup(this.items, this.title, this.id, this.onSelect, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
        return w8.z.a;
    }
}
