/*
 * Emits START at once while subscribers exist; otherwise waits the configured stop timeout and
 * then emits STOP.
 */
package app.flow

import app.overlay.DelayKt

suspend fun sharingOperator(collector: FlowCollector, subscriptionCount: Int, config: SharingConfig) {
    if (subscriptionCount > 0) {
        collector.emit(SharingCommand.START)
        return
    }
    DelayKt.delay(config.stopTimeout)
    collector.emit(SharingCommand.STOP)
    DelayKt.delay(Long.MAX_VALUE)
    collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
}
