/*
 * Adapts a Kotlin no-argument function to a View click listener: each click invokes the stored
 * action once and ignores the clicked view.
 */
package app.amount;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int variant;
    public final kotlin.jvm.functions.Function0 action;

    public ActionClickListener(int variant, kotlin.jvm.functions.Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Every branch, default included, makes the same call, so any variant value, negative or
        // above 3, gives the same result.
        switch (this.variant) {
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
            default:
                this.action.invoke();
                break;
        }
    }
}
