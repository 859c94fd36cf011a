package app.permissions

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import eu.calvelio.taxi_tablet.PermissionsActivity

/**
 * Re-checks all permissions when a permission request (kind 0) or an
 * activity started for a result (any other kind) returns.
 */
class PermissionResultHandler(
    private val activity: PermissionsActivity,
    private val kind: Int
) : ActivityResultCallback<Any> {
    /**
     * Both branches only re-run hasAllPermissions to refresh permissionScope; the result is not
     * otherwise read. The cast throws ClassCastException if kind does not match the launcher's
     * result type.
     */
    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                val permissionResult: Map<String, Boolean> = result as Map<String, Boolean>
                val REQUEST_CODE = PermissionsActivity.REQUEST_CODE
                PermissionChecker.hasAllPermissions(activity)
            }
            else -> {
                val activityResult: ActivityResult = result as ActivityResult
                val REQUEST_CODE = PermissionsActivity.REQUEST_CODE
                PermissionChecker.hasAllPermissions(activity)
            }
        }
    }
}
