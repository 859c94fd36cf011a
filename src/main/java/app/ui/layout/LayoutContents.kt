package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.button.NormalButton

/**
 * The confirm button of ComposeLambda2's phone buttons (kind 3; PhoneValueButtons, which nothing
 * calls): confirms [phoneNumber] unless [inputError] is set. Called the way R8's lambda was, with
 * the caller's composer.
 */
class LayoutContents(
    val phoneNumber: String,
    val onConfirm: () -> Unit,
    val phoneInput: MutableState<*>,
    val inputError: MutableState<*>,
    val kind: Int,
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        NormalButton("OK", onConfirm, inputError.value != true)
    }
}
