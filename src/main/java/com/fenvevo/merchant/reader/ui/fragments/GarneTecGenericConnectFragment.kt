package com.fenvevo.merchant.reader.ui.fragments

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.fenvevo.merchant.reader.R

/**
 * A hint screen of the reader's connection: a status image (an icon on its background), a status text and a
 * primary button. The host hears the buttons as the fragment result [REQUEST_KEY]: [ACTION_PRIMARY], or
 * [ACTION_CLOSE] from a close button (R.id.btn_close) that a subclass adds.
 */
abstract class GarneTecGenericConnectFragment : Fragment() {
    abstract fun getStatusImageBackground(): Drawable

    abstract fun getStatusImageIcon(): Drawable

    abstract fun getStatusText(): String

    private lateinit var primaryButton: Button

    open fun initButtonsText() = setPrimaryButtonText(R.string.sumup_btn_retry)

    fun setPrimaryButtonText(@StringRes text: Int) = primaryButton.setText(text)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sumup_fragment_garnetec_generic_connect, container, false).also { view ->
            view.requireViewById<ImageView>(R.id.iv_status).setImageDrawable(LayerDrawable(arrayOf(getStatusImageBackground(), getStatusImageIcon())))
            view.requireViewById<TextView>(R.id.tv_status).text = getStatusText()
            primaryButton = view.requireViewById(R.id.btn_primary)
            initButtonsText()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        primaryButton.setOnClickListener { report(ACTION_PRIMARY) }
        view.findViewById<View>(R.id.btn_close)?.setOnClickListener { report(ACTION_CLOSE) }
    }

    private fun report(action: String) = parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_ACTION to action))

    companion object {
        const val REQUEST_KEY = "garnetec_connect"
        const val KEY_ACTION = "action"
        const val ACTION_PRIMARY = "primary"
        const val ACTION_CLOSE = "close"
    }
}
