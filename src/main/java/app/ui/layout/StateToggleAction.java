/*
 * Click handler that updates a shared MutableState according to index. For some indices it also
 * notifies the trip view model or accepts an assignment. Most indices write a fixed Boolean or
 * flip the current one, but index 9 stores an empty list, so the type the state holds depends on
 * which index a caller uses.
 */
package app.ui.layout;

import androidx.compose.runtime.MutableState;

import app.gesture.MultiPurposeButtonKt;
import app.permissions.TaxiAppState;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import overlay.AssignmentKt;
import trip.TripStatus;

public final class StateToggleAction implements Function0<Unit> {
   public final int index;
   /**
    * For the toggle cases (2, 11, 13, 15 and default) the current value must be a non-null
    * Boolean, otherwise the cast or the unboxing throws.
    */
   public final MutableState state;

   public StateToggleAction(MutableState state, int index) {
      this.index = index;
      this.state = state;
   }

   @Override
   public final Unit invoke() {
      switch (this.index) {
         case 0:
            this.state.setValue(Boolean.FALSE);
            break;
         case 1:
            this.state.setValue(Boolean.TRUE);
            break;
         case 2:
            // For example, false becomes true, and a second call sets it back to false.
            this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
            break;
         case 3:
            this.state.setValue(Boolean.FALSE);
            break;
         case 4:
            this.state.setValue(Boolean.TRUE);
            // The state is written before the event is forwarded; cases 5 and 6 follow the same
            // order with WRONG_ADDRESS and NO_SHOW.
            TaxiAppState.tripStateViewModel.forwardEventMsg(TripStatus.CANCELLED);
            break;
         case 5:
            this.state.setValue(Boolean.TRUE);
            TaxiAppState.tripStateViewModel.forwardEventMsg(TripStatus.WRONG_ADDRESS);
            break;
         case 6:
            this.state.setValue(Boolean.TRUE);
            TaxiAppState.tripStateViewModel.forwardEventMsg(TripStatus.NO_SHOW);
            break;
         case 7:
            this.state.setValue(Boolean.FALSE);
            // Clears the state and forwards a null event through forwardEvent rather than
            // forwardEventMsg.
            TaxiAppState.tripStateViewModel.forwardEvent(null);
            break;
         case 8:
            // The state goes to assignFlag with false instead of being set here, and
            // acceptAssignment runs after that call.
            MultiPurposeButtonKt.assignFlag(this.state, false);
            AssignmentKt.acceptAssignment();
            break;
         case 9:
            // The state used with index 9 holds a list, not a Boolean, so it must not reach a
            // toggle case.
            this.state.setValue(CollectionsKt.emptyList());
            break;
         case 10:
            this.state.setValue(Boolean.FALSE);
            break;
         case 11:
            this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
            break;
         case 12:
            this.state.setValue(Boolean.FALSE);
            break;
         case 13:
            this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
            break;
         case 14:
            this.state.setValue(Boolean.FALSE);
            break;
         case 15:
            this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
            break;
         // Any index above 15 or below 0 toggles, like 2, 11, 13 and 15.
         default:
            this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
            break;
      }
      return Unit.INSTANCE;
   }
}
