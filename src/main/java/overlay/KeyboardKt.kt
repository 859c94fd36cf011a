/*
 * Renders an on-screen keyboard overlay in Compose with the letters Æ, Ø and Å. KeyBoard watches
 * the sync view model's keyboardVisible flow and, while it is true, shows the keyboard content
 * inside an AlphaBox whose reject callback goes to hideKeyboard. KeyBoardLetter draws one
 * fixed-size key cell and passes taps to the session view model's onKeyPressed, so key input
 * leaves through that view model and not through a return value. TestKeyboardAlpha lays out the
 * KeyboardRow letter rows and number rows side by side and sizes every key from the current window
 * width.
 */
package overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.permissions.AppState
import app.theme2.AppTheme
import ui.overlay.keyboard.Key
import ui.overlay.keyboard.KeyboardRow.DA_MINI_THIRD_ROW
import ui.overlay.keyboard.KeyboardRow.DA_NORMAL_FIRST_ROW
import ui.overlay.keyboard.KeyboardRow.DA_NORMAL_SECOND_ROW
import ui.overlay.keyboard.KeyboardRow.NUMBER_MINI_THIRD
import ui.overlay.keyboard.KeyboardRow.NUMBER_NORMAL_FIRST
import ui.overlay.keyboard.KeyboardRow.NUMBER_NORMAL_SECOND
import metrics.ContentFactory
import app.ui.misc.borderWithRadius
import app.ui.misc.clipRounded
import ui.overlay.layout.AlphaBox

@Composable
fun KeyBoard() {
    // Both view models must be set in AppState before this composable runs, because a null here
    // throws during composition.
    val viewModel = AppState.syncViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    val rideViewModel = AppState.rideViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    // collectAsState subscribes to the flow, so a change to keyboardVisible recomposes this
    // function and shows or drops the overlay.
    val isvisibleKeyboard = viewModel.keyboardVisible.collectAsState()

    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // This is integer dp math: a 360 dp wide screen gives a gap of 20 and a key size of 6, with
    // any fraction truncated.
    val baseFontSizeDp = screenWidthDp / 18
    val keySize = baseFontSizeDp / 3
    // Each list is one row of labels, from top to bottom, passed as topKeys, middleKeys and
    // bottomKeys; the top row holds 12 entries and the other two hold 11.
    val topRow = listOf("Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", "Å", "!")
    val middleRow = listOf("A", "S", "D", "F", "G", "H", "J", "K", "L", "Æ", "Ø")
    val bottomRow = listOf("Z", "X", "C", "V", "B", "N", "M", ",", ".", "-", "_")

    if(isvisibleKeyboard.value){


        // rejectCall is wired to hideKeyboard on the same view model that supplies
        // keyboardVisible.
        AlphaBox(visible = true, rejectCall = { viewModel.hideKeyboard() }){

            // KeyBoardContent is built again on each recomposition and then invoked to emit its UI
            // inside the AlphaBox.
            with(KeyBoardContent(screenHeight = screenHeightDp, topKeys = topRow, middleKeys = middleRow, gap = baseFontSizeDp, bottomKeys = bottomRow, keySize = keySize)) { invoke() }

        }

    }


}

@Composable
fun KeyBoardLetter(letter: Key, unitSize: Dp, spacing: Dp) {

    //en tast over flere enheder dækker også mellemrummene imellem dem
    val span = letter.span.toInt()
    // The span is truncated to a whole number first. Example: unitSize 40 dp, spacing 4 dp and
    // span 2 give 40*2 + 4*1 = 84 dp, so a wide key lines up with two single keys plus the gap
    // between them. A span of 1 or less falls back to one unit.
    val widthStart = if (span > 1) unitSize * span + spacing * (span - 1) else unitSize

    val receiptViewModel = AppState.sessionViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    val borderThinkness: Float = 2f

    // Clipping comes before background so the fill follows the rounded corners. requiredWidth and
    // requiredHeight ignore parent constraints, so a row that is too narrow overflows instead of
    // shrinking its keys.
    val letterBoxModifier = Modifier
        .requiredWidth(widthStart) //målet er at celle bredden skal være fast.
        .requiredHeight(unitSize)
        .clipRounded(borderThinkness)
        .background(AppTheme.colors.keyBackground)
        .borderWithRadius(borderThinkness, borderThinkness.dp, Color.Black)

    Box (
        modifier = letterBoxModifier.clickable(

        )
        {
            // Every tap hands the whole Key to the session view model, and this composable keeps
            // no input state of its own.
            receiptViewModel.onKeyPressed(letter)
        },

        contentAlignment = Alignment.TopStart
    ) {

        // align(Center) overrides the Box's TopStart alignment for the label only.
        Text(
            text = letter.label,
            modifier = Modifier
                .align(Alignment.Center),
            style = AppTheme.typography.keyLabel
        )

    }
}
@Composable
fun TestKeyboardAlpha() {

    val density = LocalDensity.current.density
    //vinduets bredde i dp delt i 19 enheder, minus mellemrummet
    val unitSize01 = ContentFactory.instance
    val unitSize02 = AppState.appContext
    val unitSize03 = unitSize01.currentMetrics(unitSize02).bounds
    // bounds are in pixels, and dividing by density converts them to dp. Example: 1080 px at
    // density 2.625 is about 411.4 dp; divided by 19 that is 21.65, and minus 4 gives a unit of
    // about 17.65 dp.
    val unitSize04 = unitSize03.width() / density
    val unitSize = (unitSize04 / 19 - 4).dp



    // The second row is indented by one third of a unit and the third row by two thirds, which
    // staggers the letter rows.
    val mediumSpacing = unitSize / 3
    val gapSize = 4.dp
    val size = 14


    Box (modifier = Modifier.Companion
        .padding(size.dp)
        .wrapContentHeight()
        .fillMaxWidth()
    ) {

        // SpaceBetween pushes the letter column to the left edge and the numeric column to the
        // right, with any leftover width between them.
        Row (
            modifier = Modifier
                .fillMaxWidth()
            ,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top

        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(gapSize),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(gapSize),
                    verticalAlignment = Alignment.Top,
                ) {
                    // gapSize is passed as spacing so that multi-unit keys cover the same 4 dp
                    // gaps that spacedBy puts between keys.
                    DA_NORMAL_FIRST_ROW.keys.forEach { alphaKey ->
                        KeyBoardLetter(
                            letter = alphaKey,
                            spacing = gapSize,
                            unitSize = unitSize

                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(gapSize),
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.width(mediumSpacing))
                    DA_NORMAL_SECOND_ROW.keys.forEach { alphaKey ->
                        KeyBoardLetter(alphaKey, unitSize, gapSize)
                    }

                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(gapSize),
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.width(mediumSpacing * 2))
                    DA_MINI_THIRD_ROW.keys.forEach { alphaKey ->
                        KeyBoardLetter(alphaKey, unitSize, gapSize)
                    }
                }
            }

            //numeriske taster
            Column(

                verticalArrangement = Arrangement.spacedBy(gapSize),
                horizontalAlignment = Alignment.End
            ) {
                // The number rows sit in a column with Alignment.End, so shorter rows are aligned
                // to the right edge.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(gapSize),
                    verticalAlignment = Alignment.Top
                ) {
                    NUMBER_NORMAL_FIRST.keys.forEach { alphaKey ->
                        KeyBoardLetter(alphaKey, unitSize, gapSize)
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(gapSize),
                    verticalAlignment = Alignment.Top
                ) {
                    NUMBER_NORMAL_SECOND.keys.forEach { alphaKey ->
                        KeyBoardLetter(alphaKey, unitSize, gapSize)
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(gapSize),
                    verticalAlignment = Alignment.Top
                ) {
                    NUMBER_MINI_THIRD.keys.forEach { alphaKey ->
                        KeyBoardLetter(alphaKey, unitSize, gapSize)
                    }
                }
            }
        }
    }
}
