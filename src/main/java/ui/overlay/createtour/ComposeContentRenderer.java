/*
 * Two-argument function that draws SelectAttributesBox for a stored view model and index. It
 * ignores the flags it is invoked with and passes its own stored flags instead.
 */
package ui.overlay.createtour;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.featureflags.BookingViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class ComposeContentRenderer implements Function2 {
    public final BookingViewModel viewModel;
    public final int selectedIndex;
    public final int changedFlags;
    public final int modifierFlags;


    public ComposeContentRenderer(BookingViewModel viewModel, int selectedIndex, int flags, int modifierFlags) {
        this.viewModel = viewModel;
        this.selectedIndex = selectedIndex;
        this.changedFlags = flags;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object c, Object flags) {
        Composer composer = (Composer) c;
        ((Integer) flags).getClass();
        // The lowest bit is set on the stored flags before updateChangedFlags processes them; for
        // example, stored 4 becomes 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        FloatingScreenUpdateKt.SelectAttributesBox(viewModel, selectedIndex, composer, updateChangedFlags, modifierFlags);
        return Unit.INSTANCE;
    }
}
