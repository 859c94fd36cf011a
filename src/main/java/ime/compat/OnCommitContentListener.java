/*
 * Callback whose true return tells ContentCommitConnection that the content was handled, so it is
 * not forwarded.
 */
package ime.compat;

import android.os.Bundle;

public interface OnCommitContentListener {
    boolean onCommitContent(ContentInfoWrapper contentInfoWrapper, int i, Bundle bundle);
}
