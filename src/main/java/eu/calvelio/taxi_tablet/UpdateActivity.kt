package eu.calvelio.taxi_tablet

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ui.content.Update

/**
 * Shows the Update screen as its only content and keeps no state of its own.
 */
class UpdateActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Update() }
    }
}
