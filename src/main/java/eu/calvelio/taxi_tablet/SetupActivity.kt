package eu.calvelio.taxi_tablet

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.gesture.ComposableLambdas

/** The first set-up of the tablet (its server and car), shown until the configuration is stored. */
class SetupActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposableLambdas(17).content)
    }
}
