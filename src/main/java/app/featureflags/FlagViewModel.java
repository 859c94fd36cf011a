package app.featureflags;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
 public final class FlagViewModel extends ViewModel {
    public final MutableStateFlow flag;

    /**
     * flag starts FALSE. This class has no setter for it.
     */
    public FlagViewModel() {
        Object valueF = Boolean.FALSE;
        this.flag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueF);
    }

    // uiC:
    /** The on-screen keyboard (overlay.KeyBoard) shows while [flag] is true. */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getKeyboardVisible() {
        return this.flag;
    }

    /** A tap outside the keys hides the keyboard. */
    public final void hideKeyboard() {
        this.flag.setValue(Boolean.FALSE);
    }
}
