/*
 * Click handler that opens or closes an edit field, doing nothing while enabled is true. Opening
 * clears text and sets changed to true before expanded flips; closing only flips expanded, so
 * typed text survives. For example, with expanded false the result is text "", changed true and
 * expanded true.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.MutableState;

public final class ToggleEditAction implements kotlin.jvm.functions.Function0 {
    public final boolean enabled;
    public final MutableState expanded;
    public final MutableState text;
    public final MutableState changed;

    public ToggleEditAction(final boolean enabled, final MutableState expanded, final MutableState text, final MutableState changed) {
        this.enabled = enabled;
        this.expanded = expanded;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke() {
        if (!this.enabled) {
            if (!(Boolean) this.expanded.getValue()) {
                this.text.setValue("");
                this.changed.setValue(true);
            }
            this.expanded.setValue(!(Boolean) this.expanded.getValue());
        }
        return kotlin.Unit.INSTANCE;
    }
}
