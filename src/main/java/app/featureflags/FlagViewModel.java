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
}
