package app.booking.notes;

import constants.InputStateValue;

import app.featureflags.TerminalStateViewModel;

import app.flow.k1_2;

import l9.a_2;

import lazy.z;

/**
 * Each classId maps to one fixed change on the view model, so an instance repeats the same change
 * every time invoke runs.
 */
public final class StateToggleAction implements a_2 {
   // selects which state change invoke() performs
   public final int classId;
   public final TerminalStateViewModel owner;

   public StateToggleAction(TerminalStateViewModel owner, int classId) {
      this.classId = classId;
      this.owner = owner;
   }

   /**
    * Returns the same z.a for every classId; only the side effect differs.
    */
   @Override
   public Object invoke() {
      switch(this.classId) {
      case 0: {
         k1_2 flow = this.owner.busyFlow;
         Boolean value = Boolean.FALSE;
         // getClass() is called only so a null flow field throws NullPointerException here; its
         // result is discarded.
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 1: {
         k1_2 flow = this.owner.busyFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 2: {
         k1_2 flow = this.owner.errorFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 3: {
         k1_2 flow = this.owner.errorFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 4: {
         k1_2 flow = this.owner.cancelledFlow;
         // Inverts the current value, so TRUE becomes FALSE and the reverse. Unboxing throws
         // NullPointerException if the flow holds null.
         flow.k((Object)null, true ^ (Boolean)flow.getValue());
         break;
      }
      case 5: {
         k1_2 flow = this.owner.retryFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 6: {
         k1_2 flow = this.owner.retryFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 7: {
         k1_2 flow = this.owner.readyFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 8: {
         k1_2 flow = this.owner.readyFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 9: {
         k1_2 flow = this.owner.loadingFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 10: {
         k1_2 flow = this.owner.loadingFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 11:
         this.owner.setConfirmed(false);
         break;
      case 12: {
         InputStateValue state = InputStateValue.NEW;
         TerminalStateViewModel viewModel = this.owner;
         // statusFlow is written before setConfirmed(true), so anything that call triggers finds
         // NEW already in place.
         viewModel.statusFlow.k((Object)null, state);
         viewModel.setConfirmed(true);
         break;
      }
      case 13: {
         k1_2 flow = this.owner.pendingFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 14: {
         k1_2 flow = this.owner.pendingFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 15:
         this.owner.setDialogVisible(false);
         break;
      case 16:
         // authFlow receives null before the dialog is hidden; classId 15 hides the dialog without
         // touching authFlow.
         this.owner.authFlow.j((Object)null);
         this.owner.setDialogVisible(false);
         break;
      case 17:
         this.owner.setDialogVisible(true);
         break;
      case 18: {
         k1_2 flow = this.owner.visibleFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 19: {
         k1_2 flow = this.owner.visibleFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 20: {
         k1_2 flow = this.owner.warningFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 21: {
         k1_2 flow = this.owner.warningFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 22: {
         k1_2 flow = this.owner.selectedFlow;
         Boolean value = Boolean.FALSE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 23: {
         k1_2 flow = this.owner.selectedFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      case 24: {
         k1_2 flow = this.owner.enabledFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.k((Object)null, value);
         break;
      }
      // Any classId outside 0 to 24 does the same as 24 and sets enabledFlow to TRUE.
      default: {
         k1_2 flow = this.owner.enabledFlow;
         Boolean value = Boolean.TRUE;
         flow.getClass();
         flow.k((Object)null, value);
      }
      }

      return z.a;
   }
}
