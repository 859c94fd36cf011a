/*
 * Ties cancelling its coroutine context to a lifecycle: construction cancels at once if the
 * lifecycle is already DESTROYED, and any later event that finds DESTROYED removes this observer
 * and then cancels.
 */
package androidx.lifecycle

import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

internal class LifecycleCoroutineScopeImpl(
  override val lifecycle: Lifecycle,
    override val coroutineContext: CoroutineContext,
) : LifecycleCoroutineScope(), LifecycleEventObserver {

  init {
    if(this.lifecycle.currentState == Lifecycle.State.DESTROYED) {
      this.coroutineContext.cancel(null)
    }
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // DESTROYED is the lowest state, so this test holds only for DESTROYED itself.
    if ((this.lifecycle.currentState.compareTo(Lifecycle.State.DESTROYED) <= 0)) {
      this.lifecycle.removeObserver(this)
      this.coroutineContext.cancel(null)
    }
  }
}
