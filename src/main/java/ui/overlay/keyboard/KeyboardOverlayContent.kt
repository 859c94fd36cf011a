/*
 * Two composables render overlay content from state holders that the caller owns and passes in.
 * KeyboardOverlayContent uses visible to choose what to show. When it is set, four key labels are
 * laid out like a clock time, with the one picked by selectedIndex underlined. Otherwise it shows
 * date wheels that write changes back into dateTime. Below that, a copy of the same content is
 * measured, and the reported width sizes its own container. TransitSelectorContent expands a
 * transit list on one click and stores the picked option on the next, shows that choice with the
 * description and a minutes field, and sizes a filler box from the gap between two heights.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.ui.misc.drawWithContent as decorated
import app.ui.misc.MeasureAgainstConstraints
import app.ui.misc.MeasureAgainstScreen
import ui.overlay.keyboard.Key
import app.model.TransitType
import app.theme2.AppTheme
import app.tablet.util.BaseUtils
import java.time.LocalDateTime

/**
 * Shows either the time fields, with the selected one underlined, or the date wheels (dateSelectorWheels),
 * followed by content whose measured width sizes its container.
 */
@Composable
fun KeyboardOverlayContent(
    visible: MutableState<Boolean>,
    boxSize: MutableState<IntSize>,
    selectedIndex: MutableIntState,
    firstOption: MutableState<Key>,
    secondOption: MutableState<Key>,
    thirdOption: MutableState<Key>,
    tabSize: MutableState<Key>,
    dateTime: MutableState<LocalDateTime>
) {
    Box(contentAlignment = Alignment.TopStart) {

        // Both branches share this column, so the measured block below always sits under whichever
        // branch is shown, with the theme's item spacing between them.
        Column(
            verticalArrangement = AppTheme.dimens.itemSpacing,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // visible picks between the time fields and the date wheels, and the measured
            // content below checks the same flag.
            if (visible.value) {

                // This reads the boxSize parameter, not the local of the same name further down,
                // because that local is not yet in scope here; the caller's height, passed through
                // BaseUtils.intToDp, sets the band the time box is centered in.
                Box(Modifier.height(BaseUtils.intToDp(boxSize.value.height)), contentAlignment = Alignment.Center) {
                    // The box is three scaled key sizes wide and one high; clip comes before
                    // background so the fill follows the rounded corners, and the border is drawn
                    // on top with the same 4 dp radius.
                    Box(
                        Modifier.width(AppTheme.dimens.keySize * AppTheme.scaling.factor * 3)
                            .height(AppTheme.dimens.keySize * AppTheme.scaling.factor)
                            .clip(RoundedCornerShape(4.dp))
                            .background(AppTheme.colors.surface)
                            .border(2.dp, Color.Black, RoundedCornerShape(4.dp)), contentAlignment = Alignment.TopStart
                    ) {
                        // SpaceEvenly spreads the five slots, four labels and the colon, across
                        // the fixed-width box instead of packing them at the start.
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.Top
                        ) {
                            Box(Modifier.height(AppTheme.dimens.keySize * AppTheme.scaling.factor), contentAlignment = Alignment.Center) {
                                // Each label slot compares selectedIndex with its own fixed
                                // position, 1 through 4; any other value, such as 0, leaves every
                                // label plain. Example: selectedIndex 2 underlines only
                                // secondOption's label.
                                if (selectedIndex.intValue == 1) Text(
                                    firstOption.value.label,
                                    style = AppTheme.typography.keyText,
                                    textDecoration = TextDecoration.Underline
                                )
                                else Text(
                                    firstOption.value.label,
                                    style = AppTheme.typography.keyText
                                )
                            }
                            Box(Modifier.height(AppTheme.dimens.keySize * AppTheme.scaling.factor), contentAlignment = Alignment.Center) {
                                if (selectedIndex.intValue == 2) Text(
                                    secondOption.value.label,
                                    style = AppTheme.typography.keyText,
                                    textDecoration = TextDecoration.Underline
                                )
                                else Text(
                                    secondOption.value.label,
                                    style = AppTheme.typography.keyText
                                )
                            }
                            // The colon has no index, so it is never underlined.
                            Box(Modifier.height(AppTheme.dimens.keySize * AppTheme.scaling.factor), contentAlignment = Alignment.Center) {
                                Text(
                                    ":",
                                    style = AppTheme.typography.keyText
                                )
                            }
                            Box(Modifier.height(AppTheme.dimens.keySize * AppTheme.scaling.factor), contentAlignment = Alignment.Center) {
                                if (selectedIndex.intValue == 3) Text(
                                    thirdOption.value.label,
                                    style = AppTheme.typography.keyText,
                                    textDecoration = TextDecoration.Underline
                                )
                                else Text(
                                    thirdOption.value.label,
                                    style = AppTheme.typography.keyText
                                )
                            }
                            // tabSize fills the fourth slot and is underlined at index 4, in the
                            // same way as the three option states.
                            Box(Modifier.height(AppTheme.dimens.keySize * AppTheme.scaling.factor), contentAlignment = Alignment.Center) {
                                if (selectedIndex.intValue == 4) Text(
                                    tabSize.value.label,
                                    style = AppTheme.typography.keyText,
                                    textDecoration = TextDecoration.Underline
                                )
                                else Text(
                                    tabSize.value.label,
                                    style = AppTheme.typography.keyText
                                )
                            }

                        }
                    }
                }
            } else {
                // The lambda writes each value the wheels report back into dateTime, so the
                // caller's state follows the wheels.
                dateSelectorWheels(dateTime.value,) { dateTime.value = it }
            }

            // Width of the container below follows the measured size of its content.
            val boxSize = remember { mutableStateOf(IntSize(0,0)) }

            // On first composition the remembered size is 0 by 0, so this box starts 0 wide. Once
            // the callback stores a size, reading boxSize.value here makes Compose recompose with
            // the new width. remember keeps that size across recompositions; without it, each
            // recomposition would reset the width to 0.
            Box(Modifier.width(BaseUtils.intToDp(boxSize.value.width)), contentAlignment = Alignment.TopStart) {

                // The callback only stores the size MeasureAgainstScreen reports. The measured
                // content follows the same visible flag as the branch above.
                MeasureAgainstScreen(measure = { boxSize.value = it }) {
                    if (visible.value) {
                        // The labels are joined into one string with a colon after the second, so
                        // labels 1, 2, 3 and 0 give 12:30, the same text as the row above without
                        // its spacing.
                        Text(
                            "${firstOption.value.label}${secondOption.value.label}:${thirdOption.value.label}${tabSize.value.label}",
                            style = AppTheme.typography.keyText
                        )
                    } else {
                        // In date mode the wheels are composed a second time here, bound to the
                        // same dateTime, so a change from either copy reaches the shared state.
                        dateSelectorWheels(dateTime.value) { dateTime.value = it }
                    }
                }

            }

        }

    }

}

/**
 * Row with the transit choice, a box showing the selected transit and the description and a
 * minutes slider, followed by a filler box and the measured description area.
 */
@Composable
fun TransitSelectorContent(
    selectorSize: MutableState<IntSize>,
    transitOptions: MutableState<List<TransitType>>,
    showOptions: MutableState<Boolean>,
    selectedTransit: MutableState<TransitType>,
    description: MutableState<String>,
    minutes: MutableIntState,
    totalSize: MutableState<IntSize>,
    descriptionSize: MutableState<IntSize>
) {
    Column(
        Modifier.padding(AppTheme.dimens.contentPadding),
        verticalArrangement = AppTheme.dimens.itemSpacing,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Row(
                horizontalArrangement = AppTheme.dimens.itemSpacing,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The callback hands the size reported for the transit column to the caller's
                // selectorSize; this function writes that state but never reads it.
                MeasureAgainstConstraints({ selectorSize.value = it }) {
                    Column {
                        // Clicking the single label sets showOptions to true; clicking an option
                        // stores it and sets showOptions to false. With an empty transitOptions
                        // list and showOptions true, the column holds no text.
                        if (showOptions.value) {
                            transitOptions.value.forEach { option ->
                                Text(
                                    option.label,
                                    Modifier.clickable {
                                        // The selection is written before the list collapses in
                                        // the same click handler, so the next composition shows
                                        // the new label both here and in the field box.
                                        selectedTransit.value = option
                                        showOptions.value = false
                                    },
                                    style = AppTheme.typography.keyText
                                )
                            }
                        } else {
                            Text(
                                selectedTransit.value.label,
                                Modifier.clickable { showOptions.value = true },
                                style = AppTheme.typography.keyText
                            )
                        }
                    }
                }
                // A lone weighted child takes the row width left after its unweighted siblings,
                // the transit column and the minutes field, are measured. Its height is one scaled
                // key size, and decorated, the drawWithContent import, is applied after clip,
                // background and border.
                Box(
                    Modifier.weight(0.9f)
                        .height(AppTheme.scaling.factor * AppTheme.dimens.keySize)
                        .clip(RoundedCornerShape(4.dp))
                        .background(AppTheme.colors.surface)
                        .border(2.dp, Color.Black, RoundedCornerShape(4.dp))
                        .decorated()
                ) {
                    // The selected transit label and the description sit side by side, each padded
                    // by fieldPadding and vertically centered.
                    Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.padding(AppTheme.dimens.fieldPadding), contentAlignment = Alignment.CenterStart) {
                            Text(selectedTransit.value.label, style = AppTheme.typography.keyText)
                        }
                        Box(Modifier.padding(AppTheme.dimens.fieldPadding), contentAlignment = Alignment.CenterStart) {
                            Text(description.value, style = AppTheme.typography.keyText)
                        }
                    }
                }
                // The callback narrows the value back to Int; a null stores 10, the same number
                // passed as the second argument. Example: 45 stores 45, and null stores 10.
                IntegerInputField(minutes.intValue.toLong(), 10L, 0L, 90L, 5L, "minutter efter") {
                    minutes.intValue = (it ?: 10L).toInt()
                }
            }
        }

        // Fills the height left above the measured description area.
        Box(
            Modifier.fillMaxWidth()
                .height(BaseUtils.intToDp(totalSize.value.height - descriptionSize.value.height))
                .clip(RoundedCornerShape(4.dp))
                .background(AppTheme.colors.surface)
                .border(2.dp, Color.Black, RoundedCornerShape(4.dp))
                .decorated()
        ) {}

        // The filler above takes totalSize height minus this height, so a totalSize of 400 with a
        // description 120 high leaves it 280. totalSize is only read in this function.
        Box(Modifier.height(BaseUtils.intToDp(descriptionSize.value.height))) {
            // Each reported size replaces descriptionSize, which both this box and the filler
            // read, so a taller measured description grows this box and shrinks the filler on the
            // next composition.
            MeasureAgainstScreen(measure = { descriptionSize.value = it }) {
                // The description also appears in the field box above; this copy is the one whose
                // size is measured.
                Text(description.value, style = AppTheme.typography.keyText)
            }
        }
    }
}
