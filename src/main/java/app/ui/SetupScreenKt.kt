/*
 * Shows setup behind a permission gate on a dark grey, padded background. Until every permission
 * is granted the permissions list is shown, and after that the setup content takes its place.
 */
@file:JvmName("SetupScreenKt")
package app.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.permissions.PermissionChecker
import ui.content.PermissionsList
import ui.content.Setup

@Composable
fun SetupScreen() {
    val modifier = Modifier
        .fillMaxSize()
        .background(Color.DarkGray)
        .padding(50.dp)
    val scope = PermissionChecker.permissionScope
    // Composed again when the rows change (a permission granted), so that the check below goes on to Setup.
    scope.collectAsState().value

    // The cast throws ClassCastException when the composition is hosted by a context that is not a
    // ComponentActivity.
    val context = LocalContext.current as ComponentActivity
    Box(
        modifier=modifier,
        contentAlignment = Alignment.TopCenter,
    ) {
        // This is evaluated again on each recomposition, which the collected rows above trigger.
        if(PermissionChecker.hasAllPermissions(context)){
            Setup()
        }else{
            PermissionsList()
        }

    }


}
