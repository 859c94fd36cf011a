package app.permissions

import androidx.compose.runtime.Composable
import app.gesture.ComposableLambdas

// The screens the activities show inside the app's theme (ComposableLambdas 15, 17, 19 and 21 wrap
// these in AppTheme.Content): the main screen, the set-up screen twice, and the update screen.

/** The main screen, MainUI (ComposableLambdas 14). */
object LocationPermission {
    val content: @Composable () -> Unit = ComposableLambdas(14).content
}

/** The set-up screen, SetupScreen (ComposableLambdas 16). */
object CameraPermission {
    val content: @Composable () -> Unit = ComposableLambdas(16).content
}

/** The set-up screen again, as the permissions screen shows it (ComposableLambdas 18). */
object ContactsPermission {
    val content: @Composable () -> Unit = ComposableLambdas(18).content
}

/** The update screen (ComposableLambdas 20). */
object StoragePermission {
    val content: @Composable () -> Unit = ComposableLambdas(20).content
}
