package app.ui.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * The third bottom slot of ComposeLambda2's phone buttons (PhoneValueButtons, which nothing calls).
 * Stand-in: R8's body (over [onKeyInput], [keypadState] and [phoneInput]) is not in the tree, so it
 * draws nothing. Called the way R8's lambda was, with the caller's composer.
 */
class PhoneInputContent(
    val onKeyInput: Function2<*, *, *>,
    val keypadState: MutableState<*>,
    val phoneInput: MutableState<*>,
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) = Unit
}
