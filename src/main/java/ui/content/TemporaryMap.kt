/*
 * Embeds a WebView showing the map page inside a box that fills the screen height. The box's width
 * is what is left of the screen once the view model's min and max widths are taken off. The
 * WebView is built once by the factory and destroyed when it leaves composition.
 */
package ui.content

import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.permissions.AppState
import app.theme2.AppTheme

@Composable
fun TemporaryMap() {
    val vm = AppState.uiViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val minWidth = vm.minWidth.collectAsState()
    val maxWidth = vm.maxWidth.collectAsState()
    val minWidthValue = minWidth.value
    val maxWidthValue = maxWidth.value
    val context = LocalContext.current
    val height = AppTheme.heights
    val parentWidth = AppTheme.widths
    // Both side widths are subtracted from the screen width, so a 1280 screen with widths of 200
    // and 300 leaves 780 for the map.
    Box(
        modifier = Modifier
            .height(height.screen)
            .width(
            parentWidth.screen - minWidthValue -
                    maxWidthValue
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        AndroidView(
            factory =  { WebView(context).apply {
                // The map page needs JavaScript and DOM storage. The wide-viewport and overview
                // settings fit the page to the view's width.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                webChromeClient = LoggingWebChromeClient()
                loadUrl(mapAddress())
            }
            },
            modifier = Modifier.fillMaxSize(),
            onRelease = { it.destroy() }
        )
    }
}
