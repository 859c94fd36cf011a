/*
 * Sets one flag on a shared OverlayState each time it is called, and the index given at
 * construction chooses which flag. Indices 0 to 5, 11, 12, 14, 16 and 21 call OverlayState setter
 * methods. Index 22 sets two flows to null and calls one setter. All other indices write
 * Boolean.TRUE or Boolean.FALSE straight into one of the state's MutableStateFlow fields, so
 * collectors of that flow see the new value. The switch keeps no state of its own and always
 * returns Unit.
 */
package app.ui.payment;

import app.featureflags.OverlayState;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class ActionSwitch implements Function0<Unit> {
    /**
     * Fixed for the life of the instance, so one ActionSwitch always performs the same write.
     */
    public final int index;
    /**
     * Not copied: every write lands on the same OverlayState that the creator and every other
     * holder share.
     */
    public final OverlayState state;

    public ActionSwitch(OverlayState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        // No branch reads the current value before writing. Writing a MutableStateFlow value equal
        // to the one it holds does not notify collectors, because StateFlow compares values with
        // equals, so repeating a call that set a flow has no further effect.
        switch (this.index) {
            case 0: {
                this.state.setCustomInfo(true);
                break;
            }
            case 1: {
                this.state.setInfo(true);
                break;
            }
            case 2: {
                this.state.setUpdate(true);
                break;
            }
            case 3: {
                this.state.setUpToDate(true);
                break;
            }
            case 4: {
                this.state.setTourWithdraw(true);
                break;
            }
            case 5: {
                this.state.setCustomInfo(true);
                break;
            }
            case 6: {
                MutableStateFlow<Boolean> flow0 = this.state.muted;
                Boolean val0 = Boolean.TRUE;
                // getClass() throws NullPointerException if the flow field is null, before
                // setValue is reached. Every flow branch below repeats this guard.
                flow0.getClass();
                flow0.setValue(val0);
                break;
            }
            case 7: {
                MutableStateFlow<Boolean> flow1 = this.state.paused;
                Boolean val1 = Boolean.TRUE;
                flow1.getClass();
                flow1.setValue(val1);
                break;
            }
            case 8: {
                MutableStateFlow<Boolean> flow2 = this.state.failed;
                Boolean val2 = Boolean.TRUE;
                flow2.getClass();
                flow2.setValue(val2);
                break;
            }
            case 9: {
                MutableStateFlow<Boolean> flow3 = this.state.loading;
                Boolean val3 = Boolean.TRUE;
                flow3.getClass();
                flow3.setValue(val3);
                break;
            }
            case 10: {
                MutableStateFlow<Boolean> flow4 = this.state.loading;
                Boolean val4 = Boolean.TRUE;
                flow4.getClass();
                flow4.setValue(val4);
                break;
            }
            case 11: {
                this.state.setCustomInfo(false);
                break;
            }
            case 12: {
                this.state.setInfo(false);
                break;
            }
            case 13: {
                MutableStateFlow<Boolean> flow5 = this.state.failed;
                Boolean val5 = Boolean.FALSE;
                flow5.getClass();
                flow5.setValue(val5);
                break;
            }
            case 14: {
                this.state.setUpToDate(false);
                break;
            }
            case 15: {
                MutableStateFlow<Boolean> flow6 = this.state.hidden;
                Boolean val6 = Boolean.TRUE;
                flow6.getClass();
                flow6.setValue(val6);
                break;
            }
            case 16: {
                this.state.setWarning(true);
                break;
            }
            case 17: {
                MutableStateFlow<Boolean> flow7 = this.state.expanded;
                Boolean val7 = Boolean.TRUE;
                flow7.getClass();
                flow7.setValue(val7);
                break;
            }
            case 18: {
                MutableStateFlow<Boolean> flow8 = this.state.hidden;
                Boolean val8 = Boolean.FALSE;
                flow8.getClass();
                flow8.setValue(val8);
                break;
            }
            case 19: {
                MutableStateFlow<Boolean> flow9 = this.state.active;
                Boolean val9 = Boolean.FALSE;
                flow9.getClass();
                flow9.setValue(val9);
                break;
            }
            case 20: {
                MutableStateFlow<Boolean> flow10 = this.state.locked;
                Boolean val10 = Boolean.FALSE;
                flow10.getClass();
                flow10.setValue(val10);
                break;
            }
            case 21: {
                this.state.setWarning(false);
                break;
            }
            case 22: {
                OverlayState state = this.state;
                // busy and visible are set to null rather than to a Boolean, and the warning
                // setter is then cleared, so this one index resets three things in a single call.
                state.busy.setValue(null);
                state.visible.setValue(null);
                state.setWarning(false);
                break;
            }
            case 23: {
                MutableStateFlow<Boolean> flow11 = this.state.expanded;
                Boolean val11 = Boolean.FALSE;
                flow11.getClass();
                flow11.setValue(val11);
                break;
            }
            case 24: {
                MutableStateFlow<Boolean> flow12 = this.state.opening;
                Boolean val12 = Boolean.FALSE;
                flow12.getClass();
                flow12.setValue(val12);
                break;
            }
            case 25: {
                MutableStateFlow<Boolean> flow13 = this.state.muted;
                Boolean val13 = Boolean.FALSE;
                flow13.getClass();
                flow13.setValue(val13);
                break;
            }
            case 26: {
                MutableStateFlow<Boolean> flow14 = this.state.enabled;
                Boolean val14 = Boolean.FALSE;
                flow14.getClass();
                flow14.setValue(val14);
                break;
            }
            case 27: {
                MutableStateFlow<Boolean> flow15 = this.state.opening;
                Boolean val15 = Boolean.TRUE;
                flow15.getClass();
                flow15.setValue(val15);
                break;
            }
            case 28: {
                MutableStateFlow<Boolean> flow16 = this.state.active;
                Boolean val16 = Boolean.TRUE;
                flow16.getClass();
                flow16.setValue(val16);
                break;
            }
            // Reached for 29 and any larger value, and for every negative index as well, so an
            // out-of-range index turns enabled on rather than failing.
            default: {
                MutableStateFlow<Boolean> flow17 = this.state.enabled;
                Boolean val17 = Boolean.TRUE;
                flow17.getClass();
                flow17.setValue(val17);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
