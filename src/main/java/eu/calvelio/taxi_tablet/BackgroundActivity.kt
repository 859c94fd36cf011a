package eu.calvelio.taxi_tablet

import android.os.Bundle

/**
 * Background mode: the main screen, kept behind other apps while the app keeps its services (the
 * dispatch connection, the position); an offer brings it to the front again (DeviceAlerts.bringToFront).
 */
class BackgroundActivity : MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only as it first opens: recreated (a turn of the tablet) after an offer brought it forward, it stays in front.
        if (savedInstanceState == null) moveTaskToBack(true)
    }
}
