/*
 * Acts as a one-argument function whose result depends on kind, and the input is ignored. Kind 0
 * builds the same map WebView as TemporaryMap and returns it. Any other kind starts
 * BootstrapActivity and returns Unit.
 */
package ui.content

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import eu.calvelio.taxi_tablet.BootstrapActivity

class TemporaryMapLambda(
    val context: Context,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(
        input: Any?
    ): Any? = when (kind) {
        0 -> {
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                webChromeClient = LoggingWebChromeClient()
                loadUrl(mapAddress())
            }
        }
        // Any other kind restarts the app at BootstrapActivity
        else -> {
            Intent(context, BootstrapActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start the activity. Together with
                // CLEAR_TASK, it removes the task's existing activities before BootstrapActivity
                // opens.
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                context.startActivity(this)
            }
            Unit
        }
    }
}

/** The map page's address: the map setting (MapSetting), which points runs and tests at a stand-in page. */
fun mapAddress(): String =
    app.permissions.AppState.settingsRepository?.getValueOrDefault(app.model.MapSetting.instance) as String? ?: app.model.MapSetting.instance.getDefault() as String
