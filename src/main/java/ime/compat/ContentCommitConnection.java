/*
 * Wraps an InputConnection so that rich content committed by an input method is first offered to
 * an OnCommitContentListener, and is passed on to the wrapped connection only when the listener
 * declines it.
 */
package ime.compat;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final OnCommitContentListener listener;

    public ContentCommitConnection(InputConnection inputConnection, OnCommitContentListener onCommitContentListener) {
        // Passing false means the wrapped target cannot be replaced later.
        super(inputConnection, false);
        this.listener = onCommitContentListener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        // The || short-circuits, so a true from the listener skips the wrapped connection
        // entirely. A null inputContentInfo reaches the listener as a null wrapper, not as a
        // wrapper around null.
        return this.listener.onCommitContent(inputContentInfo == null ? null : new ContentInfoWrapper(InputContentInfoCompat.wrap(inputContentInfo)), i, bundle) || super.commitContent(inputContentInfo, i, bundle);
    }
}
