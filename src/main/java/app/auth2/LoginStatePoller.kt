/*
 * Polls the reader API's login status every two seconds while the given coroutine scope stays
 * active, and pushes it into the feature-flags view model's loggedInState only when it differs
 * from the last value seen. Only the single-argument constructor sets the view model, so
 * pollLoggedIn needs an instance built that way.
 */
package app.auth2

import com.fenvevo.merchant.reader.api.SumUpAPI
import app.featureflags.FeatureFlagsViewModel
import androidx.room.RoomDatabase
import androidx.room.useReaderConnection
import androidx.room.useWriterConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

    /**
     * The first constructor served only pollSession, a copy of Room internals left out; the second
     * serves pollLoggedIn, which needs viewModel non-null.
     */
    class LoginStatePoller {
        private var body: Function1<Any?, Any?>? = null
        private val session: RoomDatabase?
        private val viewModel: FeatureFlagsViewModel?
        private val wasLoggedIn: Boolean
        private val isLoggedInNow: Boolean

        constructor(
            session: RoomDatabase,
            body: Function1<Any?, Any?>,
            wasLoggedIn: Boolean,
            isLoggedInNow: Boolean
        ) : super() {
            this.session = session
            this.viewModel = null
            this.body = body
            this.wasLoggedIn = wasLoggedIn
            this.isLoggedInNow = isLoggedInNow
        }

        constructor(viewModel: FeatureFlagsViewModel) : super() {
            this.session = null
            this.viewModel = viewModel
            this.wasLoggedIn = false
            this.isLoggedInNow = false
        }


        suspend fun pollLoggedIn(scope: CoroutineScope) {

            // Starting from the state's current value means the first pass emits nothing if the
            // status is unchanged; the cast fails unless that value is a Boolean.
            var isLoggedInNow = viewModel!!.loggedInState.value as Boolean
            while (scope.isActive) {
                val reallyIsLoggedIn = SumUpAPI.isLoggedIn()
                if (reallyIsLoggedIn != isLoggedInNow) {
                    viewModel.loggedInState.emit(reallyIsLoggedIn)
                }
                isLoggedInNow = reallyIsLoggedIn
                // delay suspends cancellably, so cancelling the scope ends the loop either here or
                // at the isActive check.
                delay(2000L)
            }
        }

    }
