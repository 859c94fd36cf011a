/*
 * Exposes the reader-selection layout: the header bar, the title and the RecyclerView that shows
 * the reader list. inflate builds a new view tree, and bind wraps one that already exists. Every
 * field points into the same tree as getRoot.
 */
package com.fenvevo.merchant.reader.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.fenvevo.merchant.reader.R
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import headerbar.HeaderBar

/** The views of layout/sumup_fragment_reader_selection.xml that the code binds. */
class SumupFragmentReaderSelectionBinding private constructor(
    private val rootView: LinearLayout,
    val headerBar: HeaderBar,
    val tvTitle: TextView,
    val rvReaderList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Leaving attachToParent false returns a detached root that callers attach themselves.
         * Passing true adds it to parent, which must then be non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SumupFragmentReaderSelectionBinding =
            bind(inflater.inflate(R.layout.sumup_fragment_reader_selection, parent, false).also { if (attachToParent) parent!!.addView(it) })

        /**
         * The three children are found by id once. The root cast to LinearLayout throws
         * ClassCastException for any other root type.
         */
        @JvmStatic
        fun bind(view: android.view.View): SumupFragmentReaderSelectionBinding = SumupFragmentReaderSelectionBinding(
            view as LinearLayout,
            view.requireView(R.id.header_bar),
            view.requireView(R.id.tv_title),
            view.requireView(R.id.rv_reader_list),
        )
    }
}
