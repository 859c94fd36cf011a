/*
 * Focus listener that passes the SumUpTextField given at construction and the new focus state to
 * the static SumUpTextField.a; the view argument is ignored.
 */
package app.amount;

import android.view.View;

import com.fenvevo.designlib.circuitui.components.SumUpTextField;

public final class TextFieldFocusListener implements View.OnFocusChangeListener {
    public final SumUpTextField onFocusChange;

    public TextFieldFocusListener(SumUpTextField sumUpTextField) {
        this.onFocusChange = sumUpTextField;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        SumUpTextField.a(this.onFocusChange, z);
    }
}
