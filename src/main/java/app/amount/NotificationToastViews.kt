/*
 * Wraps a SumUpNotificationToast in a function that runs a fresh `findViewById` on each call. The
 * child is picked by `which`: 0 action, 1 description, 2 dismiss icon, 3 icon, and any other
 * value, including negatives, the title. The result is typed Any?, so callers must cast it.
 */
package app.amount

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.fenvevo.designlib.circuitui.components.SumUpNotificationToast
import eu.calvelio.taxi_tablet.R

// Looks up one of the toast's child views, chosen by [which]
internal class NotificationToastViews(
    private val toast: SumUpNotificationToast,
    private val which: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (which) {
            0 -> toast.findViewById<TextView>(R.id.tv_notification_toast_action)
            1 -> toast.findViewById<TextView>(R.id.tv_notification_toast_description)
            2 -> toast.findViewById<AppCompatImageView>(R.id.iv_notification_toast_dismiss_icon)
            3 -> toast.findViewById<AppCompatImageView>(R.id.iv_notification_toast_icon)
            else -> toast.findViewById<TextView>(R.id.tv_notification_toast_title)
        }
    }
}
