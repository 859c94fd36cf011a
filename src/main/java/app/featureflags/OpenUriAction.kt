package app.featureflags

import android.content.Intent
import android.net.Uri
import app.permissions.AppState

/** Launches an intent whose action is ACTION_VIEW with the given `uri` in a new task. */
class OpenUriAction(
    private val uri: String,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                // Create an ACTION_VIEW [Intent] with data that is `uri.toUri()`, and add
                // [Intent.FLAG_ACTIVITY_NEW_TASK].  Start activity of this intent via
                // [AppState.appContext].
                Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                    .let { AppState.appContext.startActivity(it) }
            }

            else -> {
                // The application context is not an Activity, so startActivity throws unless
                // FLAG_ACTIVITY_NEW_TASK is set. If no app can view the URI,
                // ActivityNotFoundException propagates to the caller.
                Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                    .let { AppState.appContext.startActivity(it) }
            }
        }
    }
}
