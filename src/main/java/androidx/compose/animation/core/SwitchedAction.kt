/*
 * Bundles a selector and two captured values into one no-argument function object. Its invoke
 * picks a body by the selector, casts the captures to the types that body expects and runs it. The
 * bodies range from forwarding to static helpers, through view-model and state updates, to app
 * restarts, main-dispatcher creation and an update download. The selector and captures are vals
 * fixed at construction, so pairing a repr with captures of the wrong types fails only when invoke
 * runs. Most bodies return Unit, while several return a computed value.
 */
package androidx.compose.animation.core

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.lifecycle.p0_2
import androidx.lifecycle.z0_2
import api.LineItem
import api.TextResponse
import cd.o0_2
import cd.r_2
import cd.s_2
import controller.AppController
import data.Message
import eu.calvelio.taxi_tablet.BootstrapActivity
import app.overlay.w
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.test.internal.TestMainDispatcherFactory
import lc.p
import lc.q_2
import location.LocationClient
import model.Choice
import model.DialogIcon
import model.KeyboardKey
import s.u0_2
import state.Globals
import tracking.LocationTracker
import ui.DialogComposables
import ui.DialogState
import ui.KeyboardViewModel
import app.featureflags.MessagesViewModel
import ui.ProgressState
import ui.SettingsTask
import ui.TripOfferState
import ui.ValueSaveTask

/**
 * Any repr outside 0 to 24 falls through to the update-download body, so a new body needs its own
 * branch ahead of the else.
 */
class SwitchedAction : () -> Any? {
    @JvmField val repr: Int
    @JvmField val p1: Any?
    @JvmField val p2: Any?

    // regular constructor
    constructor(repr: Int, p1: Any?, p2: Any?) {
        this.repr = repr
        this.p1 = p1
        this.p2 = p2
    }

    /**
     * Always yields the dispatcher-creation body, with repr fixed at 20. p1 is the factory, and p2
     * is the list handed to createDispatcher.
     */
    constructor(p1: MainDispatcherFactory, p2: ArrayList<*>, repr: TestMainDispatcherFactory) {
        this.repr = 20 // hardcoded repr
        this.p1 = p1
        this.p2 = p2
    }

    /**
     * Casts to nullable types let a null capture through, while casts to non-null types throw as
     * soon as that body runs.
     */
    override fun invoke(): Any? {
        // repr selects which captured lambda body to run
        return when (this.repr) {
            0 -> AnimateAsStateKt.a(p1 as hc.i<*>, p2)
            1 -> LazyStaggeredGridItemProviderKt.b(p1 as State<*>, p2 as LazyStaggeredGridState)
            2 -> TextFieldSelectionState.b(p1 as TextFieldSelectionState, p2 as Handle)
            3 -> TextFieldSelectionState_androidKt.c(p1 as w, p2 as (Any?) -> Any?)
            4 -> ComposerImpl.a(p1 as ComposerImpl, p2 as MovableContentStateReference)
            5 -> Recomposer.d(p1 as u0_2<*>, p2 as ControlledComposition)
            6 -> CompositionErrorContextImpl.a(p1 as CompositionErrorContextImpl, p2)
            7 -> {
                val self = p1 as MessagesViewModel
                self.selected.value = p2 as Message?
                Unit
            }
            8 -> {
                val self = p1 as MessagesViewModel
                // Texts keep the line items' order, and an empty list passes an empty list to
                // setLines.
                val p = p2 as List<LineItem>
                self.setLines(
                    p.map {
                        it.text
                    }
                )
                Unit
            }
            9 -> {
                val self = p1 as MessagesViewModel
                val p = p2 as TextResponse
                // Splitting on newline turns "a\nb" into ["a", "b"], and a trailing newline as in
                // "a\n" adds an empty last line.
                self.setLines(p.body.split("\n"))
                Unit
            }
            10 -> {
                val self = p1 as AppController
                val activity = p2 as Activity?
                self.currentTask?.cancel()
                self.currentTask = null
                Globals.started = false
                val intent = Intent(Globals.appContext, BootstrapActivity::class.java)
                // NEW_TASK | SINGLE_TOP | CLEAR_TASK
                intent.addFlags(805339136)
                // With a null activity nothing is launched, but the task and the started flag have
                // already been reset.
                activity?.startActivity(intent)
                Unit
            }
            11 -> {
                val self = p1 as s_2<*>
                val serialName = p2 as String
                // Unchecked cast: b must hold an array of enum constants, or the loop fails on the
                // first element.
                val values = self.b as Array<Enum<*>>
                // The count given here is the number of constants, and the loop then calls h
                // exactly once per constant, by name, in array order.
                val descriptor: o0_2 = r_2(serialName, values.size)
                for (ec in values) {
                    descriptor.h(ec.name, false)
                }
                descriptor
            }
            12 -> {
                val self = p1 as LocationTracker
                val client = self.client as LocationClient
                // Updates are removed for the same callback object held by the tracker, before p2
                // is notified.
                client.removeUpdates(self.locationCallback)
                (p2 as hc.q_2<*>).d(null)
                Unit
            }
            13 -> {
                val self = p1 as TripOfferState
                val v = p2 as DialogState
                // The offer is marked accepted first. Then every dialog field is filled, and
                // visible is set last, so the dialog appears with its content already in place.
                self.setAccepted(true)
                v.icon.value = DialogIcon.SUCCESS
                v.title.value = "God tur!"
                v.message.value = "Din svartid er forl\u00e6nget de n\u00e6ste 3 minutter!"
                v.buttons.value = kotlin.collections.CollectionsKt.listOf(
                    ComposableLambdaKt.composableLambdaInstance(2070542467, true, DialogComposables(v, 2))
                )
                v.visible.value = true
                Unit
            }
            14 -> {
                val self = p1 as AppController
                val v = p2 as f0_2<*>
                // Only the task this callback was made for may clear state. If a newer task has
                // replaced it, the indicator and the newer task are left alone.
                if (self.currentTask == v.g) {
                    self.loadingIndicator.setShown(false)
                    self.currentTask = null
                }
                Unit
            }
            15 -> {
                val self = p1 as KeyboardViewModel
                val key = p2 as KeyboardKey
                val input = self.input
                val upper = key.upper
                // Throws before touching the input, so a missing search view model leaves the
                // typed text unchanged.
                val searchViewModel = Globals.searchViewModel
                    ?: throw IllegalStateException("ViewModel not initialized!")

                if (key.isSpace) {
                    input.value = input.value + " "
                } else if (key.isBackspace) {
                    // dropLast on an empty string returns an empty string, so backspace at the
                    // start does nothing.
                    input.value = input.value.dropLast(1)
                } else if (input.value.isEmpty()) {
                    // The first letter uses the upper form. For example, typing "a" then "b" gives
                    // "Ab", and "Ab", space, "c" gives "Ab C".
                    input.value = input.value + upper
                } else if (input.value.last() == ' ') {
                    // a new word starts after a space
                    input.value = input.value + upper
                } else {
                    input.value = input.value + key.lower
                }

                // The search query mirrors the whole input after every key, including space and
                // backspace.
                searchViewModel.query.value = input.value
                Unit
            }
            16 -> {
                (p1 as (Message?) -> Any?).invoke(p2 as Message?)
                Unit
            }
            17 -> {
                val self = p1 as MutableState<Any?>
                val self2 = p2 as MutableState<Any?>
                val emptyArr = emptyList<Any?>()
                // Both states receive the same empty list instance.
                self.value = emptyArr
                self2.value = emptyArr
                Unit
            }
            18 -> {
                (p1 as (KeyboardKey?) -> Any?).invoke(p2 as KeyboardKey?)
                Unit
            }
            19 -> {
                (p1 as (Choice?) -> Any?).invoke(p2 as Choice?)
                Unit
            }
            20 -> {
                val self = p1 as MainDispatcherFactory
                val factories = p2 as ArrayList<MainDispatcherFactory>
                // Any failure in createDispatcher triggers hintOnError, then the original error is
                // rethrown. The inner catch wraps that error, or one raised by hintOnError itself,
                // in the IllegalStateException.
                val dispatcher = try {
                    self.createDispatcher(factories)
                } catch (e: Throwable) {
                    try {
                        self.hintOnError()
                        throw e
                    } catch (e2: Throwable) {
                        throw IllegalStateException(
                            "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                            e2
                        )
                    }
                }
                // A dispatcher whose Z() result is not a q_2 is returned as the result of invoke.
                if (dispatcher.Z() !is q_2) {
                    return dispatcher
                }
                // a missing main dispatcher: surface the failure of a trial dispatch as the cause
                val result = runCatching { dispatcher.dispatch(dispatcher, qc.f_2()) }
                throw IllegalStateException(
                    "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                    result.exceptionOrNull()
                )
            }
            21 -> {
                val self = p1 as ProgressState
                val self2 = p2 as MessagesViewModel

                // Busy is set before the work is launched, so the progress state is already on
                // when that work begins.
                self.setBusy(true)
                fc.z.x(
                    fc.z.a(p.a),
                    null,
                    null,
                    p0_2(25, null, self2, self),
                    3
                )
                Unit
            }
            22 -> {
                // Builds and returns the message text only when invoked, from the digit count held
                // in g and the value from b().
                val self = p1 as d0
                val self2 = p2 as wc.f_2

                "Only found " + self.g + " digits in a row, but need to parse " + self2.b()
            }
            23 -> {
                val self = p1 as String
                val c2 = p2 as yc.e_2

                n9.a_2.m(self, ad.c_2.c, arrayOf<ad.f_2>(), yc.d_2(c2, 0))
            }
            24 -> {
                val self = p1 as MutableState<*>
                val self2 = p2 as Activity?
                val c = Globals.settingsViewModel ?: throw IllegalStateException("ViewModel not initialized!")

                // The state must hold a String, or the cast throws before anything is saved.
                val c2 = self.value as String

                // The value save is submitted before the settings task, and both are submitted
                // before the restart intent is sent.
                fc.z.x(
                    z0_2.i(c),
                    null,
                    null,
                    ValueSaveTask(c, c2, null, 0),
                    3
                )

                fc.z.x(
                    z0_2.i(c),
                    null,
                    null,
                    SettingsTask(c, null, 3),
                    3
                )

                val stmp5 = Intent(Globals.appContext, BootstrapActivity::class.java)
                // NEW_TASK | CLEAR_TASK
                stmp5.addFlags(268468224)

                // The restart is started from the application context, so it does not need the
                // activity.
                Globals.appContext.startActivity(stmp5)

                // The activity is finished only after the new start has been requested. A null
                // activity throws here, after the saves and the restart have been issued.
                self2!!.finish()
                Unit
            }
            else -> {
                val self = p1 as AppController
                val self2 = p2 as MutableState<Any?>
                // The flag is set before the request is built, so it stays true even if parsing
                // the URL or enqueueing throws.
                self2.value = true

                val c = Uri.parse(self.updateUrl)

                // The file goes into the app's external files directory as "update.apk", with no
                // subdirectory type, and the notification stays visible after completion.
                val request = DownloadManager.Request(c)
                    .setTitle("Updating app")
                    .setDescription("Downloading update...")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(
                        Globals.appContext,
                        null,
                        "update.apk"
                    )

                val c2 = Globals.appContext.getSystemService(Context.DOWNLOAD_SERVICE)
                    as DownloadManager

                // The download id returned by enqueue is not kept, so this body gives no handle
                // for tracking the download.
                c2.enqueue(request)

                Unit
            }
        }
    }
}
