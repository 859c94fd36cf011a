/*
 * Touch listener that passes every event to the SumUpTextField given at construction and returns
 * its onTouchEvent result as whether the event was consumed.
 */
package app.amount;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvevo.designlib.circuitui.components.SumUpTextField;

public final class TextFieldTouchListener implements View.OnTouchListener {
    public final EditText getInnerTextField;
    public final SumUpTextField onTouch;

    public TextFieldTouchListener(EditText editText, SumUpTextField sumUpTextField) {
        this.getInnerTextField = editText;
        this.onTouch = sumUpTextField;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EditText editText = this.getInnerTextField;
        SumUpTextField sumUpTextField = this.onTouch;
        int i = SumUpTextField.F;
        // Action 1 is MotionEvent.ACTION_UP: on release a runnable built from the edit text is
        // posted to its queue, so it runs after this event has been dispatched.
        if (motionEvent.getAction() == 1) {
            editText.post(new androidx.compose.material.ripple.a_2(editText, 13));
        }
        return sumUpTextField.onTouchEvent(motionEvent);
    }
}
