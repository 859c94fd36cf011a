/*
 * Builds and shows a custom toast for each USB connection state and switches to the main
 * dispatcher to do so. Each state maps to a toast style and a message. The layout is inflated
 * under one theme, with a second theme layered on top if inflation fails. The message fills the
 * title, the description is hidden, and the icon and the background border are tinted with the
 * style's color before the toast is placed at the bottom.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.merchant.reader.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.withContext
import theme.getColor
import toast.ToastStyle

class UsbPlugAndPlayToastHelper @Inject constructor(
    @ApplicationContext
    val context: Context,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) {
    enum class ConnectionState {
        USB_CONNECTION_SUCCESSFUL,
        USB_CONNECTION_FAILED,
        USB_DISCONNECTED,
    }

    suspend fun showToast(connectionState: ConnectionState) {
        // Callers run on the IO dispatcher, while inflating views and showing a toast must happen
        // on the main thread.
        withContext(dispatcherProvider.main) {
            // Only a successful connection uses the Confirm style; a failure and a disconnect both
            // use Notify and differ only in the message text.
            val (style, messageRes) = when (connectionState) {
                ConnectionState.USB_CONNECTION_SUCCESSFUL -> ToastStyle.Confirm to R.string.sumup_solo_plug_and_play_connection_success_message
                ConnectionState.USB_CONNECTION_FAILED -> ToastStyle.Notify to R.string.sumup_solo_plug_and_play_connection_failure_message
                ConnectionState.USB_DISCONNECTED -> ToastStyle.Notify to R.string.sumup_solo_plug_and_play_connection_disconnected_message
            }
            var themeWrapper = ContextThemeWrapper(context, R.style.SumUpTheme)
            val message = context.resources.getString(messageRes)
            val title: String? = message

            val toastLayout =
                try {
                    // A null result is turned into an InflateException so that it also takes the
                    // fallback path below.
                    LayoutInflater.from(themeWrapper).inflate(R.layout.sumup_notification_toast, null)
                        ?: throw InflateException()
                } catch (e: InflateException) {
                    // The fallback wraps the first wrapper rather than the raw context. If this
                    // second inflation also fails, the exception leaves showToast and no toast
                    // appears.
                    val fallbackThemeWrapper = ContextThemeWrapper(themeWrapper, R.style.CircuitUITheme)
                    // The fallback theme is also used for the rest of the toast
                    themeWrapper = fallbackThemeWrapper
                    LayoutInflater.from(fallbackThemeWrapper).inflate(R.layout.sumup_notification_toast, null)!!
                }

            toastLayout.findViewById<TextView>(R.id.tv_notification_toast_title)?.apply {
                text = title
                // A blank message hides the title row entirely.
                visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            toastLayout.findViewById<TextView>(R.id.tv_notification_toast_description)?.apply {
                text = null
                visibility = View.GONE
            }

            // Does nothing when the icon view is absent. Its color is resolved against the
            // application context, whereas the border color below uses themeWrapper.
            fun applyStyle(
                imageView: AppCompatImageView?,
                @DrawableRes iconResId: Int,
                @AttrRes colorAttribute: Int,
            ) = imageView?.run {
                setImageResource(iconResId)
                setColorFilter(getColor(context, colorAttribute))
                visibility = View.VISIBLE
            }
            applyStyle(
                imageView = toastLayout.findViewById(R.id.iv_notification_toast_icon),
                iconResId = style.iconRes,
                colorAttribute = style.colorRes,
            )

            // The cast throws ClassCastException if the background resource is not a
            // GradientDrawable.
            val background = (
                themeWrapper.getDrawable(R.drawable.sumup_notification_toast_background)
                    as GradientDrawable
                ).apply {
                // The dimension is truncated to whole pixels; for example, 1.5 becomes 1.
                val stroke = themeWrapper.resources.getDimension(R.dimen.sumup_notification_toast_stroke_size).toInt()
                setStroke(stroke, getColor(themeWrapper, style.colorRes))
            }
            toastLayout.background = background

            val toast = Toast(themeWrapper)
            toast.view = toastLayout
            toast.duration = Toast.LENGTH_LONG
            val bottomMargin =
                themeWrapper.resources.getDimension(R.dimen.sumup_simple_toast_margin_bottom).toInt()
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER, 0, bottomMargin)
            val topBottomMargin = context.resources.getDimension(R.dimen.margin_16x).toInt()
            // This replaces the gravity and offset set just above. The toast ends up at the
            // bottom, with margin_16x from the application context's resources as its y offset.
            toast.setGravity(Gravity.BOTTOM, 0, topBottomMargin)
            toast.show()
        }
    }
}
