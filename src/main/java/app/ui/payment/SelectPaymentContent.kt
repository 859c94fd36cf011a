/*
 * Renders a ride's payment selection panel in Compose: a scrollable payment list on top, with rows
 * below it that compare currentTime against timeLimit. SelectPaymentContent takes every input as a
 * constructor value and draws them when it is invoked as a composable, so showing new lists or
 * counts needs a new instance. currentTime is a State read during composition, so the time rows
 * recompose when it changes. Inside invoke, three remembered flags are handed to the scroll
 * helpers, and the indicator icons drawn over the list read those same flags.
 */
package app.ui.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.model.PaymentStatus
import app.model.PaymentType2
import app.ride.RidePayments
import app.tablet.util.BaseUtils
import app.ui.layout.EmptyMessage
import app.theme2.AppTheme
import ui.overlay.keyboard.StateSyncCoroutine
import ui.overlay.layout.OverlayValueHandler
import app.receivers.ScrollEffectBlock
import eu.calvelio.taxi_tablet.R
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Every count is compared only against zero, so any value of 0 or below means the case is absent.
 * items is the general list, while accountItems, invoiceItems and voucherItems hold the detail
 * rows for each case; amounts go through BaseUtils.formatCents.
 */
internal class SelectPaymentContent(
    private val timeLimit: Long,
    private val accountCount: Long,
    private val loadingFlag: Long,
    private val items: List<RidePayments>,
    private val accountItems: List<RidePayments>,
    private val invoiceCount: Long,
    private val invoiceItems: List<RidePayments>,
    private val voucherCount: Long,
    private val voucherItems: List<RidePayments>,
    private val currentTime: State<Long>,
) {

    /**
     * The operator modifier lets callers draw the panel by calling the instance like a function,
     * for example content(), from inside their own composition.
     */
    @Composable
    operator fun invoke() {
        // The outer column stacks three parts: the weighted list area, the optional time rows, and
        // a trailing box, spaced by the theme arrangement.
        Column(
            verticalArrangement = AppTheme.spacing.arrangement,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // These flags are remembered so they survive recomposition. canScrollUp starts true
            // and canScrollDown starts false, so before any scroll update the top indicator is
            // hidden and the bottom one is shown.
            val visibleLessContent = remember { mutableStateOf(false) }
            val canScrollUp = remember { mutableStateOf(true) }
            val canScrollDown = remember { mutableStateOf(false) }

            val scrollState =
                rememberScrollState()
            // This holder is created anew on every recomposition and is not remembered; each
            // launched effect keeps the holder it was given.
            val scrollEffectHandler = ObjectRef<Any?>()
            // Keyed on scrollState, so the block is rebuilt only if a different scroll state is
            // supplied, and it writes into the same canScrollUp and canScrollDown states that the
            // indicators read.
            val scrollEffectBlock: ScrollEffectBlock = remember(scrollState) {
                ScrollEffectBlock(
                    scrollState, canScrollUp, canScrollDown, null
                )
            }
            // The key is isScrollInProgress, so Compose cancels and relaunches this coroutine each
            // time scrolling starts or stops, for example once on finger down and once when a
            // fling settles.
            LaunchedEffect(
                key1 = scrollState.isScrollInProgress,
                block = StateSyncCoroutine(
                    scrollState,
                    scrollEffectHandler,
                    scrollEffectBlock,
                    canScrollUp,
                    canScrollDown,
                    null,
                    2
                )
            )
            // weight(1f) gives this box all the height left over after the time rows and the
            // trailing box, which pushes those rows to the bottom of the panel.
            Box(
                modifier = Modifier
                    .weight(1.0f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The list scrolls with the shared scrollState, and its positioning callback is
                // remembered once so the same handler instance receives every layout pass.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max)
                        .verticalScroll(scrollState)
                        .onGloballyPositioned(remember { OverlayValueHandler(visibleLessContent as MutableState<Any?>, 3) })
                ) {
                    // paymentList draws one row per payment (R8's ComposableHolder lambda).
                    // The branches are checked in a fixed order: account, then invoice, then
                    // voucher. Only the first positive count renders its detail rows. If
                    // accountCount and invoiceCount are both positive, only the account rows
                    // appear.
                    if (accountCount > 0L) {
                        // With a positive loadingFlag, the general items list is drawn above the
                        // account rows; the invoice and voucher branches use the same pattern.
                        if (loadingFlag > 0L) {
                            paymentList(items)
                        }
                        // One row per account entry, with two equal-weight boxes splitting the
                        // width: the label on the left and the formatted amount on the right.
                        for (item in accountItems) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = AppTheme.spacing.arrangement,
                                modifier = Modifier
                                    .fillMaxWidth()
                            ) {
                                Box(
                                    contentAlignment = Alignment.CenterStart,
                                    modifier = Modifier
                                        .weight(1.0f)
                                ) {
                                    // The account value is read with get and joined onto the
                                    // "Konto " text by string concatenation.
                                    EmptyMessage.Label(
                                        "Konto " + item.details.get("account"),
                                        AppTheme.typography.label
                                    )
                                }
                                Box(
                                    contentAlignment = Alignment.CenterEnd,
                                    modifier = Modifier
                                        .weight(1.0f)
                                ) {
                                    EmptyMessage.Label(
                                        BaseUtils.formatCents(item.amount),
                                        AppTheme.typography.value
                                    )
                                }
                            }
                        }
                    } else if (invoiceCount > 0L) {
                        if (loadingFlag > 0L) {
                            paymentList(items)
                        }
                        // Reached only when accountCount is 0 or below; each invoice row stacks a
                        // title and an email caption on the left.
                        for (item in invoiceItems) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = AppTheme.spacing.arrangement,
                                modifier = Modifier
                                    .fillMaxWidth()
                            ) {
                                Box(
                                    contentAlignment = Alignment.CenterStart,
                                    modifier = Modifier
                                        .weight(1.0f)
                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        EmptyMessage.Label("Faktura", AppTheme.typography.label)
                                        // The email comes from optString with an empty-string
                                        // fallback, so the caption can read just "Mail: ".
                                        EmptyMessage.Label(
                                            "Mail: " + item.details.optString("email", ""),
                                            AppTheme.typography.caption
                                        )
                                    }
                                }
                                Box(
                                    contentAlignment = Alignment.CenterEnd,
                                    modifier = Modifier
                                        .weight(1.0f)
                                ) {
                                    EmptyMessage.Label(
                                        BaseUtils.formatCents(item.amount),
                                        AppTheme.typography.value
                                    )
                                }
                            }
                        }
                    } else if (voucherCount > 0L) {
                        if (loadingFlag > 0L) {
                            paymentList(items)
                        }
                        // Reached only when both earlier counts are 0 or below; the layout matches
                        // the invoice rows, with a reference caption.
                        for (item in voucherItems) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = AppTheme.spacing.arrangement,
                                modifier = Modifier
                                    .fillMaxWidth()
                            ) {
                                Box(
                                    contentAlignment = Alignment.CenterStart,
                                    modifier = Modifier
                                        .weight(1.0f)
                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        EmptyMessage.Label("Voucher", AppTheme.typography.label)
                                        EmptyMessage.Label(
                                            "Reference: " + item.details.optString("ref", ""),
                                            AppTheme.typography.caption
                                        )
                                    }
                                }
                                Box(
                                    contentAlignment = Alignment.CenterEnd,
                                    modifier = Modifier
                                        .weight(1.0f)
                                ) {
                                    EmptyMessage.Label(
                                        BaseUtils.formatCents(item.amount),
                                        AppTheme.typography.value
                                    )
                                }
                            }
                        }
                    } else if (items.isEmpty()) {
                        // Reached when all three counts are 0 or below and items is empty. A
                        // single placeholder of type NONE, status CANCELLED and amount 0 is passed
                        // instead, so paymentList always gets at least one entry.
                        paymentList(
                            listOf(
                                RidePayments(type = PaymentType2.NONE, status = PaymentStatus.CANCELLED, amount = 0L)
                            )
                        )
                    } else {
                        // All three counts are 0 or below and items has entries, so the general
                        // list is drawn on its own without detail rows.
                        paymentList(items)
                    }
                }
                // Scroll indicators drawn over the scrollable list
                if (visibleLessContent.value) {
                    // SpaceBetween pins the first child to the top and the second to the bottom of
                    // the list area, with 6 dp of inset on each end.
                    Column(
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(vertical = 6.dp)
                    ) {
                        // The less_content icon appears when canScrollUp is false.
                        if (!canScrollUp.value) {
                            Icon(
                                painter = painterResource(id = R.drawable.less_content),
                                contentDescription = "less content",
                                modifier = Modifier
                                    .size(48.dp),
                                tint = Color.White
                            )
                        } else {
                            // This empty spacer keeps a first child in the column, so the
                            // more_content icon stays pinned to the bottom instead of moving to
                            // the top.
                            Spacer(modifier = Modifier)
                        }
                        if (!canScrollDown.value) {
                            Icon(
                                painter = painterResource(id = R.drawable.more_content),
                                contentDescription = "more content",
                                modifier = Modifier
                                    .size(48.dp),
                                tint = Color.White
                            )
                        }
                    }
                }
            }
            // This row needs a positive timeLimit and currentTime above it. For example, timeLimit
            // 1000 and currentTime 1250 give 250, shown as formatDecimal(2.5) next to
            // "Resterende".
            if (timeLimit > 0L) {
                if (currentTime.value - timeLimit > 0L) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = AppTheme.spacing.arrangement,
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        Box(
                            contentAlignment = Alignment.CenterStart,
                            modifier = Modifier
                                .weight(1.0f)
                        ) {
                            EmptyMessage.Label("Resterende", AppTheme.typography.label)
                        }
                        Box(
                            contentAlignment = Alignment.CenterEnd,
                            modifier = Modifier
                                .weight(1.0f)
                        ) {
                            EmptyMessage.Label(
                                BaseUtils.formatDecimal((currentTime.value - timeLimit) / 100.0),
                                AppTheme.typography.value
                            )
                        }
                    }
                }
            }

            // There is no timeLimit guard here: the row shows whenever currentTime is below
            // timeLimit. For example, timeLimit 1000 and currentTime 700 give 300, shown as
            // formatDecimal(3.0) next to "Byttepenge". When the two are equal, neither time row is
            // drawn.
            if (currentTime.value - timeLimit < 0L) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = AppTheme.spacing.arrangement,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    Box(
                        contentAlignment = Alignment.CenterStart,
                        modifier = Modifier
                            .weight(1.0f)
                    ) {
                        // The label sits in the left half, matching the layout of the list rows
                        // above it.
                        EmptyMessage.Label("Byttepenge", AppTheme.typography.label)
                    }
                    Box(
                        contentAlignment = Alignment.CenterEnd,
                        modifier = Modifier
                            .weight(1.0f)
                    ) {
                        // The operands are reversed compared with the row above, so the shown
                        // value stays positive; dividing by 100.0 keeps the fractional part
                        // instead of truncating it.
                        EmptyMessage.Label(
                            BaseUtils.formatDecimal((timeLimit - currentTime.value) / 100.0),
                            AppTheme.typography.value
                        )
                    }
                }
            }
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                }
            }
        }
    }
}
