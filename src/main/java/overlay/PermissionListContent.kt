package overlay

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model.Permission
import app.theme2.AppTheme
import eu.calvelio.taxi_tablet.PermissionsActivity

/**
 * The permissions screen's list (ui.content.PermissionsList): one row for each permission or setting, read at invoke
 * time; a row still missing is tapped to grant it (PermissionsActivity.grant).
 */
fun OverlayListContent(permissions: State<List<Permission>>): LazyListScope.() -> Unit = {
    items(permissions.value.size) { PermissionRow(permissions.value[it]) }
}

/** One row: what it is, and whether it is granted. */
@Composable
private fun PermissionRow(permission: Permission) {
    val activity = LocalContext.current as? PermissionsActivity
    val grant = if (!permission.state && activity != null) Modifier.clickable { activity.grant(permission) } else Modifier
    Row(grant, horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
        BasicText(text = permission.text, style = AppTheme.textStyles.message)
        BasicText(text = if (permission.state) "\u2713" else "\u2717", style = AppTheme.textStyles.message)
    }
}
