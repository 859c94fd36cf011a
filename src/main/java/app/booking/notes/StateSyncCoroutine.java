/*
 * Coroutine body that either copies the type and text of one note from a list into two mutable
 * states, or resets those states, depending on an input state. create copies the captured states
 * into a new instance bound to the given continuation. invoke runs that copy's invokeSuspend once,
 * and invokeSuspend does all the work without suspending. Both classId variants run identical
 * code.
 */
package app.booking.notes;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.model.InputStateValue;
import app.model.NoteType;

import app.model.Note;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class StateSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // selects which variant the coroutine runs
   public final int classId;
   /**
    * Holds an InputStateValue. Only CHANGE loads a note; every other value, null included, takes
    * the reset branch.
    */
   public final State state;
   public final State items;
   /**
    * Holds a Number that is read as an int index into items. It must be within the list's bounds
    * whenever state is CHANGE, or List.get throws IndexOutOfBoundsException.
    */
   public final State index;
   public final MutableState title;
   public final MutableState content;

   public StateSyncCoroutine(State state, State items, State index, MutableState title, MutableState content, Continuation continuation, int classId) {
      super(2, continuation);
      this.classId = classId;
      this.state = state;
      this.items = items;
      this.index = index;
      this.title = title;
      this.content = content;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The incoming value is ignored, and the copy differs from the receiver in its continuation.
      // Its classId is 0 when the receiver's is 0 and 1 otherwise.
      switch(this.classId) {
      case 0:
         return new StateSyncCoroutine(this.state, this.items, this.index, this.title, this.content, continuation, 0);
      default:
         return new StateSyncCoroutine(this.state, this.items, this.index, this.title, this.content, continuation, 1);
      }
   }

   /**
    * A fresh copy runs the body on each call. The result of invokeSuspend is dropped and Unit.INSTANCE is
    * returned in every case.
    */
   @Override
   public final Object invoke(Object scope, Object continuation) {
      switch(this.classId) {
      case 0: {
         StateSyncCoroutine coroutine = (StateSyncCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
         Unit unit = Unit.INSTANCE;
         coroutine.invokeSuspend(unit);
         return unit;
      }
      default: {
         StateSyncCoroutine coroutine = (StateSyncCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
         Unit unit = Unit.INSTANCE;
         coroutine.invokeSuspend(unit);
         return unit;
      }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit = Unit.INSTANCE;
      InputStateValue currentState;
      switch(this.classId) {
      case 0: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // Rethrows if the resumed result carries a failure, so a failed start never writes title
         // or content.
         ResultKt.throwOnFailure(result);
         currentState = (InputStateValue)this.state.getValue();
         if (currentState == InputStateValue.CHANGE) {
            // The list and index are read again for the text on the next line. Both writes
            // therefore come from the same note only if neither state changes in between.
            this.title.setValue(((Note)((List)this.items.getValue()).get(((Number)this.index.getValue()).intValue())).getType());
            this.content.setValue(((Note)((List)this.items.getValue()).get(((Number)this.index.getValue()).intValue())).getText());
         } else {
            this.title.setValue(NoteType.NORMAL);
            // In both branches title and content are always written together, so a reset never
            // leaves the text of an earlier note behind.
            this.content.setValue("");
         }

         return unit;
      }
      default: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         currentState = (InputStateValue)this.state.getValue();
         if (currentState == InputStateValue.CHANGE) {
            this.title.setValue(((Note)((List)this.items.getValue()).get(((Number)this.index.getValue()).intValue())).getType());
            this.content.setValue(((Note)((List)this.items.getValue()).get(((Number)this.index.getValue()).intValue())).getText());
         } else {
            this.title.setValue(NoteType.NORMAL);
            this.content.setValue("");
         }

         return unit;
      }
      }
   }
}
