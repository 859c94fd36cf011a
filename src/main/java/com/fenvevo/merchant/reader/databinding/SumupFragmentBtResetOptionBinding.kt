/*
 * Holds typed references to the reset-option layout: the header bar, title, description, a
 * RecyclerView for the options and a connect button. inflate creates the views, while bind adopts
 * a root that is already inflated. The fields never change after construction.
 */
package com.fenvevo.merchant.reader.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.fenvevo.merchant.reader.R
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import headerbar.HeaderBar

/** The views of layout/sumup_fragment_bt_reset_option.xml that the code binds. */
class SumupFragmentBtResetOptionBinding private constructor(
    private val rootView: LinearLayout,
    val headerBar: HeaderBar,
    val tvTitle: TextView,
    val tvDescription: TextView,
    val rvResetOption: RecyclerView,
    val btnConnect: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * parent supplies layout params during inflation even when nothing is attached.
         * attachToParent true adds the root with addView and requires parent to be non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SumupFragmentBtResetOptionBinding =
            bind(inflater.inflate(R.layout.sumup_fragment_bt_reset_option, parent, false).also { if (attachToParent) parent!!.addView(it) })

        /**
         * The ids are resolved once, so the fields stay valid for as long as this view tree lives.
         * Any root other than a LinearLayout fails the cast.
         */
        @JvmStatic
        fun bind(view: android.view.View): SumupFragmentBtResetOptionBinding = SumupFragmentBtResetOptionBinding(
            view as LinearLayout,
            view.requireView(R.id.header_bar),
            view.requireView(R.id.tv_title),
            view.requireView(R.id.tv_description),
            view.requireView(R.id.rv_reset_option),
            view.requireView(R.id.btn_connect),
        )
    }
}
