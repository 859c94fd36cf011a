/*
 * Re-invokes one of five button composables with the arguments it captured, chosen by selector.
 * Selector 0 calls iconBox, 1 calls NormalFillWidthButton, 2 calls NormalButton, 3 calls
 * ActionButton, and any other value calls NormalWithNotifications. Before each call the stored
 * changed mask gets bit 0 set and passes through updateChangedFlags, so the callee is told to
 * recompose rather than skip. The constructor used decides both the selector and whether value
 * holds a String or a Function1.
 */
package app.ui.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.button.ActionButton;
import app.ui.button.NormalButton;
import app.ui.button.NormalFillWidthButtonKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.menu.button.NormalWithNotificationsKt;

public final class DualComposable implements Function2<Composer, Integer, Unit> {
    /**
     * The first constructor sets 0, the third sets 4, and the second lets the caller choose. The
     * default branch casts value to Function1, so a String-valued instance with a selector outside
     * 0 to 3 throws ClassCastException.
     */
    public final int selector;
    /**
     * intArg and changedIn swap roles by branch. Selector 0 and the default branch use changedIn
     * as the mask and pass intArg as a leading argument. Selectors 1 to 3 use intArg as the mask
     * and pass changedIn last.
     */
    public final int intArg;
    public final boolean flag;
    /**
     * Typed Object so one field can hold either a label String or a Function1, and each branch
     * casts it back to the type it needs.
     */
    public final Object value;
    public final Function0 callback;
    public final int changedIn;

    public DualComposable(String value, boolean flag, Function0 callback, int intArg, int changedIn) {
        this.selector = 0;
        this.flag = flag;
        this.intArg = intArg;
        this.value = value;
        this.callback = callback;
        this.changedIn = changedIn;
    }

    public DualComposable(String value, boolean flag, Function0 callback, int intArg, int changedIn, int selector) {
        this.selector = selector;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
        this.intArg = intArg;
        this.changedIn = changedIn;
    }

    public DualComposable(int intArg, boolean flag, kotlin.jvm.functions.Function1 value, Function0 callback, int changedIn) {
        this.selector = 4;
        this.intArg = intArg;
        this.flag = flag;
        this.value = value;
        this.callback = callback;
        this.changedIn = changedIn;
    }

    @Override
    public final Unit invoke(Composer arg1, Integer arg2) {
        switch (this.selector) {
            case 0: {
                String textHeader = (String) this.value;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // The mask passed in arg2 is only unboxed and then ignored; the stored mask is
                // forwarded instead. For example, a stored 6 becomes 7 before updateChangedFlags.
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedIn | 1);
                IconBoxKt.iconBox(this.intArg, textHeader, this.callback, this.flag, composer, newChanged);
                break;
            }
            case 1: {
                String leftValue = (String) this.value;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1);
                NormalFillWidthButtonKt.NormalFillWidthButton(leftValue, this.flag, this.callback, composer, newChanged, this.changedIn);
                break;
            }
            case 2: {
                String leftValue1 = (String) this.value;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int newChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1);
                NormalButton.NormalButton(leftValue1, this.callback, this.flag, composer, newChanged1, this.changedIn);
                break;
            }
            case 3: {
                String labelValue = (String) this.value;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1);
                ActionButton.ActionButton(labelValue, this.callback, this.flag, composer, newChanged, this.changedIn);
                break;
            }
            default: {
                kotlin.jvm.functions.Function1 menuScope = (kotlin.jvm.functions.Function1) this.value;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedIn | 1);
                NormalWithNotificationsKt.NormalWithNotifications(
                        this.intArg, this.flag, menuScope, this.callback, composer, newChanged);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
