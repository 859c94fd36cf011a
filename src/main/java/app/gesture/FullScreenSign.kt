/*
 * Shows a full-screen white sign with the logo and the trip's sign names while the trip view
 * model's fullScreenSignVisible flow is true. FullScreenSign reads visibility and names from
 * AppState's view model. SmartWrappingNameBoxes groups the names into rows and hands pairs to
 * TwoBasicTextsSameFontSize. Lone names and third names get their own step-based auto-sized text.
 */
package app.gesture

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import app.permissions.AppState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import eu.calvelio.taxi_tablet.R
import app.theme2.AppTheme.dimens
import app.theme2.AppTheme.screen as screenDimensions
import app.theme2.AppTheme.textStyles
import overlay.Assignment
import kotlin.math.ceil

@Composable
 fun FullScreenSign (){

    // Fails with IllegalStateException when AppState has no trip view model yet, so that view
    // model must be set before this composable first runs.
    val tripStateViewModel = AppState.tripStateViewModel ?: error("ViewModel not initialized!")

    // Both flows are collected as state, so a new value recomposes the sign; when visibility turns
    // false nothing below is emitted.
    val fullScreenSignVisible by tripStateViewModel.fullScreenSignVisible.collectAsState()
    val names by tripStateViewModel.signNames.collectAsState()

    if (fullScreenSignVisible){
        // zIndex 9 and a full-size white background place the sign above lower-z siblings, and
        // pointerInput receives the touches that reach it.
        Box(
            modifier = Modifier.background(Color.White).fillMaxSize().zIndex(9f).pointerInput(
                Unit
            ) {
                // With key Unit the block starts once and is not restarted on recomposition, so
                // the GestureHandler keeps the view model and a fresh state holding the visibility
                // value read when the sign appeared.
                with(GestureHandler(tripStateViewModel, mutableStateOf(fullScreenSignVisible))) { invoke() }
            }
        )

        {
            Column(
                modifier = Modifier.fillMaxSize().padding(top=15.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.logo),
                    contentDescription = "logo",
                    modifier = Modifier.height((screenDimensions.height/3).dp)
                )
                // weight(1f) gives the name area all the height left after the logo and the 20 dp
                // spacing.
                Box(
                    modifier =  Modifier.weight(1f).fillMaxHeight(),
                    contentAlignment = Alignment.Center

                ){
                    SmartWrappingNameBoxes(names,)
                }

            }

        }
        // Assignment is emitted after the sign box, and only while the sign is visible.
        Assignment()

    }
}
@Composable
fun SmartWrappingNameBoxes(
    names: List<String>,
) {
    // Dynamic layout based on number of names
    val itemsPerRow = when (names.size) {
        // One name per row for 1 to 4 names, two for 5 to 8, three from 9 up; an empty list also
        // lands in else, but then rowCount is 0 and no row is drawn.
        1, 2,3,4 -> 1
        5,6,7,8 -> 2
        else -> 3
    }
    // Rounds up so a partly filled last row still exists: 7 names at 2 per row give ceil(3.5) = 4
    // rows, and 10 names at 3 per row also give 4 rows.
    val rowCount = ceil(names.size.toFloat() / itemsPerRow).toInt()

    // Create rows with proper alignment
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        for (rowIndex in 0 until rowCount) {
            // Each row has equal weight, so the rows share the column height evenly.
            Row(
                modifier = Modifier.weight(1f).fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A row whose second index is past the end, like the last row for 7 names (index 7
                // of 7), falls to the single-name branch with its larger 240 sp ceiling.
                val firstIndex = rowIndex * itemsPerRow
                val secondIndex = firstIndex + 1
                val thirdIndex = firstIndex + 2
                // Two names side by side when a row holds more than one name
                if (itemsPerRow > 1 && secondIndex < names.size) {
                    // A pair at weight 2 beside a third name at weight 1 splits the row two thirds
                    // to one third; without a third name the pair gets no weight.
                    val hasThird = itemsPerRow > 2 && thirdIndex < names.size
                    TwoBasicTextsSameFontSize(
                        left =names[firstIndex],
                        right = names[secondIndex],
                        modifier = if (hasThird) Modifier.weight(2f) else Modifier,
                        spacing = dimens.namePadding,
                        minFontSize = 30.sp,
                        maxFontSize = 180.sp,
                        sigma = textStyles.signName
                    )
                    // Third name of the row, in the same 30 to 180 sp range as the pair
                    if (hasThird) {
                        BasicText(
                            text = names[thirdIndex],
                            modifier = Modifier.weight(1f).padding(dimens.namePadding),
                            style = textStyles.signName.copy(
                                fontSize = 180.sp,
                            ).merge(TextStyle(textAlign = TextAlign.Center)),
                            autoSize = TextAutoSize.StepBased(
                                minFontSize = 30.sp,
                                maxFontSize = 180.sp,
                                stepSize = 1.sp
                            )
                        )
                    }
                } else {
                    // Single name with BasicText
                    BasicText(
                        text = names[firstIndex],
                        modifier = Modifier.padding(dimens.namePadding),
                        style = textStyles.signName.copy(
                            fontSize = 240.sp,
                        ).merge(TextStyle(textAlign = TextAlign.Center)),
                        autoSize = TextAutoSize.StepBased(
                            minFontSize = 30.sp,
                            maxFontSize = 240.sp,
                            stepSize = 1.sp
                        )
                    )
                }
            }
        }
    }
}

@Composable
@JvmName("TwoBasicTextsSameFontSize") // unmangled: its restart lambda (StyledTextContent) calls it from Java
fun TwoBasicTextsSameFontSize(
    left: String,
    right: String,
    modifier: Modifier = Modifier,
    spacing: Dp = dimens.namePadding,
    maxLines: Int = 2,
    minFontSize: TextUnit = 100.sp,
    maxFontSize: TextUnit = 240.sp,
    stepSize: TextUnit = 1.sp,
    align: TextAlign = TextAlign.Center,
    sigma: TextStyle,
) {
    // Fills the space the caller's modifier leaves and centres the pair inside it.
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The named arguments select the overload taking firstText and secondText; spacing becomes
        // horizontalPadding and sigma becomes textStyle.
        TwoBasicTextsSameFontSize(
            firstText = left,
            secondText = right,
            minFontSize = minFontSize,
            maxFontSize = maxFontSize,
            sizeStep = stepSize,
            maxLines = maxLines,
            textStyle = sigma,
            horizontalPadding = spacing,
            textAlign = align
        )

    }
}
