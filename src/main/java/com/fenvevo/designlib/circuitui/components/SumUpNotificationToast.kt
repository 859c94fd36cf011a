/*
 * Inflates its own layout during construction, so the three child views exist before any setter
 * runs. The children are looked up lazily on first use and cached after that. The setters only
 * change text and visibility, and the dismiss listener is attached to the icon.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.amount.NotificationToastViews
import eu.calvelio.taxi_tablet.R

/**
 * The design library's in-screen notification: a title, a message and a dismiss icon. Dismissing
 * hides it and tells the listener.
 */
class SumUpNotificationToast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * These lookups are valid only after init has inflated the layout. NONE skips locking, so they
     * must be touched from one thread, as views are.
     */
    private val titleView by lazy(LazyThreadSafetyMode.NONE) { NotificationToastViews(this, 4)() as TextView }
    private val descriptionView by lazy(LazyThreadSafetyMode.NONE) { NotificationToastViews(this, 1)() as TextView }
    private val dismissIcon by lazy(LazyThreadSafetyMode.NONE) { NotificationToastViews(this, 2)() as AppCompatImageView }

    init {
        View.inflate(context, R.layout.sumup_notification_toast, this)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
        // A null or empty title collapses the title view so it takes no space; setMessage never
        // changes the message view's visibility.
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setMessage(message: CharSequence?) {
        descriptionView.text = message
    }

    /**
     * Each call replaces the previous click listener. The view is already GONE when the listener
     * runs.
     */
    fun setOnDismissClickedListener(listener: () -> Unit) {
        dismissIcon.setOnClickListener {
            visibility = View.GONE
            listener()
        }
    }
}
