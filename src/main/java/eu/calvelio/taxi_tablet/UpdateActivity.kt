/*
 * Shows the Compose UpdateScreen as this activity's entire content, with no state of its own.
 */
package eu.calvelio.taxi_tablet

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ui.UpdateScreen

class UpdateActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { UpdateScreen() }
    }
}
