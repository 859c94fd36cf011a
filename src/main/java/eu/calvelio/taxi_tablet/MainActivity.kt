package eu.calvelio.taxi_tablet

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.permissions.AppState
import app.gesture.ComposableLambdas

/** The app's main screen. While it is in front, the app counts as in the foreground. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposableLambdas(15).content)
    }

    override fun onResume() {
        super.onResume()
        AppState.bluetoothViewModel?.isInForeground?.value = true
    }

    override fun onPause() {
        AppState.bluetoothViewModel?.isInForeground?.value = false
        super.onPause()
    }
}
