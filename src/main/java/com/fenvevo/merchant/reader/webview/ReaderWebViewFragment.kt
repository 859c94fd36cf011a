/*
 * Shows a web page in a WebView with a toolbar, pull-to-refresh and back/forward menu items.
 * newInstance stores the URI in the arguments. onViewCreated sets up the app bar, the WebView
 * client and the refresh listener, then loads the page. The swipe-refresh spinner serves as the
 * loading indicator: loads and reloads turn it on, and the client turns it off when a page
 * finishes or fails. A finished page also sets the toolbar title and can invalidate the menu, so
 * onPrepareOptionsMenu shows only the navigation items the history allows.
 */
package com.fenvevo.merchant.reader.webview

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenvevo.merchant.reader.databinding.SumupFragmentReaderWebViewBinding
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import dagger.hilt.android.AndroidEntryPoint
import eu.calvelio.taxi_tablet.R
import javax.inject.Inject

@AndroidEntryPoint
class ReaderWebViewFragment : Hilt_ReaderWebViewFragment() {

    companion object {
        /**
         * This is the argument key under which newInstance stores the URI's string form.
         * onViewCreated reads it back.
         */
        const val KEY_WEB_VIEW_URI = "key_web_view_uri"

        @JvmStatic
        fun newInstance(uri: Uri): ReaderWebViewFragment {
            return ReaderWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_WEB_VIEW_URI, uri.toString())
                }
            }
        }
    }

    private var _binding: SumupFragmentReaderWebViewBinding? = null
    /**
     * This throws outside the span from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var observabilityAdapter: ReaderObservabilityAdapterApi

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): LinearLayout {
        _binding = SumupFragmentReaderWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The client and settings must be in place before loadWebPage. Otherwise the first load's
        // onPageFinished would not reach the custom client, and the spinner would stay on.
        initUI()

        (arguments?.get(KEY_WEB_VIEW_URI) as String).let {
            loadWebPage(it)
        }
    }

    private fun initUI() {
        initAppBar()
        initWebView()
        initListeners()
    }

    private fun initAppBar() {
        // requireActivity throws IllegalStateException when the fragment is detached. That case is
        // logged rather than crashing, and the toolbar setup is then skipped.
        try {
            val supportActivity = requireActivity() as AppCompatActivity

            supportActivity.apply {

                setSupportActionBar(binding.toolbar)

                val actionBar = supportActivity.supportActionBar
                actionBar?.let {
                    actionBar.apply {
                        setDisplayHomeAsUpEnabled(true)
                        setDisplayShowHomeEnabled(true)

                        setHomeAsUpIndicator(R.drawable.sumup_ic_close_16)
                    }
                }
            }

            // This is needed so the options-menu callbacks below are called for this fragment.
            setHasOptionsMenu(true)

        } catch (e: IllegalStateException) {
            observabilityAdapter.logException("initAppBar() called: Fragment $this not attached to an activity!")
        }
    }

    private fun initListeners() {
        // Pull-to-refresh reloads the page currently shown, which may differ from the URI passed
        // in.
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadWebView()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        with(binding.webViewCustom) {
            val settings = settings
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                cacheMode = WebSettings.LOAD_DEFAULT
                userAgentString = "AndroidWebView"
            }

            // Both callbacks end by hiding the spinner, so a failed load does not leave it
            // running.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    if (view != null) {
                        // The toolbar title follows the loaded page's document title.
                        binding.toolbar.title = view.title
                        updateBackForwardNavigation(view)
                    }
                    showProgress(false)
                    super.onPageFinished(view, url)
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?,
                ) {
                    // The dialog's retry button calls reloadWebView, which turns the spinner back
                    // on.
                    showErrorMessageDialog(com.fenvevo.merchant.reader.R.string.sumup_error_io)
                    showProgress(false)
                }
            }
        }
    }

    private fun loadWebPage(uri: String) {
        showProgress(true)
        binding.webViewCustom.apply {
            loadUrl(uri)
        }
    }

    private fun reloadWebView() {
        showProgress(true)
        binding.webViewCustom.apply {
            reload()
        }
    }

    private fun showErrorMessageDialog(message: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(com.fenvevo.merchant.reader.R.string.sumup_btn_retry) { _, _ ->
                reloadWebView()
            }
            .setTitle(com.fenvevo.merchant.reader.R.string.sumup_error)
            .setMessage(message)
            .setCancelable(true)
            .create()
            .show()
    }

    private fun showProgress(isLoading: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = isLoading
    }

    private fun updateBackForwardNavigation(view: WebView) {
        // The menu is invalidated only when there is history in some direction. With none, the
        // items keep whatever visibility they last had.
        if (view.canGoForward() || view.canGoBack()) {
            // Force the menu to redraw, running onPrepareOptionsMenu to update the navigation items
            try {
                requireActivity().invalidateOptionsMenu()
            } catch (e: IllegalStateException) {
                observabilityAdapter.logException("updateBackForwardNavigation: Fragment $this not attached to an activity!")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.fenvevo.merchant.reader.R.menu.menu_webview_options, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the binding is dropped, because once _binding is null it
        // can no longer be reached.
        with(binding.webViewCustom) {
            destroy()
        }
        _binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.fenvevo.merchant.reader.R.id.menu_refresh -> {
                reloadWebView()
            }

            com.fenvevo.merchant.reader.R.id.menu_back_nav -> {
                // The canGoBack check makes a press with no back history do nothing. The same
                // applies to forward below.
                if (binding.webViewCustom.canGoBack()) binding.webViewCustom.goBack()
            }

            com.fenvevo.merchant.reader.R.id.menu_forward_nav -> {
                if (binding.webViewCustom.canGoForward()) binding.webViewCustom.goForward()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val backNavigation = menu.findItem(com.fenvevo.merchant.reader.R.id.menu_back_nav)
        val forwardNavigation = menu.findItem(com.fenvevo.merchant.reader.R.id.menu_forward_nav)

        // Visibility is recomputed from the current history each time the menu is prepared. On
        // first display both items are hidden, because nothing has been visited yet.
        backNavigation.isVisible = binding.webViewCustom.canGoBack()
        forwardNavigation.isVisible = binding.webViewCustom.canGoForward()
    }
}
