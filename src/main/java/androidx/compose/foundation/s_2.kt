/*
 * Runs one of ten composable bodies chosen by g, each called with a Composer and an Int. Modes 0
 * to 4 forward i, j, k, h and both call arguments to a library composable. Modes 5, 6, 7 and 9
 * call app composables with flags derived from h. Mode 8 lays out a text field inside a column. h
 * holds the caller's changed flags, and i, j and k hold the parameters that each mode casts back.
 */
package androidx.compose.foundation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.remember
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.menu.button.LargeButton
import app.ui.layout.OldCard
import ui.overlay.createtour.SelectorListHandler
import ui.overlay.createtour.StateUpdater
import java.time.LocalDateTime
import ui.overlay.keyboard.DateTimeSelectors
import ui.overlay.keyboard.TextValueTextField
import ui.overlay.layout.SimpleTitleWithIcon
import app.model.Icon
import app.theme2.AppTheme

// Several composable lambda bodies share this class; g selects the one that runs.
class s_2(
    val i: Any?,
    val j: Any?,
    val k: Any?,
    val h: Int,
    val g: Int,
) : (Any?, Any?) -> Any? {
    /**
     * These constructors fix g to 8, 9 or 6, or take it as mode. Each one reorders its parameters
     * into i, j and k to match the casts in invoke.
     */
    constructor(flags: Int, focusRequester: FocusRequester, onValueChange: Function1<*, *>, textState: MutableState<*>) : this(focusRequester, textState, onValueChange, flags, 8)
    constructor(icon: Icon, modifier: Modifier, content: Function2<*, *, *>, flags: Int) : this(modifier, icon, content, flags, 9)
    /**
     * Puts content in j and callback in k. Modes 5 and 7 read them in that order: a Function1 from
     * k and a Function2 or Function0 from j.
     */
    constructor(first: Any?, callback: Function1<*, *>, content: Function<*>, flags: Int, mode: Int) : this(first, content, callback, flags, mode)
    constructor(text: String, callback: Function1<*, *>, onClick: Function0<*>, flags: Int) : this(onClick, text, callback, flags, 6)

    override fun invoke(callback: Any?, mask: Any?): Any? {
        return when (g) {
            0 -> CanvasKt.a(i as Modifier, j as String, k as Function1<*, *>, h, callback as Composer, mask as Int)
            1 -> DefaultTextContextMenuDropdownProvider_androidKt.d(i as TextContextMenuSession, j as TextContextMenuDataProvider, k as Function0<*>, h, callback as Composer, mask as Int)
            2 -> BasicTextContextMenuProviderKt.b(i as ProvidableCompositionLocal<*>, j as l9.q_2, k as Function2<*, *, *>, h, callback as Composer, mask as Int)
            3 -> AndroidSelectionHandles_androidKt.b(i as OffsetProvider, j as Alignment, k as Function2<*, *, *>, h, callback as Composer, mask as Int)
            // Mode 4 passes j and k without a cast, so their types are left to
            // ComposableLambdaImpl.m.
            4 -> ComposableLambdaImpl.m(i as ComposableLambdaImpl, j, k, h, callback as Composer, mask as Int)
            5 -> {
                // Only checks that the second argument is an Int. A non-Int throws
                // ClassCastException, and the value itself is not passed on.
                mask as Int
                // h or 1 keeps the caller's flags and sets bit 0, the force bit Compose reads on a
                // restart, so the call runs again instead of being skipped. For example, h = 6
                // becomes 7.
                OldCard(i as Modifier, k as Function1<*, *>, j as Function2<*, *, *>, callback as Composer, updateChangedFlags(h or 1))
                Unit
            }
            6 -> {
                mask as Int
                // Fed by the String constructor, which stores onClick in i and the text in j.
                LargeButton(j as String, k as Function1<*, *>, i as Function0<*>, callback as Composer, updateChangedFlags(h or 1))
                Unit
            }
            7 -> {
                mask as Int
                DateTimeSelectors.dateTimeDialog(i as LocalDateTime, k as Function1<*, *>, j as Function0<*>, callback as Composer, updateChangedFlags(h or 1))
                Unit
            }
            8 -> {
                val focusRequester = i as FocusRequester
                val onValueChange = k as Function1<*, *>
                val textState = j as MutableState<String>
                val composer = callback as Composer
                mask as Int
                // Padding and arrangement come from AppTheme.dimens, which is read again on every
                // run of this body.
                val dimens = AppTheme.dimens
                Column(
                    modifier = Modifier.padding(dimens.contentPadding),
                    verticalArrangement = dimens.columnArrangement,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Width is seven tenths of the screen width: a width of 400 gives 40.dp times
                    // 7, which is 280.dp. h goes in unchanged as the third argument. The
                    // StateUpdater is remembered with no key, while the SelectorListHandler is
                    // rebuilt whenever onValueChange changes.
                    TextValueTextField(
                        textState.value,
                        Modifier.width((AppTheme.screen.width / 10).dp * 7),
                        h,
                        focusRequester,
                        remember { StateUpdater(textState, 20) },
                        remember(onValueChange) { SelectorListHandler(onValueChange, textState, 2) },
                    )
                }
                Unit
            }
            else -> {
                mask as Int
                // The default branch serves mode 9, set by the Icon constructor, which stores the
                // modifier in i and the icon in j.
                SimpleTitleWithIcon.TitleWithIcon(j as Icon, i as Modifier, k as Function2<*, *, *>, callback as Composer, updateChangedFlags(h or 1))
                Unit
            }
        }
    }
}
