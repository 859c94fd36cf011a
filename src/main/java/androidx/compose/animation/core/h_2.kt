/*
 * Runs one of thirty bodies chosen by the integer selector fixed at construction, passing it the
 * two captured values and the call argument. Selectors 0 to 13 forward to static helpers in the
 * animation, runtime, context-menu, font and text-edit code. The remaining selectors launch
 * view-model work, remove a posted block, fill lazy lists, load relationships, or insert a row on
 * a given SQLite connection. An instance keeps no state beyond its constructor values, so it can
 * be invoked any number of times; any shared state lives in the captured objects.
 */
package androidx.compose.animation.core

import android.os.Parcel
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.lifecycle.viewModelScope
import app.overlay.w
import app.overlay.z
import footers.FooterContentLambda
import gc.b_2
import app.shift.Shifts
import app.shift.TripManager
import app.shift.ShiftEvents
import history.HistoryDao_Impl
import history.HistoryEntry
import labels.Label
import labels.LabelDao_Impl
import lists.IndexedItemLambda
import model.ItemConfig
import pickers.ItemRowContent
import presets.Preset
import app.tour2.TourRepository
import app.tour2.TourPersons
import records.RecordDao_Impl
import app.ride.Ride
import app.ride.RideEvents
import app.ride.RideRepository
import app.ride.RidePayments
import app.ride.RideAddresses
import rows.FooterLambda
import rows.ItemRowLambda
import s.u0_2
import s.x
import androidx.sqlite.SQLiteConnection
import app.message.Message2
import message.SessionHolder
import viewmodel.EntriesViewModel
import viewmodel.ItemsViewModel
import app.featureflags.ScreenViewModel
import viewmodel.ViewModelLaunchLambda

// Merged function object: g selects the body, h and i hold the captured values.
class h_2(
    @JvmField val g: Int,
    @JvmField val h: Any?,
    @JvmField val i: Any?
) : (Any?) -> Any? {

    /**
     * Every branch casts its operands without checking, so a captured value or argument of the
     * wrong type for the selected branch throws ClassCastException at the cast. Branches that
     * build UI or launch work return Unit, while each insert branch returns whatever its adapter
     * call returns.
     */
    override fun invoke(o: Any?): Any? {
        return when (this.g) {
            0 -> InfiniteTransitionKt.a(
                h as InfiniteTransition,
                i as InfiniteTransition.TransitionAnimationState<*, *>,
                o as DisposableEffectScope
            )
            1 -> SuspendAnimationKt.f(h as Function2<*, *, *>, i as TwoWayConverter<*, *>, o as AnimationScope<*, *>)
            2 -> Transition.d(h as w, i as Transition<*>, o as DisposableEffectScope)
            3 -> TransitionKt.b(h as Transition<*>, i as Transition<*>, o as DisposableEffectScope)
            4 -> TransitionKt.a(h as Transition<*>, i as Transition<*>.DeferredAnimation<*, *>, o as DisposableEffectScope)
            5 -> TransitionKt.e(
                h as Transition<*>,
                i as Transition<*>.TransitionAnimationState<*, *>,
                o as DisposableEffectScope
            )
            6 -> ContextMenuArea_androidKt.d(h as Function0<*>, i as ContextMenuState, o as Offset)
            // Both throwables are cast as nullable, so null passes through to the helper.
            7 -> Recomposer.c(h as Recomposer, i as Throwable?, o as Throwable?)
            // The call argument is passed on without a cast.
            8 -> Recomposer.b(h as ControlledComposition, i as u0_2<*>?, o)
            9 -> Operations.a(h as Operations, i as String, o)
            10 -> `SnapshotStateList$Companion$CREATOR$1`.a(h as Parcel, i as ClassLoader, o as Int?)
            11 -> FontFamilyResolverImpl.a(h as FontFamilyResolverImpl, i as TypefaceRequest, o as Function1<*, *>)
            12 -> TypefaceRequestCache.a(h as TypefaceRequestCache, i as TypefaceRequest, o as TypefaceResult)
            13 -> EditProcessor.a(h as EditCommand, i as EditProcessor, o as EditCommand)
            14 -> {
                val viewModel = h as ScreenViewModel
                val state = i as State<*>
                val enabled = o as Boolean
                // The state is read when the function is invoked, not when it is built, so a
                // change in between is seen. Work is launched only when the value is false; when
                // it is true nothing happens and Unit is still returned.
                if (!(state.value as Boolean)) {
                    z.x(viewModel.viewModelScope, null, null, ViewModelLaunchLambda(viewModel, enabled, null, 2), 3)
                }
                Unit
            }
            15 -> {
                // This branch ignores the call argument and uses only the two captured values.
                val context = h as b_2
                val block = i as androidx.compose.ui.test.android.a_2
                context.g.removeCallbacks(block)
                Unit
            }
            16 -> {
                val state = h as State<*>
                val model = i as ItemsViewModel
                val scope = o as LazyListScope
                // The list is read once per invocation, and its size sets the row count. With an
                // empty list, only the footer is emitted.
                val value = state.value as List<*>
                scope.items(
                    value.size, null, IndexedItemLambda(value, 2),
                    composableLambdaInstance(2039820996, true, ItemRowLambda(value, model, 0))
                )
                // The footer is added after the rows, so it comes last in this scope's content.
                scope.item(content = composableLambdaInstance(-384952228, true, FooterLambda(model, 0)))
                Unit
            }
            17 -> {
                val dao = h as HistoryDao_Impl
                val entry = i as HistoryEntry
                val connection = o as SQLiteConnection
                // The result of the adapter call is the branch's result, unlike the list branches,
                // which return Unit.
                dao.adapterOfHistoryEntry.H(connection, entry)
            }
            18 -> {
                val state = h as State<*>
                val model = i as EntriesViewModel
                val scope = o as LazyListScope
                val value = state.value as List<*>
                scope.items(
                    value.size, null, IndexedItemLambda(value, 3),
                    composableLambdaInstance(2039820996, true, ItemRowLambda(value, model, 1))
                )
                scope.item(content = composableLambdaInstance(10949918, true, FooterContentLambda(model, 0)))
                Unit
            }
            19 -> {
                val dao = h as RideRepository
                val entry = i as Ride
                val connection = o as SQLiteConnection
                dao.ridePaymentsFlow.insertAndReturnId(connection, entry)
            }
            20 -> {
                val dao = h as RideRepository
                val link = i as RidePayments
                val connection = o as SQLiteConnection
                dao.rideRecordsFlow.insertAndReturnId(connection, link)
            }
            21 -> {
                val dao = h as RecordDao_Impl
                val connection = i as SQLiteConnection
                // The operand order is reversed here. The connection is captured and the map
                // arrives as the call argument, while the insert branches capture the entity and
                // take the connection as the argument.
                val tmpMap = o as x<*>
                dao.fetchRelationship(connection, tmpMap)
                Unit
            }
            22 -> {
                val dao = h as RideRepository
                val tag = i as RideAddresses
                val connection = o as SQLiteConnection
                dao.rideEventsFlow.insertAndReturnId(connection, tag)
            }
            23 -> {
                val dao = h as RideRepository
                val group = i as RideEvents
                val connection = o as SQLiteConnection
                dao.rideAddressesFlow.insertAndReturnId(connection, group)
            }
            24 -> {
                val selectedPresets = h as List<*>
                val configsState = i as MutableState<*>
                val scope = o as LazyListScope
                // Presets already in the selected list are dropped first. Contains relies on
                // equality, so duplicates in that list change nothing.
                val remaining = Preset.entries.filter { !selectedPresets.contains(it) }
                // A preset counts as already added when its config equals one in the current state
                // value.
                val notAdded = remaining.filter { !(configsState.value as List<*>).contains(it.config) }
                val configs = notAdded.map { preset ->
                    val usedIds = (configsState.value as List<*>).flatMap { (it as ItemConfig).ids }.toSet()
                    var config = preset.config
                    // A config sharing an id with an already added one is replaced by a copy
                    if (preset.config.ids.any { it in usedIds }) {
                        config = ItemConfig.copyOf(config, null, 47)
                    }
                    config
                }
                // Visibility is checked only after the id check, so an overlapping hidden preset
                // is copied but never shown. The row content receives the same mutable state that
                // was read here, not a snapshot of it.
                val visibleConfigs = configs.filter { it.visible }.toList()
                scope.items(
                    visibleConfigs.size, null, IndexedItemLambda(visibleConfigs, 5),
                    composableLambdaInstance(802480018, true, ItemRowContent(visibleConfigs, configsState, 0))
                )
                Unit
            }
            25 -> {
                val dao = h as LabelDao_Impl
                val label = i as Label
                val connection = o as SQLiteConnection
                dao.adapterOfLabel.H(connection, label)
            }
            26 -> {
                val dao = h as TripManager
                val group = i as Shifts
                val connection = o as SQLiteConnection
                dao.onBegin.insertAndReturnId(connection, group)
            }
            27 -> {
                val dao = h as TripManager
                val member = i as ShiftEvents
                val connection = o as SQLiteConnection
                dao.onEnd.insertAndReturnId(connection, member)
            }
            28 -> {
                val dao = h as SessionHolder
                val setting = i as Message2
                val connection = o as SQLiteConnection
                dao.buffer.insertAndReturnId(connection, setting)
            }
            else -> {
                // This branch is reached for selector 29 and for any value outside 0 to 28,
                // including negative ones.
                val dao = h as TourRepository
                val item = i as TourPersons
                val connection = o as SQLiteConnection
                dao.personLoader.insertAndReturnId(connection, item)
            }
        }
    }
}
