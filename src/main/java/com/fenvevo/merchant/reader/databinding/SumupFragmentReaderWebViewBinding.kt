/*
 * Binds the web-view screen: an appcompat Toolbar, a SwipeRefreshLayout and the WebView inside it,
 * all under a LinearLayout root. inflate builds the tree, and bind wraps an existing one. No
 * WebView settings are applied here; the fields are plain references.
 */
package com.fenvevo.merchant.reader.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.fenvevo.merchant.reader.R
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The views of layout/sumup_fragment_reader_web_view.xml that the code binds. */
class SumupFragmentReaderWebViewBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val webViewCustom: WebView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root is inflated detached, with parent used only for layout params. It is added to
         * parent only when attachToParent is true, and then parent!! requires a non-null parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SumupFragmentReaderWebViewBinding =
            bind(inflater.inflate(R.layout.sumup_fragment_reader_web_view, parent, false).also { if (attachToParent) parent!!.addView(it) })

        /**
         * Children are resolved by id in constructor order. The cast throws ClassCastException
         * unless the root is a LinearLayout.
         */
        @JvmStatic
        fun bind(view: android.view.View): SumupFragmentReaderWebViewBinding = SumupFragmentReaderWebViewBinding(
            view as LinearLayout,
            view.requireView(R.id.toolbar),
            view.requireView(R.id.swipe_refresh_layout),
            view.requireView(R.id.web_view_custom),
        )
    }
}
