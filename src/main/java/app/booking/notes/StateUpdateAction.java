/*
 * Callback tied to one list position. classId 0 switches the view model into CHANGE mode for that
 * index and confirms; any other classId removes that position from sortFlow.
 */
package app.booking.notes;

import java.util.ArrayList;
import java.util.Collection;

import app.model.InputStateValue;

import app.featureflags.TerminalStateViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class StateUpdateAction implements Function0 {
   // selects which state change invoke() performs
   public final int classId;
   public final TerminalStateViewModel viewModel;
   public final int index;

   public StateUpdateAction(TerminalStateViewModel viewModel, int index, int classId) {
      this.classId = classId;
      this.viewModel = viewModel;
      this.index = index;
   }

   @Override
   public Object invoke() {
      switch(this.classId) {
      case 0:
         InputStateValue state = InputStateValue.CHANGE;
         TerminalStateViewModel target = this.viewModel;
         target.statusFlow.setValue(state);
         // Status and index are both written before setConfirmed(true), so both are already in
         // place when confirmation is set.
         target.indexFlow.setValue(this.index);
         target.setConfirmed(true);
         break;
      default:
         MutableStateFlow sortFlow = this.viewModel.sortFlow;
         // Edits a copy rather than the list itself, so sortFlow receives a new object. remove
         // takes an int and deletes by position: [a, b, c] with index 1 becomes [a, c]. An index
         // outside the list throws IndexOutOfBoundsException and leaves sortFlow unchanged.
         ArrayList list = (ArrayList) CollectionsKt.toMutableList((Collection)sortFlow.getValue());
         list.remove(this.index);
         sortFlow.setValue(list);
      }

      return Unit.INSTANCE;
   }
}
