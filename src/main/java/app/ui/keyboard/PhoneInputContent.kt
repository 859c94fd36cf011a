package app.ui.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.button.NormalButton

/**
 * The third bottom slot of ComposeLambda2's phone buttons (PhoneValueButtons, which nothing calls), written from
 * its call: "Gem" hands the number typed ([phoneInput]) and the keypad's state ([keypadState], the prefix) to
 * [onKeyInput], as the phone dialog's check button hands the number and the prefix to its onSubmit. Called the way
 * R8's lambda was, with the caller's composer.
 */
class PhoneInputContent(
    val onKeyInput: Function2<*, *, *>,
    val keypadState: MutableState<*>,
    val phoneInput: MutableState<*>,
) {
    @Composable
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(@Suppress("UNUSED_PARAMETER") composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        NormalButton("Gem", { (onKeyInput as Function2<Any?, Any?, Any?>)(phoneInput.value, keypadState.value) })
    }
}
