package eu.calvelio.taxi_tablet

import android.app.admin.DeviceAdminReceiver

/**
 * The app's device admin. As device owner the tablet locks itself to the app (StartupSequence
 * sets the lock-task package and the restrictions through it).
 */
class AdminReceiver : DeviceAdminReceiver()
