/*
 * On a view's first attach to a window, it unregisters itself and asks ViewCompat to dispatch
 * window insets to the view; detaching does nothing.
 */
package app.text.layout;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class InsetsOnAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
        // Detach the listener to ensure it only runs once
        v.removeOnAttachStateChangeListener(this);

        ViewCompat.requestApplyInsets(v);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
