package ui.overlay.keyboard

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import app.receivers.ScrollEffectBlock
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * The scroll indicators' effect (SelectPaymentContent's LaunchedEffect, keyed on
 * isScrollInProgress): at each start and stop of a scroll it syncs the two flags through [block].
 */
class StateSyncCoroutine(
    private val scrollState: ScrollState,
    private val handler: ObjectRef<Any?>,
    private val block: ScrollEffectBlock,
    private val atTop: MutableState<Boolean>,
    private val atBottom: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
