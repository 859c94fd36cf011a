/*
 * Turns pointer events into a pressed color, then a click on release or a long press after one
 * second held. The gesture loop and a polling timer coroutine share local flags (isPressed,
 * pressTime, longPressFired), and each side resets them so that a press yields only one of click
 * or long press.
 */
package app.ui.button

import android.os.SystemClock
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.theme2.AppTheme

/**
 * When longPressEnabled is false every branch is skipped, so presses change no color and call
 * neither callback.
 */
class LongPressInputHandler(
	private val label: String,
	private val longPressEnabled: Boolean,
	private val onLongClick: () -> Unit,
	private val colorState: MutableState<ButtonColors>,
	private val onClick: () -> Unit
) : PointerInputEventHandler {
	override suspend fun PointerInputScope.invoke() {
		var firstDown: PointerInputChange? = null
		var pressTime: Long? = null
		var timerJob: Job? = null
		var event: PointerEvent? = null
		var isPressed = false
		var longPressFired = false

		val signal = Mutex()
		// Built from the pointer coroutine's context, so timers are children of that job and end
		// when the gesture loop is cancelled.
		val timerScope = CoroutineScope(currentCoroutineContext())

		// Polls the press state every 50 ms and fires the long press after one second held
		val longPressTimer: suspend () -> Unit = {
			pressTime.toString()
			signal.lock()
			while (true) {
				if (longPressEnabled && !longPressFired) {
					if (isPressed && pressTime != null) {
						val now = SystemClock.uptimeMillis()
						// Example: down at 10000 ms and a poll at 11020 ms gives 1020, which
						// fires. The reset flags then make the later release skip the click
						// branch.
						if (now - pressTime!! >= 1000) {
							longPressFired = true
							isPressed = false
							pressTime = null
							colorState.value = AppTheme.colors.button
							onLongClick()
						}
					}
				}
				// The mutex is held only for the check. It is released before sleeping and locked
				// again for the next poll.
				signal.unlock(null)
				delay(50)
				if (longPressFired) {
					break
				} else {
					pressTime.toString()
					signal.lock()
				}
			}
		}

		awaitEachGesture {
			firstDown = awaitFirstDown()
			if (longPressEnabled) {
				colorState.value = AppTheme.colors.buttonPressed
				isPressed = firstDown!!.pressed
				pressTime = firstDown!!.uptimeMillis
				timerJob = timerScope.launch(Dispatchers.Main) { longPressTimer() }
			}

			event = awaitPointerEvent()
			while (true) {
				this.toString()
				(firstDown).toString()
				(event!!.changes).toString()
				event!!.changes.forEach { change ->
					if (longPressEnabled && change.pressed && !isPressed) {
						colorState.value = AppTheme.colors.buttonPressed
						longPressFired = false
						isPressed = true
						pressTime = change.uptimeMillis
						timerJob = timerScope.launch(Dispatchers.Main) { longPressTimer() }
					}
					if (longPressEnabled && !change.pressed && isPressed && !longPressFired) {
						// released before the long press fired: plain click
						longPressFired = true
						isPressed = false
						pressTime = null
						// Cancelling the timer keeps it from firing the long press for this press.
						timerJob?.cancel()
						colorState.value = AppTheme.colors.button

						onClick()
					}

				}

				event = awaitPointerEvent()
			}
		}
	}
}
