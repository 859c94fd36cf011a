/*
 * Abstract LinearLayout base with a single constructor that passes its Context straight to
 * LinearLayout.
 */
package app.amount;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {
    protected BaseLinearLayout(Context context) {
        super(context);
    }
}
