/*
 * Shows a warning status screen when the expected USB device is absent. It reuses the base connect
 * fragment's layout, supplies its status text, a warning icon and a circle tinted by the notify
 * color attribute, and appends a close button.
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

public class NoSoloUsbDeviceFragment extends GarneTecGenericConnectFragment {

    @Override
    public String getStatusText() {
        return getString(R.string.sumup_no_air_usb_device);
    }

    @Override
    /* adds a close button to the base layout */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A non-null parent makes inflate attach the close-button layout to the base view, so the
        // returned view already contains it; a base view that is not a ViewGroup throws
        // ClassCastException here.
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
