/*
 * Callback that changes one piece of state on a TerminalStateViewModel, chosen by classId, and
 * then returns Unit. Most ids come in pairs that set one Boolean flow to false and to true; for
 * example, 0 and 1 act on busyFlow. Other ids toggle cancelledFlow, hide or show a dialog, clear
 * authFlow, or move the status to NEW and confirm. Each branch writes a fixed value, so calling it
 * twice gives the same result as calling it once, except id 4, which flips back.
 */
package app.booking.notes;

import app.model.InputStateValue;

import app.featureflags.TerminalStateViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class StateToggleAction implements Function0<Unit> {
   // selects which state change invoke() performs
   public final int classId;
   /**
    * Every branch writes this view model's flows or calls its setters. The field is final, so one
    * action always targets the same view model.
    */
   public final TerminalStateViewModel owner;

   public StateToggleAction(TerminalStateViewModel owner, int classId) {
      this.classId = classId;
      this.owner = owner;
   }

   /**
    * Returns the same Unit.INSTANCE for every classId; only the side effect differs.
    */
   @Override
   public Unit invoke() {
      switch(this.classId) {
      case 0: {
         MutableStateFlow flow = this.owner.busyFlow;
         Boolean value = Boolean.FALSE;
         // Dereferences flow so that a null field throws NullPointerException before any write.
         // The same check repeats in each Boolean branch.
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 1: {
         MutableStateFlow flow = this.owner.busyFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 2: {
         MutableStateFlow flow = this.owner.errorFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 3: {
         MutableStateFlow flow = this.owner.errorFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 4: {
         MutableStateFlow flow = this.owner.cancelledFlow;
         // Negates the current value: true ^ TRUE gives false and true ^ FALSE gives true. The
         // stored value is unboxed first, so a null in cancelledFlow throws NullPointerException.
         flow.setValue(true ^ (Boolean)flow.getValue());
         break;
      }
      case 5: {
         MutableStateFlow flow = this.owner.retryFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 6: {
         MutableStateFlow flow = this.owner.retryFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 7: {
         MutableStateFlow flow = this.owner.readyFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 8: {
         MutableStateFlow flow = this.owner.readyFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 9: {
         MutableStateFlow flow = this.owner.loadingFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 10: {
         MutableStateFlow flow = this.owner.loadingFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 11:
         // Only clears the confirmed flag; statusFlow keeps whatever it held.
         this.owner.setConfirmed(false);
         break;
      case 12: {
         InputStateValue state = InputStateValue.NEW;
         TerminalStateViewModel viewModel = this.owner;
         // Status is written before setConfirmed(true), so statusFlow already holds NEW when
         // confirmation is set.
         viewModel.statusFlow.setValue(state);
         viewModel.setConfirmed(true);
         break;
      }
      case 13: {
         MutableStateFlow flow = this.owner.pendingFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 14: {
         MutableStateFlow flow = this.owner.pendingFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 15:
         // Ids 15 and 17 change dialog visibility through the view model's setter rather than by
         // writing a flow field directly.
         this.owner.setDialogVisible(false);
         break;
      case 16:
         // authFlow is cleared before the dialog is hidden, whereas id 15 hides the dialog without
         // touching authFlow.
         this.owner.authFlow.setValue(null);
         this.owner.setDialogVisible(false);
         break;
      case 17:
         this.owner.setDialogVisible(true);
         break;
      case 18: {
         MutableStateFlow flow = this.owner.visibleFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 19: {
         MutableStateFlow flow = this.owner.visibleFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 20: {
         MutableStateFlow flow = this.owner.warningFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 21: {
         MutableStateFlow flow = this.owner.warningFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 22: {
         MutableStateFlow flow = this.owner.selectedFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 23: {
         MutableStateFlow flow = this.owner.selectedFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      case 24: {
         MutableStateFlow flow = this.owner.enabledFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.setValue(value);
         break;
      }
      default: {
         // Any classId above 24, or any negative value, ends here.
         MutableStateFlow flow = this.owner.enabledFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.setValue(value);
      }
      }

      return Unit.INSTANCE;
   }
}
