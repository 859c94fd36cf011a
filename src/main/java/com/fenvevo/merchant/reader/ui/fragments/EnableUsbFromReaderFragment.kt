/*
 * Fills the card reader connect screen for the case where USB has to be turned on from the reader.
 * It shows a warning icon on a circle tinted with the notify colour attribute, a prompt text and a
 * single retry button. The layout itself comes from the parent's onCreateView, and a close button
 * is inflated into it.
 */
package com.fenvevo.merchant.reader.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvevo.merchant.reader.R
import androidx.appcompat.content.res.AppCompatResources
import com.fenvevo.base.common.util.getColoredDrawable

class EnableUsbFromReaderFragment : GarneTecGenericConnectFragment() {
    override fun getStatusImageBackground(): Drawable {
        return getColoredDrawable(
            requireContext(),
            R.drawable.generic_circle,
            eu.calvelio.taxi_tablet.R.attr.sumupColorNotify
        )
    }

    override fun getStatusImageIcon(): Drawable {
        // The !! throws if the drawable cannot be loaded, rather than passing on a null icon.
        return AppCompatResources.getDrawable(requireContext(), R.drawable.sumup_vector_warning)!!
    }

    override fun getStatusText(): String {
        return getString(R.string.sumup_turn_on_usb_from_reader)
    }


    override fun initButtonsText() {
        setPrimaryButtonText(R.string.sumup_btn_retry)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        getLayoutInflater(savedInstanceState).apply {
            // Inflates the close button into the root view returned by the parent, so that root
            // must be a ViewGroup or the cast throws.
            inflate(R.layout.sumup_button_close, view as ViewGroup)
        }
        return view
    }
}
