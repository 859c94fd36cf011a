/*
 * Draws the ride-offer overlay and answers the offer over the socket. Assignment reads three flags
 * from the app view model (loading, error and finished) and shows one dialog for each flag that is
 * true, so more than one dialog can be on screen at once. The buttons either change those flags or
 * call acceptAssignment, while AssignmentTimeoutBar sends the timeout answer itself once time runs
 * out. Every path that answers the server also stops and releases the shared media player and
 * clears the current sound id. Each function that reads an AppState singleton throws
 * IllegalStateException when that singleton is null.
 */
package overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.launch
import app.model.AppMode
import app.model.DriverStatus
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.tablet.util.BaseUtils.Companion.sendAssignmentAnswer
import app.theme2.AppTheme
import ui.overlay.layout.AlphaBox

/**
 * Each flag is checked on its own, so error and loading can both be true. The reject dialog is
 * composed after the offer and has the same zIndex, so it draws on top of it.
 */
@Composable
fun Assignment() {
    val viewModel = AppState.Companion.appViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val isLoading = viewModel.loading.collectAsState().value as Boolean
    val isError = viewModel.error.collectAsState().value as Boolean
    val isFinished = viewModel.finished.collectAsState().value as Boolean

    if (isLoading) {
        AlphaBox(false)
        AssignmentBox()
    }
    if (isError) {
        AlphaBox(false)
        AssignmentRejectBox()
    }
    if (isFinished) {
        AlphaBox(true)
        AssignmentTimeoutBox()
    }
}

/**
 * The offer dialog, shown while loading is true, holds the server's message, the countdown bar and
 * two buttons. The left button only raises the error flag, and the right button answers through
 * acceptAssignment.
 */
@Composable
fun AssignmentBox() {
    val viewModel = AppState.Companion.appViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val message = viewModel.message.collectAsState().value as String
    AssignmentDialog {
        Text(text = message)
        AssignmentTimeoutBar(30)
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // Cancel asks whether to reject the offer (the reject dialog); the offer stays up under it.
            Button(
                onClick = {
                    viewModel.error.value = true
                }
            ) {
                Text(text = "ΑΚΥΡΩΣΗ", color = Color.Black)
            }
            Button(
                onClick = {
                    acceptAssignment()
                }
            ) {
                Text(text = "ΑΠΟΔΟΧΗ", color = Color.Black)
            }
        }
    }
}

/**
 * A centred modal frame shared by all three dialogs. It sits at zIndex 15 so it stays above the
 * screen content.
 */
@Composable
fun AssignmentDialog(content: @Composable () -> Unit) {
    Box(
        Modifier
            .fillMaxSize()
            .zIndex(15f), contentAlignment = Alignment.Center
    ) {
        // The card takes its widest intrinsic size, clamped to 50 to 90 percent of the screen
        // width and 30 to 80 percent of its height. On a 1000.dp wide screen it stays between
        // 500.dp and 900.dp wide. The empty clickable, with no indication, takes taps on the card
        // so they don't reach whatever lies beneath it.
        Box(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .widthIn(
                    min = (AppTheme.screenWidth.value * 0.5f).dp,
                    max = (AppTheme.screenWidth.value * 0.9f).dp
                )
                .height(IntrinsicSize.Max)
                .heightIn(
                    min = (AppTheme.screenHeight.value * 0.3f).dp,
                    max = (AppTheme.screenHeight.value * 0.8f).dp
                )
                .clip(AppTheme.dimens.roundedCorners)
                .border(AppTheme.dimens.dialogBorders, AppTheme.dimens.roundedCorners)
                .background(AppTheme.colors.dialogTop)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
                .zIndex(15f),
            contentAlignment = Alignment.Center
        ) {
            // Children are stacked start-aligned, 25.dp apart, inside 20.dp of padding.
            Column(
                modifier = Modifier.fillMaxSize().padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(25.dp),
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }
    }
}

/**
 * Shown while error is true. OK only clears error, so if loading is still true the offer beneath
 * stays on screen and its countdown keeps running.
 */
@Composable
fun AssignmentRejectBox() {
    val viewModel = AppState.Companion.appViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    AssignmentDialog {
        assignmentBoxContent(1, viewModel)
        Button(
            onClick = {
                viewModel.error.value = false
            }
        ) {
            Text(text = "OK", color = Color.Black)
        }
    }
}

/**
 * Counts down from the app view model's duration to the clock view model's date and recomposes
 * whenever either flow emits. It draws 30 dots that turn gray from the right end as time passes.
 */
@Composable
fun AssignmentTimeoutBar(seconds: Int) {
    val viewModel = AppState.Companion.appViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val clockViewModel = AppState.Companion.clockViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    // The density is used below to turn the pixel dot size into dp.
    val dp = LocalDensity.current.density
    val today by clockViewModel.date.collectAsState()
    val timer = viewModel.duration.collectAsState()
    val timerMinus = timer.value as Long
    val todayMinus = today as Long
    // Both values are read as Long. For example, a duration of 1000 and a date of 988 leave 12,
    // which lights dots 0 to 11.
    val leftSeconds = timerMinus - todayMinus
    // Under one second the assignment counts as timed out, and this runs during composition.
    // Setting loading to false takes AssignmentBox, and this bar with it, off screen, while
    // finished brings up the timeout dialog. The reject question shows a bar of its own over the
    // offer's, so only the first bar to run out answers, while the offer is still up.
    if (leftSeconds < 1 && viewModel.loading.value == true) {
        val socketManager = AppState.Companion.socketManager
            ?: throw IllegalStateException("SocketManager not initialized!")
        val viewModel = AppState.Companion.appViewModel
            ?: throw IllegalStateException("ViewModel not initialized!")
        val stateViewModel = AppState.Companion.stateViewModel
            ?: throw IllegalStateException("ViewModel not initialized!")
        stateViewModel.reset()
        viewModel.playing.value = false
        viewModel.loading.value = false
        viewModel.error.value = false
        viewModel.finished.value = true
        TaxiAppState.instance.stopTour()
        // The answer goes out only once. After loading is set to false, the guard above fails on
        // every later recomposition.
        sendAssignmentAnswer(socketManager, "timeout")
        // The player is stopped, released and then dropped from AppState, because a released
        // MediaPlayer cannot be used again. Clearing currentSoundId keeps that id in step with the
        // player.
        AppState.Companion.mediaPlayer?.stop()
        AppState.Companion.mediaPlayer?.release()
        AppState.Companion.mediaPlayer = null
        AppState.Companion.currentSoundId = null
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Dot i stays lit while more than i seconds remain. Any value above 30 lights every dot,
        // and zero or less leaves them all gray.
        repeat(30) { index ->
            val color =
                if (leftSeconds > index) AppTheme.colors.progressEnabled else Color.Gray
            Box(
                modifier = Modifier
                    .width((AppTheme.dimens.assignmentTimerDotSize / dp).dp)
                    .height((AppTheme.dimens.assignmentTimerDotSize / dp).dp)
                    .background(color)
            )
        }
    }
}

/**
 * Shown while finished is true, over an AlphaBox drawn with true. OK clears finished and changes
 * nothing else.
 */
@Composable
fun AssignmentTimeoutBox() {
    val viewModel = AppState.Companion.appViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    AssignmentDialog {
        assignmentBoxContent(0, viewModel)
        Button(
            onClick = {
                viewModel.finished.value = false
            }
        ) {
            Text(text = "OK", color = Color.Black)
        }
    }
}

/**
 * Sends accept to the server and returns the app to the main screen. It runs from the accept
 * button's click, not during composition, so it runs once per tap. It sets playing to true, the
 * opposite of the timeout path.
 */
fun acceptAssignment() {
    val stateViewModel = AppState.Companion.stateViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val socketManager = AppState.Companion.socketManager
        ?: throw IllegalStateException("SocketManager not initialized!")
    val viewModel = AppState.Companion.appViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val uiViewModel = AppState.Companion.uiViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    viewModel.setPlaying(true)
    stateViewModel.reset()
    sendAssignmentAnswer(socketManager, "accept")
    AppState.Companion.mediaPlayer?.stop()
    AppState.Companion.mediaPlayer?.release()
    AppState.Companion.mediaPlayer = null
    AppState.Companion.currentSoundId = null
    uiViewModel.setMode(AppMode.MAIN)
    val multi = TaxiAppState.instance
    // The car is moved to AVAILABLE only when the socket is connected and the car is not already
    // AVAILABLE. updateCarState runs in a coroutine launched on TaxiAppState.instance, so it may
    // finish after this function, and resetFlags, have returned.
    if (TaxiAppState.socketManager.connected && TaxiAppState.currentCarState.value != DriverStatus.AVAILABLE) {
        multi.launch {
            multi.updateCarState(DriverStatus.AVAILABLE)
        }
    }
    viewModel.resetFlags()
}

/** "Afvis tilbuddet": tells the server the offer is rejected, stops the ringing and closes the offer. */
fun rejectAssignment() {
    val stateViewModel = AppState.Companion.stateViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val socketManager = AppState.Companion.socketManager
        ?: throw IllegalStateException("SocketManager not initialized!")
    val viewModel = AppState.Companion.appViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    // Runs the same answer and sound clean-up as acceptAssignment, but leaves playing, the UI mode
    // and the car state unchanged.
    stateViewModel.reset()
    sendAssignmentAnswer(socketManager, "reject")
    AppState.Companion.mediaPlayer?.stop()
    AppState.Companion.mediaPlayer?.release()
    AppState.Companion.mediaPlayer = null
    AppState.Companion.currentSoundId = null
    viewModel.resetFlags()
}
