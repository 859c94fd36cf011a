/*
 * Wraps a no-argument action so it can be passed as a Function0, and invoking the wrapper runs the
 * stored action. Indices 17 and 21 tolerate a null action. Every other index, including any
 * outside 0 to 28, calls the action directly and so needs it to be non-null. Each path returns
 * Unit.INSTANCE.
 */
package app.ui.layout;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class InvokeAction implements Function0<Unit> {

   /**
    * Selects the switch case in invoke; only 17 and 21 behave differently from the rest.
    */
   public final int index;

   /**
    * May be null only when index is 17 or 21; every other index calls it unconditionally, so a
    * null there throws NullPointerException.
    */
   public final Function0 action;

   public InvokeAction(int index, Function0 action) {
      this.index = index;
      this.action = action;
   }

   @Override
   public final Unit invoke() {
      // For example, index 3 with a non-null action runs it once, and index 17 with a null action
      // does nothing and returns Unit.
      switch (this.index) {
         case 0:
            this.action.invoke();
            break;
         case 1:
            this.action.invoke();
            break;
         case 2:
            this.action.invoke();
            break;
         case 3:
            this.action.invoke();
            break;
         case 4:
            this.action.invoke();
            break;
         case 5:
            this.action.invoke();
            break;
         case 6:
            this.action.invoke();
            break;
         case 7:
            this.action.invoke();
            break;
         case 8:
            this.action.invoke();
            break;
         case 9:
            this.action.invoke();
            break;
         case 10:
            this.action.invoke();
            break;
         case 11:
            this.action.invoke();
            break;
         case 12:
            this.action.invoke();
            break;
         case 13:
            this.action.invoke();
            break;
         case 14:
            this.action.invoke();
            break;
         case 15:
            this.action.invoke();
            break;
         case 16:
            this.action.invoke();
            break;
         case 17: {
            // The action is optional here
            Function0 action = this.action;
            if (action != null) {
               action.invoke();
            }
            return Unit.INSTANCE;
         }
         case 18:
            this.action.invoke();
            break;
         case 19:
            this.action.invoke();
            break;
         case 20:
            this.action.invoke();
            break;
         case 21: {
            // The action is optional here
            Function0 action = this.action;
            if (action != null) {
               action.invoke();
            }
            return Unit.INSTANCE;
         }
         case 22:
            this.action.invoke();
            break;
         case 23:
            this.action.invoke();
            break;
         case 24:
            this.action.invoke();
            break;
         case 25:
            this.action.invoke();
            break;
         case 26:
            this.action.invoke();
            break;
         case 27:
            this.action.invoke();
            break;
         case 28:
            this.action.invoke();
            break;
         // Negative indices and indices above 28 land here and call the action the same way as the
         // numbered cases.
         default:
            this.action.invoke();
            break;
      }
      return Unit.INSTANCE;
   }
}
