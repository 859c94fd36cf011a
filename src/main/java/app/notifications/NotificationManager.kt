package app.notifications

/** What AppState keeps as the app's notifier (Taxi_Tablet sets an overlay.FloatingScreenUpdate); no caller uses a member yet. */
interface NotificationManager
