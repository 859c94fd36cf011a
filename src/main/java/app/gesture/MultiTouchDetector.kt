package app.gesture

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Arms the long-press timer when two or more fingers are down and disarms it when fewer remain.
 */
suspend fun AwaitPointerEventScope.MultiTouchDetector(
    gestureStarted: Ref.BooleanRef,
    startTime: Ref.ObjectRef<Long?>,
    triggerReached: Ref.BooleanRef,
    latestEvent: Ref.ObjectRef<PointerEvent?>,
    timerJob: Ref.ObjectRef<Job?>,
    action: LongPressTimer
) {
    // Aguarda o primeiro toque
    awaitFirstDown(requireUnconsumed = false)

    // Inicia o loop de leitura de eventos
    var event = awaitPointerEvent()
    while (true) {
        latestEvent.element = event
        val now = System.currentTimeMillis()

        // Condição de início: dois dedos pressionados e gesto ainda não iniciado
        if (!triggerReached.element &&
            !gestureStarted.element &&
            event.changes.count { it.pressed } >= 2
        ) {
            gestureStarted.element = true
            // Event times use the uptime clock, as does the elapsed check in LongPressTimer.
            startTime.element = event.changes.maxOfOrNull { it.uptimeMillis } ?: now

            // Inicia o timer para ativação da ação
            timerJob.element?.cancel()
            // Launched outside the pointer scope, so it runs until cancelled here or until the
            // trigger fires.
            timerJob.element = CoroutineScope(Dispatchers.Main).launch {
                action.invoke()
            }
        }

        // Condição para cancelar o timer: menos de dois dedos pressionados
        if (event.changes.count { it.pressed } < 2) {
            timerJob.element?.cancel()
            gestureStarted.element = false
        }

        event = awaitPointerEvent()
    }
}
