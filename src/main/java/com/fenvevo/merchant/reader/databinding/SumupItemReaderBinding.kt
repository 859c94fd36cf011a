/*
 * Wraps one reader row: an icon and a name text view under a LinearLayout root. inflate makes a
 * new row, while bind adopts an inflated one, for example a recycled view.
 */
package com.fenvevo.merchant.reader.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.fenvevo.merchant.reader.R
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The views of layout/sumup_item_reader.xml that the code binds. */
class SumupItemReaderBinding private constructor(
    private val rootView: LinearLayout,
    val ivReaderIcon: ImageView,
    val tvReaderName: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The row is created detached. Only attachToParent true adds it to parent, which then must
         * not be null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SumupItemReaderBinding =
            bind(inflater.inflate(R.layout.sumup_item_reader, parent, false).also { if (attachToParent) parent!!.addView(it) })

        /**
         * Both children are looked up once by id. A root of any other type than LinearLayout
         * throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: android.view.View): SumupItemReaderBinding = SumupItemReaderBinding(
            view as LinearLayout,
            view.requireView(R.id.iv_reader_icon),
            view.requireView(R.id.tv_reader_name),
        )
    }
}
