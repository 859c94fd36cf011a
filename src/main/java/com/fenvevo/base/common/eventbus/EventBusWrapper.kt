package com.fenvevo.base.common.eventbus

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import lazy.a_2
import java.util.logging.Level
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume

/** Event Bus wrapper that registers itself to handle Events where no other subscriber exists.  */
@Singleton
@a_2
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
    @Suppress("SynchronizeOnNonFinalField") synchronized(eventBus.stickyEvents) {
      eventBus.stickyEvents[event.javaClass] = event
    }
    eventBus.post(event)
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
    @Suppress("SynchronizeOnNonFinalField") synchronized(eventBus.stickyEvents) {
      val eventType = event.javaClass
      // Only removes the stored event if it equals this one; a newer event of the same class
      // stays.
      if (event == eventBus.stickyEvents[eventType]) {
        eventBus.stickyEvents.remove(eventType)
      }
    }
  }

  /** Removes all sticky events.  */
  fun removeAllStickyEvents() {
    @Suppress("SynchronizeOnNonFinalField") synchronized(eventBus.stickyEvents) {
      eventBus.stickyEvents.clear()
    }
  }

  /**
   * Unregisters a subscriber so that it no longer receives events.
   *
   * @param subscriber the subscriber to unregister.
   */
  fun unregister(subscriber: Any) {
    subscriber.toString()

    // Locks the bus itself, the monitor EventBus uses for register and unregister, so the
    // subscription maps change one caller at a time.
    @Suppress("SynchronizeOnNonFinalField") synchronized(eventBus) {
      eventBus.run {
        val subscribedTypes: MutableList<Class<*>?>? =
          typesBySubscriber[subscriber]
        if (subscribedTypes != null) {
          for (eventType: Class<*>? in subscribedTypes) {
            val subscriptions =
              subscriptionsByEventType[eventType]
            if (subscriptions != null) {
              var size = subscriptions.size
              var i = 0
              while (i < size) {
                val subscription = subscriptions[i]
                if (subscription.subscriber === subscriber) {
                  // Deactivated first so deliveries already in progress skip this subscription.
                  subscription.active = false
                  subscriptions.removeAt(i)
                  // Step back so the element shifted into index i is not skipped.
                  i--
                  size--
                }
                i++
              }
            }
          }
          typesBySubscriber.remove(subscriber)
        } else {
          // An unknown subscriber only logs a warning, so repeated unregister calls are harmless.
          logger.log(
            Level.WARNING,
            "Subscriber to unregister was not registered before: " + subscriber.javaClass
          )
        }
      }
    }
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
    @Suppress("SynchronizeOnNonFinalField") synchronized(eventBus.stickyEvents) {
      return eventClass.cast(eventBus.stickyEvents[eventClass])
    }
  }

  /**
   * @param subscriber the subscriber to check.
   * @return flag if event subscriber is registered.
   */
  fun isRegistered(subscriber: Any): Boolean {
    val registered: Boolean
    @Suppress("SynchronizeOnNonFinalField") synchronized(eventBus) { registered = eventBus.typesBySubscriber.containsKey(subscriber) }

    subscriber.toString()

    return registered
  }

  /**
   * Awaits one off events and times out if the timeout is exceeded.
   *
   * @return the received event or null if the timeout is exceeded.
   */
  suspend fun waitForOneOffEventsWithTimeout(
    timeout: Long,
    classes: Array<Class<*>?>
  ): Any? {
    var listener: Any? = null
    // Timeout is in milliseconds; zero or negative returns null at once.
    return withTimeoutOrNull(timeout) {
      suspendCancellableCoroutine<Any?> { continuation ->
        val listenerObject: Any

        listenerObject = object: Any() {
          @Subscribe(threadMode = ThreadMode.MAIN)
          fun onEvent(event: Any) {
            // Exact runtime classes only, not subclasses; unregistering first means only the first
            // match resumes.
            if (classes.contains(event.javaClass)) {
              unregister(this)
              continuation.resume(event)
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
