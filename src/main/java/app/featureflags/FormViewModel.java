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


    // The message popup's (ui.content.CardComposable) sender, text and sensitive flag, as TelegramHandler names them.
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<String> getSender() { return this.primary; }

    @SuppressWarnings("unchecked")
    public final MutableStateFlow<String> getText() { return this.secondary; }

    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getSensitive() { return this.loading; }

    /** "Vis besked": the message is shown in place of its button (loading cleared). */
    public final void showMessage() {
        this.loading.setValue(Boolean.FALSE);
    }
}
