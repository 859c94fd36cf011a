/*
 * A zero-argument function that captures two objects and, on invoke, hands both to one of five
 * static helpers chosen by mode. The types each slot must hold depend on the mode, from a
 * Lifecycle and StateChangeHandler in mode 0 to a RootForTest and KeyEvent in the default.
 */
package androidx.compose.ui.test;

import android.view.KeyEvent;

import androidx.compose.ui.input.indirect.IndirectTouchEvent;
import androidx.compose.ui.node.RootForTest;
import androidx.lifecycle.Lifecycle;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ComposeTestSupplier implements Function0 {
    public final int mode;
    public final Object first;
    public final Object second;

    /**
     * This constructor takes the mode first, unlike the sibling adapters that take it last, so
     * callers must pass (mode, first, second).
     */
    public ComposeTestSupplier(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // In mode 0 the first slot is the Lifecycle and the second the handler. Reversing
                // them fails the casts on invoke.
                return ComposeRootRegistry.StateChangeHandler.b((Lifecycle) this.first, (ComposeRootRegistry.StateChangeHandler) this.second);
            case 1:
                return AndroidActions.a((List) this.first, (ComposeAccessibilityValidator) this.second);
            case 2:
                return ComposeUiTestKt.a((ComposeUiTest) this.first, (SemanticsMatcher) this.second);
            case 3:
                // Mode 3 and the default share a RootForTest first slot and differ only in the
                // event type of the second.
                return IndirectTouchInputHelpersKt.a((RootForTest) this.first, (IndirectTouchEvent) this.second);
            default:
                return KeyInputHelpersKt.a((RootForTest) this.first, (KeyEvent) this.second);
        }
    }
}
