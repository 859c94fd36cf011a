/*
 * Inflates the transaction failed layout and keeps typed references to its root and its dismiss
 * button. Both inflate overloads end in bind, which checks that the button exists before any
 * binding object is created, so a binding never holds a null button.
 */
package com.fenvevo.txresult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.txresult.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FragmentTransactionFailedBinding implements ViewBinding {
    public final SumUpButton btnDismiss;
    private final ConstraintLayout rootView;

    public static FragmentTransactionFailedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentTransactionFailedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false and then added by hand, so the view passed to bind is
        // the layout root rather than the parent; passing attachToParent true with a null
        // viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_transaction_failed, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private FragmentTransactionFailedBinding(ConstraintLayout constraintLayout, SumUpButton sumUpButton) {
        this.rootView = constraintLayout;
        this.btnDismiss = sumUpButton;
    }

    public static FragmentTransactionFailedBinding bind(View view) {
        int id = R.ViewIds.btn_dismiss;
        SumUpButton sumUpButton = (SumUpButton) ViewBindings.findChildViewById(view, id);
        if (sumUpButton != null) {
            // The view handed to bind must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentTransactionFailedBinding((ConstraintLayout) view, sumUpButton);
        }
        // When the button is absent, the exception message names the resource id that was looked
        // up, turned into its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
