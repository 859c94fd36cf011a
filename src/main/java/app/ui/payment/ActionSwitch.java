package app.ui.payment;

import app.featureflags.OverlayState;
import app.flow.CustomerStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
/**
 * Click callback: index selects one change on the shared OverlayState; every case touches a single
 * field except 22.
 */
public final class ActionSwitch implements Function0 {
    public final int index;
    public final OverlayState state;

    public ActionSwitch(OverlayState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Set and clear pairs: 0/11 customInfo, 1/12 info, 3/14 upToDate, 16/21 warning, 6/25
        // muted, 8/13 failed, 15/18 hidden, 17/23 expanded, 27/24 opening, 28/19 active,
        // default/26 enabled. Indices 0 and 5 both set customInfo, and 9 and 10 both set loading,
        // so renumbering must keep both. Cases 2, 4 and 7 only set their flag, and 20 only clears
        // locked. Any index above 28 or below 0 enables.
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
                CustomerStateFlow flow0 = this.state.muted;
                Boolean val0 = Boolean.TRUE;
                // getClass forces a null check on the flow before set is called; the same pattern
                // repeats in every flow case.
                flow0.getClass();
                flow0.set(null, val0);
                break;
            }
            case 7: {
                CustomerStateFlow flow1 = this.state.paused;
                Boolean val1 = Boolean.TRUE;
                flow1.getClass();
                flow1.set(null, val1);
                break;
            }
            case 8: {
                CustomerStateFlow flow2 = this.state.failed;
                Boolean val2 = Boolean.TRUE;
                flow2.getClass();
                flow2.set(null, val2);
                break;
            }
            case 9: {
                CustomerStateFlow flow3 = this.state.loading;
                Boolean val3 = Boolean.TRUE;
                flow3.getClass();
                flow3.set(null, val3);
                break;
            }
            case 10: {
                CustomerStateFlow flow4 = this.state.loading;
                Boolean val4 = Boolean.TRUE;
                flow4.getClass();
                flow4.set(null, val4);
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
                CustomerStateFlow flow5 = this.state.failed;
                Boolean val5 = Boolean.FALSE;
                flow5.getClass();
                flow5.set(null, val5);
                break;
            }
            case 14: {
                this.state.setUpToDate(false);
                break;
            }
            case 15: {
                CustomerStateFlow flow6 = this.state.hidden;
                Boolean val6 = Boolean.TRUE;
                flow6.getClass();
                flow6.set(null, val6);
                break;
            }
            case 16: {
                this.state.setWarning(true);
                break;
            }
            case 17: {
                CustomerStateFlow flow7 = this.state.expanded;
                Boolean val7 = Boolean.TRUE;
                flow7.getClass();
                flow7.set(null, val7);
                break;
            }
            case 18: {
                CustomerStateFlow flow8 = this.state.hidden;
                Boolean val8 = Boolean.FALSE;
                flow8.getClass();
                flow8.set(null, val8);
                break;
            }
            case 19: {
                CustomerStateFlow flow9 = this.state.active;
                Boolean val9 = Boolean.FALSE;
                flow9.getClass();
                flow9.set(null, val9);
                break;
            }
            case 20: {
                CustomerStateFlow flow10 = this.state.locked;
                Boolean val10 = Boolean.FALSE;
                flow10.getClass();
                flow10.set(null, val10);
                break;
            }
            case 21: {
                this.state.setWarning(false);
                break;
            }
            // Resets busy and visible and clears the warning in one click.
            case 22: {
                OverlayState state = this.state;
                state.busy.reset(null);
                state.visible.reset(null);
                state.setWarning(false);
                break;
            }
            case 23: {
                CustomerStateFlow flow11 = this.state.expanded;
                Boolean val11 = Boolean.FALSE;
                flow11.getClass();
                flow11.set(null, val11);
                break;
            }
            case 24: {
                CustomerStateFlow flow12 = this.state.opening;
                Boolean val12 = Boolean.FALSE;
                flow12.getClass();
                flow12.set(null, val12);
                break;
            }
            case 25: {
                CustomerStateFlow flow13 = this.state.muted;
                Boolean val13 = Boolean.FALSE;
                flow13.getClass();
                flow13.set(null, val13);
                break;
            }
            case 26: {
                CustomerStateFlow flow14 = this.state.enabled;
                Boolean val14 = Boolean.FALSE;
                flow14.getClass();
                flow14.set(null, val14);
                break;
            }
            case 27: {
                CustomerStateFlow flow15 = this.state.opening;
                Boolean val15 = Boolean.TRUE;
                flow15.getClass();
                flow15.set(null, val15);
                break;
            }
            case 28: {
                CustomerStateFlow flow16 = this.state.active;
                Boolean val16 = Boolean.TRUE;
                flow16.getClass();
                flow16.set(null, val16);
                break;
            }
            default: {
                CustomerStateFlow flow17 = this.state.enabled;
                Boolean val17 = Boolean.TRUE;
                flow17.getClass();
                flow17.set(null, val17);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
