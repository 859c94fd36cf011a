package eu.calvelio.taxi_tablet

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.permissions.PermissionChecker
import app.gesture.ComposableLambdas

/** The set-up screen while permissions are missing: it lists them (PermissionsList), each row asks for its own. */
class PermissionsActivity : ComponentActivity() {
    companion object {
        const val REQUEST_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposableLambdas(19).content)
    }

    override fun onResume() {
        super.onResume()
        PermissionChecker.hasAllPermissions(this)
    }
}
