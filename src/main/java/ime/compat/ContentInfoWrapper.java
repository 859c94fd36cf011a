/*
 * Holds an InputContentInfoCompat so listeners receive committed content through one plain wrapper
 * type.
 */
package ime.compat;

import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentInfoWrapper {
    public final InputContentInfoCompat info;

    public ContentInfoWrapper(InputContentInfoCompat contentInfo) {
        this.info = contentInfo;
    }
}
