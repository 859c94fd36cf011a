/*
 * TextWatcher whose three callbacks do nothing; subclasses may override beforeTextChanged and
 * afterTextChanged, but onTextChanged is final and stays empty.
 */
package app.text.layout;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public final  void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
}
