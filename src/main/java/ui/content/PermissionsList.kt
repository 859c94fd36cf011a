/*
 * Shows a centered title and a warning message above a lazy list built from the permission
 * checker's current permission scope, and each new scope value recomposes the column.
 */
package ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.permissions.PermissionChecker
import app.theme2.AppTheme
import overlay.OverlayListContent

@Composable fun PermissionsList()
{
  val permissions = PermissionChecker.permissionScope.collectAsState()
  Column(modifier = Modifier.wrapContentHeight().fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
    Box(modifier = Modifier.wrapContentSize().align(Alignment.CenterHorizontally), contentAlignment = Alignment.TopStart) {
      BasicText(modifier = Modifier.align(Alignment.TopCenter), text = "Taxi Tablet Tilladelser", style = AppTheme.textStyles.title)
    }
    BasicText(text = "Manglende tilladelser eller indstillinger!!", style = AppTheme.textStyles.message)

    // remember is keyed on the State holder from collectAsState, not on its value.
    // OverlayListContent is therefore built from that holder, and it is rebuilt only if the holder
    // itself is replaced.
    val content = remember(permissions) { OverlayListContent(permissions) }
    LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp), content = content)
  }
}
