/*
 * Long-click listener that reports every long click as consumed by returning true, so no further
 * long-click handling follows.
 */
package app.amount;

import android.view.View;

import com.fenvevo.designlib.circuitui.components.SumUpTextField;

public final class TextFieldLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        int i = SumUpTextField.F;
        return true;
    }
}
