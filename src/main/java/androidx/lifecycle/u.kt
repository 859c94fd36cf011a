/*
 * Implements many small suspend lambdas in one class, picking the body by an integer kind. Each
 * instance holds a captured object, fixed at construction, and a value that create either fills
 * from its argument or copies from this instance. invoke builds a fresh instance through create
 * and runs its body at once with a success result that no branch reads. No branch suspends, so
 * invokeSuspend returns each body's final result directly, in most branches Unit. The bodies cover
 * lifecycle observer registration, socket sends, a blocking bridge for a suspend block, preference
 * defaults, raw database connection access, Compose state updates and handling of GPS fixes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package androidx.lifecycle

import android.location.Location
import android.os.Build
import android.util.Log
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection
import app.permissions.drivingDurationCoroutine
import app.permissions.TaxiAppState
import androidx.datastore.core.Data as DataValue
import app.tablet.StatusUpdater
import androidx.datastore.core.State as ValueWrapper
import app.connection.Currency
import app.model.TaximeterStates as ConnectionState
import app.model.TourStates
import app.network.CipherType
import app.model.AppMode as ShiftAction
import eu.calvelio.taxi_tablet.GPSService
import geo.ButtonComposable as SocketManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.model.Message2
import app.model.Position
import app.network.ServerConnection
import org.json.JSONObject
import app.driver.DefaultKeyHolder as PreferenceData
import app.network.SocketManager as Checks
import app.tour2.TourAddress
import app.featureflags.CurrencyViewModel
import java.time.LocalDateTime
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda

class u : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {
  /**
   * Selects the body in both create and invokeSuspend; create maps any kind above 12 to 13, which
   * runs the final currency branch.
   */
  val kind: Int
  /**
   * Passed unchanged to every copy that create makes; each kind casts it to its own type.
   */
  val captured: Any?
  var value: Any? = null

  constructor(kind: Int, completion: Continuation<Any?>?, captured: Any?) : super(2, completion) {
    this.kind = kind
    this.captured = captured
  }

  constructor(kind: Int, completion: Continuation<Any?>?, value: Any?, captured: Any?) : super(2, completion) {
    this.kind = kind
    this.value = value
    this.captured = captured
  }

  constructor(completion: Continuation<Any?>?, block: Function1<*, *>, kind: Int) : super(2, completion) {
    this.kind = kind
    this.captured = block
  }

  /**
   * Always kind 2; captured must be a suspend block with a CoroutineScope receiver, because kind 2
   * casts it that way.
   */
  constructor(block: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
    this.kind = 2
    this.captured = block
  }

  /**
   * Kinds 1, 7 to 11 and 13 ignore the value argument and carry over this instance's value; the
   * other kinds store the argument, so their bodies read what invoke passed as p1.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val continuation = completion as Continuation<Any?>
    return when (kind) {
      0 -> u(0, continuation, captured).also { it.value = value }
      1 -> u(1, continuation, this.value, captured)
      2 -> u(captured as Function2<*, *, *>, continuation).also { it.value = value }
      3 -> u(3, continuation, captured).also { it.value = value }
      4 -> u(4, continuation, captured).also { it.value = value }
      5 -> u(continuation, captured as Function1<*, *>, 5).also { it.value = value }
      6 -> u(continuation, captured as Function1<*, *>, 6).also { it.value = value }
      7 -> u(7, continuation, this.value, captured)
      8 -> u(8, continuation, this.value, captured)
      9 -> u(9, continuation, this.value, captured)
      10 -> u(10, continuation, this.value, captured)
      11 -> u(11, continuation, this.value, captured)
      12 -> u(12, continuation, captured).also { it.value = value }
      else -> u(13, continuation, this.value, captured)
    }
  }

  override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? =
    (create(p1, p2) as u).invokeSuspend(Result.success(Unit))

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    return when (kind) {
      0 -> {
        val scope = value as CoroutineScope
        val impl = captured as LifecycleCoroutineScopeImpl
        // A state of INITIALIZED or higher excludes only DESTROYED; registering the scope here
        // lets its onStateChanged later remove it and cancel.
        if (impl.lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) impl.lifecycle.addObserver(impl) else scope.coroutineContext.cancel(null)
        Unit
      }

      1 -> {
        val channel = value as Checks
        val message = captured as Message2
        Objects.toString(channel.connection)
        Objects.toString(message)
        val connection = channel.connection
        // When there is no connection or it is no longer active, the message is dropped, not
        // queued.
        if (connection != null && connection.isActive) {
          connection.send(message)
          Objects.toString(message.data)
        }
        Unit
      }

      2 -> {
        val scope = value as CoroutineScope
        // Requires the caller's scope to carry a ContinuationInterceptor, otherwise !! throws; the
        // same interceptor runs both the block and the blocking wait.
        val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
        val deferred = CompletableDeferred<Any?>()
        val block = captured as suspend CoroutineScope.() -> Any?
        GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED) {
          try {
            deferred.complete(block())
          } catch (t: Throwable) {
            deferred.completeExceptionally(t)
          }
        }
        // runBlocking returns the awaited result or rethrows the block's failure; an
        // InterruptedException goes back round the loop while the block is still unfinished.
        while (!deferred.isCompleted) {
          try {
            return runBlocking(interceptor) { deferred.await() }
          } catch (e: InterruptedException) {
            // an interrupted wait is retried until the block has finished
          }
        }
        // Reached only when deferred was already complete before the first wait; getCompleted then
        // returns its value or throws its exception.
        deferred.getCompleted()
      }

      3 -> {
        val preferences = value as MutablePreferences
        val keys = captured as List<*>
        // Each entry's default overwrites any stored value; if a key appears twice, the later
        // entry wins.
        for (k in keys) {
          val entry = k as PreferenceData
          preferences[entry.key as Preferences.Key<Any>] = entry.default
        }
        Unit
      }

      4 -> {
        val state = value as ValueWrapper<*>
        // Returns a Boolean: true only for a Data state whose version is at most the captured
        // state's version, e.g. versions 3 and 5 give true; any non-Data state gives false.
        state is DataValue<*> && state.version <= (captured as ValueWrapper<*>).version
      }

      5 -> {
        // Hands the accessor's raw SQLiteConnection to the captured function and returns that
        // function's result.
        val connection = (value as RawConnectionAccessor).rawConnection
        (captured as (SQLiteConnection) -> Any?).invoke(connection)
      }

      6 -> {
        // Same body as kind 5.
        val connection = (value as RawConnectionAccessor).rawConnection
        (captured as (SQLiteConnection) -> Any?).invoke(connection)
      }

      7 -> {
        // A null list leaves the captured state untouched; otherwise the state receives a new
        // snapshot state list holding the elements.
        val v = value as List<*>?
        if (v != null) {
          (captured as MutableState<Any?>).value = v.toMutableStateList()
        }
        Unit
      }

      8 -> {
        val energy = captured as MutableState<LocalDateTime?>
        val value = this.value as LocalDateTime?
        if (value == null) {
          energy.value = LocalDateTime.now().withMinute(0).withSecond(0)
          if (LocalDateTime.now().hour >= 16) {
            energy.value = energy.value?.plusDays(1L)
            energy.value = energy.value?.withHour(4)
          } else {
            energy.value = energy.value?.plusHours(3L)
          }
        } else {
          energy.value = value
        }
        Unit
      }

      9 -> {
        val energy = captured as MutableLongState
        // A null timer keeps the current long value.
        val timer = value as Long?
        energy.longValue = timer ?: energy.longValue
        Unit
      }

      10 -> {
        val focusRequester = value as FocusRequester
        focusRequester.requestFocus()
        val searchQuery = captured as MutableState<String>
        searchQuery.value = ""
        Unit
      }

      11 -> {
        val scrollState = value as ScrollState
        // Only sets the flag to true while a scroll is running; nothing here resets it to false.
        if (scrollState.isScrollInProgress) {
          val cTextKad = captured as MutableState<Boolean>
          cTextKad.value = true
        }
        Unit
      }

      12 -> {
        // All collaborators come from the captured service; value is the new Location fix.
        val self = this.captured as GPSService
        val priceStore = self.priceStore
        val conn = self.appState
        val loc = value as Location
        loc.toString()
        // On API 31 and above, a mock fix is only logged: no state, socket or notification update
        // follows.
        if (Build.VERSION.SDK_INT >= 31 && loc.isMock) Log.d("GPS Service", "Mock Detected")
        else {
          val lat = loc.latitude
          val lon = loc.longitude
          val position = Position(lat, lon)
          // Location speed is in metres per second, so times 3.6 gives km/h; e.g. 5 m/s becomes
          // 18.0, which fails the > 18 test below.
          val speed = loc.speed * 3.6
          val bearing = loc.bearing
          val accuracy = loc.accuracy
          self.notification.setContentText("Pos: $lat, $lon - Hastighed: $speed - Retning: $bearing\u00BA")

          // gpsSettings is updated only above 18 km/h, so the dispatched distance runs from the
          // previous fast fix; the first fast fix dispatches nothing because the field is still
          // null.
          if (speed > 18) {
            self.gpsSettings?.let {
              val distance = SocketManager.distance(it, position)
              if (TaxiAppState.isActive) TaxiAppState.dispatch(
                { drivingDurationCoroutine(distance) }
              )
            }
            self.gpsSettings = position
          }

          if (speed > 40) {
            if (TaxiAppState.currentTourStateStateFlow.value == TourStates.ARRIVED) {
              TaxiAppState.finishRide()
            }
          }

          // The mask test holds only when bit 512 is set and bit 256 is clear, e.g. flags 0x200
          // match but 0x300 do not.
          if ((speed > 40) && (TaxiAppState.currentState.value.flags and 0x300) == 512) {
            TaxiAppState.stopTour()
          }

          self.viewModel.apply {
            isMoving.value = true
            positionFlow.value = position
            speedFlow.value = speed.toInt()
            bearingFlow.value = bearing.toInt()
            accuracyFlow.value = accuracy
          }

          self.socketManager.refresh()

          // Coordinates are sent as doubles, speed and bearing are truncated to Int, and the
          // message is encoded with ChaCha20.
          val loc = JSONObject().put("lat", lat).put("lng", lon)
          self.socket.send(
            ServerConnection.encodeMessage(
              JSONObject().apply {
                put("type", "position")
                put("position", loc)
                put("speed", speed.toInt())
                put("bearing", bearing.toInt())
                put("accuracy", accuracy)
              }, CipherType.ChaCha20
            )
          )

          if (conn.state.value == ConnectionState.ASSIGNED &&
            conn.secondary.value != TourStates.ARRIVED
          ) {
            // A missing first address falls back to a default Position; within distance 30 of it,
            // a status update is sent and the main screen shown, but only while TaxiAppState is
            // active.
            val destination = priceStore.tourStatus.value?.addresses?.getOrNull(0)?.position ?: Position()
            if (SocketManager.distance(position, destination) < 30) {
              if (TaxiAppState.isActive) {
                TaxiAppState.sendUpdate(StatusUpdater(3))
                TaxiAppState.getUiViewModel().setScreen(ShiftAction.MAIN)
              }
            }
          }

          if ((self.appState.state.value as ConnectionState).isOnTour) {
            // While on tour, coming within distance 30 of the read-only tour position reports
            // arrival at that address's index; a missing status yields a default TourAddress and
            // Position.
            val address = priceStore.tourStatusReadOnly.value ?: TourAddress()
            val destination = priceStore.tourStatusReadOnly.value?.position ?: Position()

            if (SocketManager.distance(position, destination) < 30) {
              TaxiAppState.dispatch { TaxiAppState.arrivedAt(address.index) }
            }
          }

          val n = self.notification
          // Publishes the notification text set above under id 3, replacing any earlier
          // notification with that id.
          self.notificationManager.notify(3, n.build())
        }
        Unit
      }

      else -> {
        // Copies the captured state's current currency into the view model's flow once per run;
        // later changes to that state are not followed here.
        val viewModel = value as CurrencyViewModel
        val currency = (captured as State<Currency>).value
        viewModel.currencyFlow.value = currency
        Unit
      }
    }
  }
}
