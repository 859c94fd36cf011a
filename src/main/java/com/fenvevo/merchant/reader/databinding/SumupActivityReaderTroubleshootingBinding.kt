/*
 * Wraps the inflated troubleshooting layout, whose root is a FrameLayout. It binds no child views,
 * so the root is all that callers get.
 */
package com.fenvevo.merchant.reader.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.fenvevo.merchant.reader.R
import android.widget.FrameLayout

/** The views of layout/sumup_activity_reader_troubleshooting.xml that the code binds. */
class SumupActivityReaderTroubleshootingBinding private constructor(
    private val rootView: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Inflates with attachToParent false so the root still takes its layout params from
         * parent, then adds it only on request. Passing true with a null parent throws
         * NullPointerException at parent!!.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SumupActivityReaderTroubleshootingBinding =
            bind(inflater.inflate(R.layout.sumup_activity_reader_troubleshooting, parent, false).also { if (attachToParent) parent!!.addView(it) })

        /**
         * The cast throws ClassCastException if the layout's root is not a FrameLayout.
         */
        @JvmStatic
        fun bind(view: android.view.View): SumupActivityReaderTroubleshootingBinding = SumupActivityReaderTroubleshootingBinding(
            view as FrameLayout,
        )
    }
}
