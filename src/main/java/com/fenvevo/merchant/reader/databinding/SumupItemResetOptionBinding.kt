/*
 * Wraps one reset-option row: an icon, a title, a description, and three status views, namely a
 * progress bar, a confirmation image and a navigation icon. The binding only hands out references;
 * which status view shows is left to the code that sets their visibility.
 */
package com.fenvevo.merchant.reader.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.fenvevo.merchant.reader.R
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The views of layout/sumup_item_reset_option.xml that the code binds. */
class SumupItemResetOptionBinding private constructor(
    private val rootView: LinearLayout,
    val ivIcon: ImageView,
    val tvTitle: TextView,
    val tvDescription: TextView,
    val progressBar: ProgressBar,
    val ivConfirmation: ImageView,
    val ivNavigationIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root is inflated without attaching, so parent only provides layout params.
         * attachToParent true adds it afterwards and needs parent to be non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SumupItemResetOptionBinding =
            bind(inflater.inflate(R.layout.sumup_item_reset_option, parent, false).also { if (attachToParent) parent!!.addView(it) })

        /**
         * Six children are resolved by id, once, in constructor order. The cast throws
         * ClassCastException if the row's root is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: android.view.View): SumupItemResetOptionBinding = SumupItemResetOptionBinding(
            view as LinearLayout,
            view.requireView(R.id.iv_icon),
            view.requireView(R.id.tv_title),
            view.requireView(R.id.tv_description),
            view.requireView(R.id.progress_bar),
            view.requireView(R.id.iv_confirmation),
            view.requireView(R.id.iv_navigation_icon),
        )
    }
}
