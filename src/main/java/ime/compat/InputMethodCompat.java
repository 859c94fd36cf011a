/*
 * Static helpers that call newer platform methods on a NestedScrollView and on an EditorInfo; only
 * the velocity call is guarded against the method being missing.
 */
package ime.compat;

import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;

public abstract class InputMethodCompat {
    public static void applyFrameContentVelocity(NestedScrollView nestedScrollView, float velocity) {
        try {
            nestedScrollView.setFrameContentVelocity(velocity);
        } catch (LinkageError unused) {
            // Ignored where the platform lacks this method
        }
    }

    /**
     * This call is not wrapped in a try, so a LinkageError here reaches the caller.
     */
    public static void setStylusWritingEnabled(EditorInfo editorInfo, boolean enabled) {
        editorInfo.setStylusHandwritingEnabled(enabled);
    }
}
