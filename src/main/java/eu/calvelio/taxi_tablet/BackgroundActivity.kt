package eu.calvelio.taxi_tablet

import android.os.Bundle
import androidx.activity.ComponentActivity

/**
 * Background mode: the app keeps its services (the dispatch connection, the position) and leaves
 * the screen to other apps; an offer brings it to the front again.
 */
class BackgroundActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moveTaskToBack(true)
    }
}
