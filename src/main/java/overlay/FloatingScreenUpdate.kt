package overlay

import android.content.Context
import app.notifications.NotificationManager

/** The app's notifier over the application context, kept in AppState.notificationManager. */
class FloatingScreenUpdate(val context: Context) : NotificationManager
