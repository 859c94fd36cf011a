package eu.calvelio.taxi_tablet

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.permissions.AppState
import app.ui.StartScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The launcher: shows the start-up log while StartupSequence checks the permissions, the
 * configuration, the server and the position, and then opens the next screen.
 */
class BootstrapActivity : ComponentActivity() {
    /** The start-up log: the line the sequence reported last. */
    open class LogModel : ViewModel() {
        val log = MutableStateFlow("")

        fun appendLog(text: String) {
            log.value = text
        }
    }

    /** The log as the start screen reads it. */
    class LogViewModel : LogModel()

    lateinit var dpm: DevicePolicyManager
    lateinit var admin: ComponentName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dpm = getSystemService(DevicePolicyManager::class.java)!!
        admin = ComponentName(this, AdminReceiver::class.java)
        val log = ViewModelProvider(this)[LogViewModel::class.java]
        setContent { StartScreen(log) }
        lifecycleScope.launch {
            StartupSequence(this@BootstrapActivity, log, AppState.getBluetoothViewModel(), Ref.ObjectRef(), AppState.locationViewModel!!).run()
        }
    }
}
