/*
 * Shows the booking-creation screen while the trip view model reports it visible, building one
 * TerminalStateViewModel for the current tour and sharing it with the full-screen frame's body,
 * CreateBookingActions and the dialogs. The body is one of three grids, chosen by the view model's
 * nowType or, when that is NOT_SET, by its layout result. Each grid function only lists rows of
 * weighted boxes; ShowLayout turns flex into row heights and weight into box widths, and a tap on
 * a box runs the selectActionMap entry for its type.
 */
@file:JvmName("CreateBookingKt")
package app.gesture

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tablet.util.BaseUtils.Companion.AttributesOverlay as ExtrasDialog
import app.booking.notes.NoteField
import app.booking.notes.NotesBox
import app.featureflags.TerminalStateViewModel
import app.permissions.AppState
import app.theme2.AppTheme
import ui.overlay.layout.fullScreen

@Composable
internal fun CreateBooking() {
    // Throws when AppState holds no trip view model, so it must be set before this screen is
    // composed.
    val tripViewModel = AppState.tripStateViewModel ?: error("ViewModel not initialized!")
    val visible by tripViewModel.visibleFlow.collectAsState()
    val tour by tripViewModel.tourFlow.collectAsState()

    // While hidden nothing below is composed, dialogs and note editor included.
    if (!visible) return

    // remember has no keys, so the instance keeps the tour from its first visible composition;
    // hiding the screen drops it and showing it again builds a fresh one, while
    // CreateBookingActions always gets the current tour.
    val terminalStateViewModel = remember {
        TerminalStateViewModel(tour)
    }
    val enabled by terminalStateViewModel.enabledFlow.collectAsState()
    val linked by terminalStateViewModel.linkedFlow.collectAsState()
    // Read only when nowType is NOT_SET, to pick the default grid.
    val result by terminalStateViewModel.layoutFlow.collectAsState()
    val list by terminalStateViewModel.listFlow.collectAsState()
    val detail by terminalStateViewModel.detailFlow.collectAsState()
    val history by terminalStateViewModel.historyFlow.collectAsState()

    fullScreen(
        hasTitle = true,
        augment = ComposeButton.CREATE_BOOKING,
        hasBottom = true,
        view = {
            val nowType by terminalStateViewModel.nowType.collectAsState()
            when (nowType) {
                // An explicit nowType wins over the result: NOT_SET with PREBOOKED shows the
                // prebooked grid, and RESERVATION shows it whatever the result.
                Result.NowType.NOT_SET -> {
                    when (result) {
                        // A null or AVAILABLE result leaves the body empty.
                        null -> {}
                        Result.DEFAULT -> {
                            NowTourDefaultLayout(terminalStateViewModel)
                        }

                        Result.PREBOOKED -> {
                            PrebookedDefaultLayout(terminalStateViewModel)
                        }

                        Result.SELF_ASSIGNED -> {
                            SelfAssignedDefaultLayout(terminalStateViewModel)
                        }

                        Result.AVAILABLE -> {}
                    }
                }

                Result.NowType.NOW_TOUR -> {
                    NowTourDefaultLayout(terminalStateViewModel)
                }

                Result.NowType.RESERVATION -> {
                    PrebookedDefaultLayout(terminalStateViewModel)
                }

                Result.NowType.WORK -> {
                    SelfAssignedDefaultLayout(terminalStateViewModel)
                }
            }
        }
    ) {
        // The actions receive the tour straight from the trip view model's flow, which can differ
        // from the one the terminal view model was built with.
        CreateBookingActions(terminalStateViewModel, tour)
    }
    // All dialogs are composed on every visible pass with the same view model as the grid; no
    // condition here decides whether any of them shows.
    AddressDialog(terminalStateViewModel)
    CustomerDialog(terminalStateViewModel)
    DateDialog(terminalStateViewModel)
    // ExtrasDialog is the import alias of BaseUtils' companion AttributesOverlay.
    ExtrasDialog(terminalStateViewModel)
    PaymentDialog(terminalStateViewModel)
    PassengersDialog(terminalStateViewModel)
    PriceDialog(terminalStateViewModel)
    StopsDialog(terminalStateViewModel)
    TimeDialog(terminalStateViewModel)
    VehicleDialog(terminalStateViewModel)
    DiscountDialog(terminalStateViewModel)
    // The note editor of the notes box (the bottom row).
    NoteField(terminalStateViewModel)
}

/**
 * ShowLayout divides each weight by its row's sum, so weights are only relative: the top row's
 * 0.30, 0.2/3 and 0.4/3 add to 0.5 and give 60%, about 13% and about 27%; the upper row gives 3/7,
 * 3/7 and 1/7; the lower row about 31%, 23%, 15% and 31%. The flex 2f bottom row holds the notes
 * box.
 */
@Composable
fun NowTourDefaultLayout(terminalStateViewModel: TerminalStateViewModel) {
    val layout = arrayListOf(
        LayoutRow(
            listOf(
                LayoutBox(ComposeButton.NOW_TOUR_TOP_LEFT, 0.30f),
                LayoutBox(ComposeButton.NOW_TOUR_TOP_CENTER, 0.2f / 3f),
                LayoutBox(ComposeButton.NOW_TOUR_TOP_RIGHT, 0.4f / 3f),
            )
        ),
        LayoutRow(
            listOf(
                LayoutBox(ComposeButton.NOW_TOUR_UPPER_LEFT, 1f),
                LayoutBox(ComposeButton.NOW_TOUR_UPPER_CENTER, 1f),
                LayoutBox(ComposeButton.NOW_TOUR_UPPER_RIGHT, 1f / 3f),
            )
        ),
        LayoutRow(
            listOf(
                LayoutBox(ComposeButton.NOW_TOUR_MIDDLE_LEFT, 1f / 3f),
                LayoutBox(ComposeButton.NOW_TOUR_MIDDLE_RIGHT, 1f / 3f),
            )
        ),
        LayoutRow(
            listOf(
                LayoutBox(ComposeButton.NOW_TOUR_LOWER_LEFT, 0.4f),
                LayoutBox(ComposeButton.NOW_TOUR_LOWER_CENTER_LEFT, 0.3f),
                LayoutBox(ComposeButton.NOW_TOUR_LOWER_CENTER_RIGHT, 0.2f),
                LayoutBox(ComposeButton.NOW_TOUR_LOWER_RIGHT, 0.4f),
            )
        ),
        LayoutRow(listOf(LayoutBox(ComposeButton.NOW_TOUR_BOTTOM)), 2f)
    )
    ShowLayout(layout, terminalStateViewModel)
}

/**
 * A single-box row fills its width whatever the weight, since the weight is divided by itself. The
 * top row's 1/3, 0.1 and 1/3 give about 43%, 13% and 43%, and the lower row about 36%, 27%, 18%
 * and 18%. Only the bottom box gets special content here.
 */
@Composable
fun PrebookedDefaultLayout(terminalStateViewModel: TerminalStateViewModel) {
    val layout = arrayListOf(
        LayoutRow(
            listOf(LayoutBox(ComposeButton.PREBOOKED_HEADER, 0.7f / 3f))
        ),
        LayoutRow(
            listOf(
                LayoutBox(ComposeButton.PREBOOKED_TOP_LEFT, 1f / 3f),
                LayoutBox(ComposeButton.PREBOOKED_TOP_CENTER, 0.3f / 3f),
                LayoutBox(ComposeButton.PREBOOKED_TOP_RIGHT, 1f / 3f),
            )
        ),
        LayoutRow(
            listOf(
                LayoutBox(ComposeButton.PREBOOKED_UPPER_LEFT, 1f),
                LayoutBox(ComposeButton.PREBOOKED_UPPER_RIGHT, 1f),
            )
        ),
        LayoutRow(listOf(LayoutBox(ComposeButton.PREBOOKED_MIDDLE, 1f / 3f))),
        LayoutRow(
            listOf(
                LayoutBox(ComposeButton.PREBOOKED_LOWER_LEFT, 0.4f),
                LayoutBox(ComposeButton.PREBOOKED_LOWER_CENTER_LEFT, 0.3f),
                LayoutBox(ComposeButton.PREBOOKED_LOWER_CENTER_RIGHT, 0.2f),
                LayoutBox(ComposeButton.PREBOOKED_LOWER_RIGHT, 0.2f),
            )
        ),
        LayoutRow(listOf(LayoutBox(ComposeButton.PREBOOKED_BOTTOM)), 2f)
    )
    ShowLayout(layout, terminalStateViewModel)
}

/**
 * Same top row as the prebooked grid; header and upper fill the full width, the middle row splits
 * in halves and the lower row gives about 44%, 33% and 22%.
 */
@Composable
fun SelfAssignedDefaultLayout(terminalStateViewModel: TerminalStateViewModel) {
    val selfAssignedDefaultLayout = arrayListOf(
        LayoutRow(listOf(LayoutBox(ComposeButton.SELF_ASSIGNED_HEADER, 0.7f / 3f))),
        LayoutRow(
            listOf(
                LayoutBox(ComposeButton.SELF_ASSIGNED_TOP_LEFT, 1f / 3f),
                LayoutBox(ComposeButton.SELF_ASSIGNED_TOP_CENTER, 0.3f / 3f),
                LayoutBox(ComposeButton.SELF_ASSIGNED_TOP_RIGHT, 1f / 3f),
            )
        ),
        LayoutRow(
            listOf(
                LayoutBox(ComposeButton.SELF_ASSIGNED_UPPER, 1f / 3f),
            )
        ),
        LayoutRow(
            listOf(
                LayoutBox(ComposeButton.SELF_ASSIGNED_MIDDLE_LEFT, 1f),
                LayoutBox(ComposeButton.SELF_ASSIGNED_MIDDLE_RIGHT, 1f),
            )
        ),
        LayoutRow(
            listOf(
                LayoutBox(ComposeButton.SELF_ASSIGNED_LOWER_LEFT, 0.4f),
                LayoutBox(ComposeButton.SELF_ASSIGNED_LOWER_CENTER, 0.3f),
                LayoutBox(ComposeButton.SELF_ASSIGNED_LOWER_RIGHT, 0.2f),
            )
        ),
        LayoutRow(listOf(LayoutBox(ComposeButton.SELF_ASSIGNED_BOTTOM)), 2f)
    )
    ShowLayout(selfAssignedDefaultLayout, terminalStateViewModel)
}

/**
 * Rows stack top to bottom at full width; within a row every box is a padded, clickable tile whose
 * content depends on its type.
 */
@Composable
fun ShowLayout(list: ArrayList<LayoutRow>, terminalStateViewModel: TerminalStateViewModel) {
    // An empty list composes nothing, not even the padded container.
    if (list.isEmpty()) return
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.dimens.screenPadding)
    ) {
        // maxHeight is measured inside the screen padding. With flexes 1, 1 and 2 in 400dp,
        // totalFlex is 4, totalRowHeight 0 and flexUnit 100dp, giving 100, 100 and 200dp. Each row
        // at flex 0 or below takes maxHeight / totalFlex off the shared height while itself
        // getting 0dp unless it has a fixedHeight.
        val totalFlex = list.sumOf { it.flex.toDouble() }.toFloat()
        val totalRowHeight = maxHeight * (list.count { it.flex <= 0f }.toFloat() / totalFlex)
        val flexUnit = (maxHeight - totalRowHeight) / totalFlex
        // The rows stand one below the other.
        Column {
        for (row in list) {
            key(row) {
                val height = when {
                    // fixedHeight wins over flex, though that row's flex still counts in
                    // totalFlex.
                    row.fixedHeight != null -> row.fixedHeight

                    row.flex > 0 -> flexUnit * row.flex

                    else -> 0.dp
                }
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height)
                        .clip(
                            RoundedCornerShape(
                                if (row.flex > 1f) {
                                    // Only rows with flex above 1, such as the flex 2f notes rows,
                                    // get rounded corners.
                                    AppTheme.shapes.rowCorner
                                } else {
                                    0.dp
                                }
                            )
                        ),
                ) {
                    val widthSum = row.boxes.sumOf { it.weight.toDouble() }.toFloat()
                    val rowPadding = AppTheme.dimens.boxPadding
                    // Subtracting boxPadding's horizontal sides matches the Row's own padding
                    // below, so box widths add up to the Row's inner width and SpaceEvenly has no
                    // space to spread. Left plus right padding is the same sum in either layout
                    // direction.
                    val widthUnit = (maxWidth - rowPadding.calculateLeftPadding(LayoutDirection.Ltr) - rowPadding.calculateRightPadding(LayoutDirection.Ltr)) / widthSum

                    return@BoxWithConstraints Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(AppTheme.dimens.boxPadding),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        for (box in row.boxes) {
                            key(box) {
                                // For example a 600dp inner width with weights 0.4, 0.3 and 0.2
                                // gives widthUnit about 666.7dp and widths about 266.7, 200 and
                                // 133.3dp.
                                val boxWidth = widthUnit * box.weight
                                // The width is fixed before the box padding, so the clipped
                                // background is inset within each share, leaving gaps between
                                // tiles. forceBg is drawn only while AppState.isCalm; otherwise
                                // the theme's rg colour is. Taps show no ripple, log the press and
                                // run the selectActionMap entry for the type; a type without one
                                // does nothing.
                                Column(
                                    modifier = Modifier
                                        .width(boxWidth)
                                        .padding(AppTheme.dimens.boxPadding)
                                        .clip(AppTheme.shapes.box)
                                        .background(
                                            box.forceBg?.takeIf { AppState.isCalm } ?: AppTheme.colors.rg
                                        )
                                        .clickable(
                                            enabled = true,
                                            indication = null,
                                            interactionSource = null,
                                            onClick = {
                                                AppState.debugLog("BOOKING Pressed ${box.type} with $terminalStateViewModel")
                                                terminalStateViewModel.selectActionMap[box.type]?.invoke()
                                            }
                                        ),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    // True only for weight 2 or more; no text box in the three
                                    // grids reaches that, so all use the default typography.
                                    val bounds = box.weight >= 2f
                                    when (box.type) {
                                        // Shows the LOWER_CENTER_LEFT label beside this box's own
                                        // at one shared size between 10sp and the default size,
                                        // while that box itself shows only an icon.
                                        ComposeButton.NOW_TOUR_LOWER_LEFT -> {
                                            TwoBasicTextsSameFontSize(
                                                firstText = ComposeButton.NOW_TOUR_LOWER_CENTER_LEFT.name.localized(),
                                                secondText = box.type.name.localized(),
                                                minFontSize = 10.sp,
                                                maxFontSize = AppTheme.typography.default.fontSize,
                                                sizeStep = 1.sp,
                                                maxLines = 1,
                                                textStyle = AppTheme.typography.titles.copy(
                                                    fontWeight = FontWeight.Bold,
                                                    lineBreak = LineBreak.Paragraph,
                                                    hyphens = Hyphens.Auto
                                                )
                                            )
                                        }

                                        // The bottom row holds the tour's notes.
                                        ComposeButton.NOW_TOUR_BOTTOM, ComposeButton.PREBOOKED_BOTTOM,
                                        ComposeButton.SELF_ASSIGNED_BOTTOM -> NotesBox(terminalStateViewModel)

                                        // A green 48dp circle with the Done icon and no content
                                        // description.
                                        ComposeButton.NOW_TOUR_LOWER_CENTER_LEFT -> {
                                            Icon(
                                                imageVector = Icons.Filled.Done,
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .clip(CircleShape)
                                                    .size(48.dp)
                                                    .background(Color.Green)
                                            )
                                        }

                                        else -> {
                                            // The label is the enum constant's name passed through
                                            // localized(). Text is white only when a forced
                                            // background is actually drawn, under the same forceBg
                                            // and isCalm condition as the tile background.
                                            CustomDefaultText(
                                                text = box.type.name.localized(),
                                                center = true,
                                                color = when {
                                                    box.forceBg != null && AppState.isCalm -> Color.White
                                                    else -> AppTheme.colors.fg
                                                },
                                                size = when {
                                                    // Bold title style whose size is the subtitle size
                                                    // run through screenHeight.convertHeight.
                                                    bounds -> AppTheme.typography.titles.copy(
                                                        fontSize = AppState.screenHeight.convertHeight(
                                                            AppTheme.typography.subtitles.fontSize.value
                                                        ).sp,
                                                        fontWeight = FontWeight.Bold,
                                                        lineBreak = LineBreak.Paragraph,
                                                        hyphens = Hyphens.Auto,
                                                    )

                                                    else -> AppTheme.typography.default
                                                },
                                                textStyle = TextStyle(
                                                    textAlign = TextAlign.Center,
                                                    lineBreak = LineBreak.Paragraph,
                                                    hyphens = Hyphens.Auto,
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        }
    }
}
