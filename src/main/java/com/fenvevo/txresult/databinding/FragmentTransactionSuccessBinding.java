/*
 * Binds the transaction success layout: an icon, three text views and an included block of buttons
 * and toast. bind looks each child up in a fixed order and stops at the first one missing; the
 * included block is bound through LayoutToastAndButtonsSuccessBinding, so its own children are
 * checked as well. Both inflate overloads go through bind, and a finished binding only holds views
 * that were actually found.
 */
package com.fenvevo.txresult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvevo.txresult.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FragmentTransactionSuccessBinding implements ViewBinding {
    public final ImageView ivSuccess;
    /**
     * Binding for the included toast and buttons block, created from the child view carrying the
     * notification_and_buttons id.
     */
    public final LayoutToastAndButtonsSuccessBinding notificationAndButtons;
    private final ConstraintLayout rootView;
    public final TextView tvAmount;
    public final TextView tvDetails;
    public final TextView tvTransactionSuccessful;

    public static FragmentTransactionSuccessBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentTransactionSuccessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // As on the failed screen: inflate detached, then attach by hand if asked; a true flag
        // with a null viewGroup throws at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_transaction_success, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private FragmentTransactionSuccessBinding(ConstraintLayout constraintLayout, ImageView imageView, LayoutToastAndButtonsSuccessBinding layoutToastAndButtonsSuccessBinding, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.ivSuccess = imageView;
        this.notificationAndButtons = layoutToastAndButtonsSuccessBinding;
        this.tvAmount = textView;
        this.tvDetails = textView2;
        this.tvTransactionSuccessful = textView3;
    }

    public static FragmentTransactionSuccessBinding bind(View view) {
        // id is reassigned before each lookup so that on failure it holds the first missing id;
        // for example, if tv_amount is absent the message names tv_amount even though the icon and
        // the included block were found.
        int id = R.ViewIds.iv_success;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.ViewIds.notification_and_buttons;
            View findChildViewById = ViewBindings.findChildViewById(view, id);
            if (findChildViewById != null) {
                // This nested bind can itself throw for a missing button or toast, before
                // tv_amount is ever looked up, and its message then names that inner view.
                LayoutToastAndButtonsSuccessBinding bind = LayoutToastAndButtonsSuccessBinding.bind(findChildViewById);
                id = R.ViewIds.tv_amount;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.ViewIds.tv_details;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.ViewIds.tv_transaction_successful;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            return new FragmentTransactionSuccessBinding((ConstraintLayout) view, imageView, bind, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
