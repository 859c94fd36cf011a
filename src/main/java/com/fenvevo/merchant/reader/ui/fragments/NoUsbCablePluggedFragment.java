/*
 * Status screen for when no USB device is detected, built on the base connect fragment: the
 * overrides give the text and a warning icon over a circle colored from the notify attribute, and
 * onCreateView adds a close button.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.base.common.util.DrawableUtilsKt;
import androidx.appcompat.content.res.AppCompatResources;

public class NoUsbCablePluggedFragment extends GarneTecGenericConnectFragment {

    @Override
    public String getStatusText() {
        return getString(R.string.sumup_no_usb_device);
    }

    @Override
    /* adds a close button to the base layout */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Inflating into the base view with that view as parent attaches the close button directly
        // to it, so no further addView is needed; the cast fails if the base layout root is not a
        // ViewGroup.
        getLayoutInflater(savedInstanceState).inflate(R.layout.sumup_button_close, (ViewGroup) view);
        return view;
    }

    @Override
    public Drawable getStatusImageBackground() {
        return DrawableUtilsKt.getColoredDrawable(getContext(), R.drawable.generic_circle,
                eu.calvelio.taxi_tablet.R.attr.sumupColorNotify);
    }

    @Override
    public Drawable getStatusImageIcon() {
        return AppCompatResources.getDrawable(requireContext(), R.drawable.sumup_vector_warning);
    }
}
