package app.featureflags;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
/**
 * The two text values start from empty strings and loading starts from false.
 */
public final class FormViewModel extends ViewModel {

    public final MutableStateFlow primary = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow("");
    public final MutableStateFlow secondary = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow("");
    public final MutableStateFlow loading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);


    /** "Vis besked": the message is shown in place of its button (loading cleared). */
    public final void showMessage() {
        this.loading.setValue(Boolean.FALSE);
    }
}
