/*
 * Renders the screen shown when an app update is ready, and picks one of two states by asking the
 * package manager whether this app may request package installs. Without that permission, it
 * explains the requirement and offers a button that opens the system's unknown-app-sources
 * settings. When the user returns, the activity-result callback recreates the host activity so the
 * check runs again. With the permission, it shows an install button backed by a remembered flag
 * that disables the button after one tap. Composition needs AppState to be set up beforehand.
 */
package ui.content

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.contract.ActivityResultContracts
import app.permissions.AppState
import app.theme2.AppTheme.fontFamily as appFontFamily
import app.theme2.AppTheme.textStyles as appTextStyles

@Composable
fun Update() {
    // Composing this screen throws IllegalStateException when AppState.socketManager is null, so
    // AppState must be populated before this screen is shown.
    val socketManager = AppState.socketManager ?: throw IllegalStateException("SocketManager not initialized!")

    // Used only inside the launcher callback; if the context is not an Activity, the as? cast
    // yields null and nothing is recreated after returning from settings.
    val context = LocalContext.current

    // Reload the screen once the user comes back from the install-permission settings
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        (context as? Activity)?.recreate()
    }

    // True while an update is being installed; disables the install button
    var buttonEnabled = remember { mutableStateOf(false) }

    // Children are placed 16 dp apart and centered horizontally, and the height wraps the title
    // plus whichever permission branch below is active.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally),
        ) {
            BasicText(
                text = "Taxi Tablet Opdatering klar",
                modifier = Modifier.align(Alignment.TopCenter),
                style = appTextStyles.title,
            )
        }

        val packageManager = AppState.appContext.packageManager
        // This is a plain method call, not observable Compose state, so granting the permission in
        // settings does not trigger recomposition by itself; the activity recreate in the launcher
        // callback is what makes this branch be evaluated again.
        if (!packageManager.canRequestPackageInstalls()) {
            Box(modifier = Modifier.wrapContentSize()) {
                BasicText(
                    text = "For at du kan opdaterer Taxi Tablet, skal du tillade installation fra ukendte kilder.",
                    modifier = Modifier.align(Alignment.TopCenter),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                    ),
                )
            }

            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally),
            ) {
                // This button is always enabled; each tap starts the settings screen through the
                // launcher, and whatever result comes back, the callback recreates the activity.
                Button(
                    onClick = {
                        launcher.launch(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES))
                    },
                    modifier = Modifier.border(1.dp, Color.Black, RoundedCornerShape(12.dp)),
                    enabled = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF0F4EA6),
                        contentColor = Color(0xFF0F4EA6),
                        disabledContainerColor = Color.Gray,
                        disabledContentColor = Color.Gray,
                    ),
                ) {
                    BasicText(text = "Tillad installation")
                }
            }
        } else {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally),
            ) {
                // A tap sets the flag to true, which makes enabled false on the next
                // recomposition. Nothing in this composable sets the flag back, so the button
                // stays disabled until the remembered state is discarded, for example when the
                // activity is recreated.
                Button(
                    onClick = {
                        buttonEnabled.value = true
                    },
                    modifier = Modifier.border(1.dp, Color.Black, RoundedCornerShape(12.dp)),
                    enabled = !buttonEnabled.value,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF0F4EA6),
                        contentColor = Color(0xFF0F4EA6),
                        disabledContainerColor = Color.Gray,
                        disabledContentColor = Color.Gray,
                    ),
                ) {
                    BasicText(text = "Installer opdatering")
                }
            }
        }
    }
}
