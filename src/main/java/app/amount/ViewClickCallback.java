/*
 * Single-method callback that receives the view that was clicked.
 */
package app.amount;

import android.view.View;

public interface ViewClickCallback {
    void onViewClicked(View view);
}
