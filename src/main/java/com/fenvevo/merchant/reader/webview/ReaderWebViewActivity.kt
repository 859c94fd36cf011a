/*
 * Hosts a single ReaderWebViewFragment for a URI passed as a string extra. getIntent builds that
 * intent, and onSafeCreate reads the extra back and shows the fragment.
 */
package com.fenvevo.merchant.reader.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.fenvevo.merchant.reader.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReaderWebViewActivity : Hilt_ReaderWebViewActivity() {

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.sumup_fragment_container)

        title = null

        val uri = intent.getStringExtra(EXTRA_WEB_VIEW_URI)

        // Without the extra there is no page to load, so the activity closes itself at once
        // instead of showing an empty container.
        if (uri == null) {
            finish()
            return
        }
        showFragment(
            ReaderWebViewFragment.newInstance(uri = Uri.parse(uri)),
            false,
        )
    }

    /**
     * Reports to the base activity that this screen needs no access token.
     */
    override fun requiresAccessToken(): Boolean = false

    companion object {
        const val EXTRA_WEB_VIEW_URI = "web_view_uri"
        fun getIntent(context: Context, uri: Uri): Intent =
            Intent(context, ReaderWebViewActivity::class.java).apply {
                // The URI is stored as a string so onSafeCreate can read it with getStringExtra
                // and parse it again.
                putExtra(EXTRA_WEB_VIEW_URI, uri.toString())
            }
    }
}
