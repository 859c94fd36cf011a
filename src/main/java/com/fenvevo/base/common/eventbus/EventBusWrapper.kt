package com.fenvevo.base.common.eventbus

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume

/** Event Bus wrapper that registers itself to handle Events where no other subscriber exists.  */
@Singleton
class EventBusWrapper @Inject constructor(
  private val eventBus: EventBus,
) {
  /**
   * Registering at construction lets logEvent receive events for the whole lifetime of this
   * singleton.
   */
  init {
    eventBus.toString()
    eventBus.register(this)
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  fun logEvent(event: Any) {
    event.toString()
  }

  /**
   * Posts an event.
   *
   * @param event to be published.
   */
  fun postEvent(event: Any) {
    event.toString()
    eventBus.post(event)
  }

  /**
   * Posts a sticky event.
   *
   * @param event to be published.
   */
  fun postStickyEvent(event: Any) {
    event.toString()
    // Stored before posting, replacing any earlier sticky event of the same runtime class, so
    // later subscribers still get it.
    eventBus.postSticky(event)
  }

  /**
   * Registers a subscriber to receive events.
   *
   * @param subscriber as defined by the EventBus.
   */
  fun register(subscriber: Any) {
    subscriber.toString()
    eventBus.register(subscriber)
  }

  /**
   * Removes a sticky event.
   *
   * @param event sticky event to be removed.
   */
  fun removeStickyEvent(event: Any) {
    event.toString()
    // Only removes the stored event if it equals this one; a newer event of the same class
    // stays.
    eventBus.removeStickyEvent(event)
  }

  /** Removes all sticky events.  */
  fun removeAllStickyEvents() {
    eventBus.removeAllStickyEvents()
  }

  /**
   * Unregisters a subscriber so that it no longer receives events.
   *
   * @param subscriber the subscriber to unregister.
   */
  fun unregister(subscriber: Any) {
    subscriber.toString()

    // An unknown subscriber only logs a warning, so repeated unregister calls are harmless.
    eventBus.unregister(subscriber)
  }

  /**
   * Get a sticky event for a specific type.
   *
   * @param eventClass class of event type.
   * @param <T> generic type.
   * @return the sticky event of the given type, or null if none was found.
   */
  fun <T> getStickyEvent(eventClass: Class<T>): T? {
    eventClass.toString()
    return eventBus.getStickyEvent(eventClass)
  }

  /**
   * @param subscriber the subscriber to check.
   * @return flag if event subscriber is registered.
   */
  fun isRegistered(subscriber: Any): Boolean {
    val registered: Boolean = eventBus.isRegistered(subscriber)

    subscriber.toString()

    return registered
  }

  /**
   * Awaits one off events and times out if the timeout is exceeded.
   *
   * @return the received event or null if the timeout is exceeded.
   */
  suspend fun <T> waitForOneOffEventsWithTimeout(
    timeout: Long,
    vararg classes: Class<*>?
  ): T? {
    var listener: Any? = null
    // Timeout is in milliseconds; zero or negative returns null at once.
    return withTimeoutOrNull(timeout) {
      suspendCancellableCoroutine<T?> { continuation ->
        val listenerObject: Any

        listenerObject = object: Any() {
          @Subscribe(threadMode = ThreadMode.MAIN)
          fun onEvent(event: Any) {
            // Exact runtime classes only, not subclasses; unregistering first means only the first
            // match resumes.
            if (classes.contains(event.javaClass)) {
              unregister(this)
              @Suppress("UNCHECKED_CAST")
              continuation.resume(event as T)
            }
          }
        }
        listener = listenerObject
        register(listenerObject)

        continuation.invokeOnCancellation {
          unregister(listenerObject)
          continuation.resume(null)
        }

      }
    }
      .also {
        // Null means the timeout was hit, so the listener may still be registered.
        if (it == null) {
          listener?.also { listenerObject ->
            unregister(listenerObject)
          }
        }
      }
  }
}
