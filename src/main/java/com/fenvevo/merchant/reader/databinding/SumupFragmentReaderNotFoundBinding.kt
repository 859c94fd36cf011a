/*
 * Binds the reader-not-found screen: the header bar, icon, title, description, a help text and two
 * buttons, one to connect and one to start a new setup. It can be built by inflating the layout or
 * by wrapping an existing view tree, and getRoot hands back its LinearLayout root.
 */
package com.fenvevo.merchant.reader.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.fenvevo.merchant.reader.R
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import headerbar.HeaderBar

/** The views of layout/sumup_fragment_reader_not_found.xml that the code binds. */
class SumupFragmentReaderNotFoundBinding private constructor(
    private val rootView: LinearLayout,
    val headerBar: HeaderBar,
    val ivIcon: ImageView,
    val tvTitle: TextView,
    val tvDescription: TextView,
    val tvHelp: TextView,
    val btnConnect: Button,
    val btnNewSetup: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflation never attaches directly; the root is added to parent afterwards only when
         * attachToParent is true. That case dereferences parent with !!, so null is not allowed
         * there.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SumupFragmentReaderNotFoundBinding =
            bind(inflater.inflate(R.layout.sumup_fragment_reader_not_found, parent, false).also { if (attachToParent) parent!!.addView(it) })

        /**
         * Lookups follow the constructor's parameter order and happen once. A root that is not a
         * LinearLayout throws ClassCastException here.
         */
        @JvmStatic
        fun bind(view: android.view.View): SumupFragmentReaderNotFoundBinding = SumupFragmentReaderNotFoundBinding(
            view as LinearLayout,
            view.requireView(R.id.header_bar),
            view.requireView(R.id.iv_icon),
            view.requireView(R.id.tv_title),
            view.requireView(R.id.tv_description),
            view.requireView(R.id.tv_help),
            view.requireView(R.id.btn_connect),
            view.requireView(R.id.btn_new_setup),
        )
    }
}
