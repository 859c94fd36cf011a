/*
 * Click listener that ties a TransactionSuccessFragment to one of two handler paths by a fixed
 * integer id, so the fragment can register this one class with different ids.
 */
package com.fenvevo.txresult.success;

import android.view.View;

public final class TransactionSuccessClickListener implements View.OnClickListener {
    public final int clickId;
    public final TransactionSuccessFragment fragment;

    public TransactionSuccessClickListener(TransactionSuccessFragment fragment, int clickId) {
        this.clickId = clickId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Dispatches to one of two fragment handlers, chosen by clickId
        switch (this.clickId) {
            // Only id 0 reaches the primary handler; any other value, including negatives, falls
            // to the secondary one, so clickId 5 calls onSecondaryActionClick.
            case 0:
                TransactionSuccessFragment.onPrimaryActionClick(this.fragment, view);
                return;
            default:
                TransactionSuccessFragment.onSecondaryActionClick(this.fragment, view);
                return;
        }
    }
}
