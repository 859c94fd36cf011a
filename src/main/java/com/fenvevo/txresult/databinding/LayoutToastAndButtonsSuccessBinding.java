/*
 * Binds the success block holding three buttons (done, print, send receipt) and a notification
 * toast. It can be inflated on its own, but FragmentTransactionSuccessBinding reaches it through
 * bind with a child view that is already inflated. bind checks the four children in a fixed order
 * and throws for the first one missing.
 */
package com.fenvevo.txresult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.designlib.circuitui.components.SumUpNotificationToast;
import com.fenvevo.txresult.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutToastAndButtonsSuccessBinding implements ViewBinding {
    public final SumUpButton btnDone;
    public final SumUpButton btnPrint;
    public final SumUpButton btnSendReceipt;
    /**
     * Root of the block; getRoot returns it, and it is the same view object that was passed to
     * bind.
     */
    private final ConstraintLayout rootView;
    public final SumUpNotificationToast toastNotification;

    public static LayoutToastAndButtonsSuccessBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutToastAndButtonsSuccessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached and added to viewGroup only when attachToParent is true; with a null
        // viewGroup that flag must stay false.
        View inflate = layoutInflater.inflate(R.layout.layout_toast_and_buttons_success, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private LayoutToastAndButtonsSuccessBinding(ConstraintLayout constraintLayout, SumUpButton sumUpButton, SumUpButton sumUpButton2, SumUpButton sumUpButton3, SumUpNotificationToast sumUpNotificationToast) {
        this.rootView = constraintLayout;
        this.btnDone = sumUpButton;
        this.btnPrint = sumUpButton2;
        this.btnSendReceipt = sumUpButton3;
        this.toastNotification = sumUpNotificationToast;
    }

    public static LayoutToastAndButtonsSuccessBinding bind(View view) {
        // Lookup order is done, print, send receipt, toast; id always holds the last id tried, so
        // a missing print button is reported as btn_print.
        int id = R.ViewIds.btn_done;
        SumUpButton sumUpButton = (SumUpButton) ViewBindings.findChildViewById(view, id);
        if (sumUpButton != null) {
            id = R.ViewIds.btn_print;
            SumUpButton sumUpButton2 = (SumUpButton) ViewBindings.findChildViewById(view, id);
            if (sumUpButton2 != null) {
                id = R.ViewIds.btn_send_receipt;
                SumUpButton sumUpButton3 = (SumUpButton) ViewBindings.findChildViewById(view, id);
                if (sumUpButton3 != null) {
                    id = R.ViewIds.toast_notification;
                    SumUpNotificationToast sumUpNotificationToast = (SumUpNotificationToast) ViewBindings.findChildViewById(view, id);
                    if (sumUpNotificationToast != null) {
                        // The passed view is cast to ConstraintLayout, so the included block's
                        // root must be one or this throws ClassCastException.
                        return new LayoutToastAndButtonsSuccessBinding((ConstraintLayout) view, sumUpButton, sumUpButton2, sumUpButton3, sumUpNotificationToast);
                    }
                }
            }
        }
        // getResourceName turns the failed id into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
