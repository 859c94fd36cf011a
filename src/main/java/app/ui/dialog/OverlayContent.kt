package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.model.Car
import app.model.CarCardData
import app.model.DialogState
import app.message.Message2
import app.tablet.util.BaseUtils
import app.theme2.AppTheme
import app.ui.layout.InfoText
import app.util3.AppUtils
import app.model.AppDefaults
import ui.content.TempMessagesHeader
import ui.content.TempMessagesItem
import ui.content.TempMessagesNone

/**
 * Holds a Compose State of unknown type and draws one of four layouts chosen by kind. The value is
 * read inside invoke, so the composable recomposes when the state changes. The state's value must
 * have the type the chosen branch casts to, or composition fails with a ClassCastException.
 */
class OverlayContent(
    private val state: State<*>,
    private val kind: Int
) {
    // kind: 0 = dialog, 1 = car info, 2 = payment header, otherwise temporary messages
    @Composable
    operator fun invoke() {
        // Only 0, 1 and 2 are matched exactly, so every other value, negative ones included,
        // renders the message list.
        when (kind) {
            0 -> {
                // The cast is checked only at composition time, so a mismatch between kind and the
                // state's value surfaces here rather than at construction.
                val dialog = state.value as DialogState
                Column(modifier = Modifier.fillMaxWidth()) {
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.surface)
                        .padding(AppTheme.misc.dialogContentPadding),
                        contentAlignment = Alignment.CenterStart) {
                        Row(
                            horizontalArrangement = AppTheme.misc.dialogTextArrangement,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The header Box is drawn even when icon is null; it then keeps its
                            // surface background and padding but holds an empty Row.
                            val icon = dialog.icon
                            if (icon != null) {
                                Icon(
                                    painterResource(id = icon),
                                    contentDescription = "icon",
                                    modifier = Modifier.Companion.size(AppTheme.misc.dialogIconSize),
                                    tint = dialog.iconTint
                                )
                            }
                        }
                    }
                    // content runs after the header Box and before the item section, so its output
                    // sits between them in the Column.
                    dialog.content()
                    val text = dialog.items
                    // With an empty items list, both the divider and the item Box are skipped,
                    // leaving just the header and content.
                    if (text.isNotEmpty()) {
                        HorizontalDivider()
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.surface)
                            .padding(AppTheme.misc.dialogContentPadding),
                            contentAlignment = Alignment.CenterStart) {
                            // This Row pads again inside the Box's padding, so items are inset by
                            // dialogContentPadding twice on every side.
                            Row(
                                modifier = Modifier.padding(AppTheme.misc.dialogContentPadding),
                                horizontalArrangement = AppTheme.misc.dialogTextArrangement,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Each item is rendered through a string template, so its toString
                                // decides the text, and all items share one horizontal Row.
                                text.forEach { item ->
                                    Text(text = "$item")
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                val car = state.value as Car
                // Padding comes first in the chain, so the size limits apply to the area inside
                // it. The content is at most 80% of the full height, and its width stays between
                // 40% and 80% of the full width. IntrinsicSize.Max then sizes the width to the
                // widest row within those limits. For example, with a full width of 1000dp the
                // content is 400 to 800dp wide.
                Column(
                    modifier = Modifier
                        .padding(AppTheme.misc.normalBoxInnerPadding)
                        .heightIn(max = AppTheme.heights.full * .8f)
                        .widthIn(min = AppTheme.widths.full * .4f, max = AppTheme.widths.full * .8f)
                        .width(IntrinsicSize.Max),
                    verticalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Every row fills the Column width and uses SpaceBetween, so the label sits at
                    // the left edge and the value at the right.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        InfoText(
                            text = "Vogn nummer", textStyle = AppTheme.infoTexts.label
                        )
                        // The number is shown through toString with no further formatting.
                        InfoText(
                            text = car.number.toString(), textStyle = AppTheme.infoTexts.value
                        )
                    }
                    Row(
                        modifier = Modifier.Companion.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Companion.Top
                    ) {
                        InfoText(
                            text = "Chauffør nummer",
                            textStyle = AppTheme.infoTexts.label
                        )
                        InfoText(
                            text = "${car.driverNumber}", textStyle = AppTheme.infoTexts.value
                        )
                    }

                    // statusCode is decoded only when hasDriverState is set. Otherwise the status
                    // shows the label of a CarCardData built from AppDefaults.NO_STATE.
                    val cardData =
                        if (car.hasDriverState) AppUtils.decodeDriverState(car.statusCode) else CarCardData(
                            AppDefaults.NO_STATE
                        )

                    Row(
                        modifier = Modifier.Companion.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Companion.Top
                    ) {
                        InfoText(
                            text = "Status", textStyle = AppTheme.infoTexts.label
                        )
                        // The label comes from cardData, which is either decoded from statusCode
                        // or built from the no-state default above.
                        InfoText(
                            text = cardData.label, textStyle = AppTheme.infoTexts.value
                        )
                    }

                    Row(
                        modifier = Modifier.Companion.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Companion.Top
                    ) {
                        InfoText(
                            text = "Zone", textStyle = AppTheme.infoTexts.label
                        )
                        // The zone is shown through toString, like the car number.
                        InfoText(
                            text = car.zone.toString(), textStyle = AppTheme.infoTexts.value
                        )
                    }
                }
            }

            // The state's value is an amount in hundredths. Any Number subtype is accepted because
            // it is converted to Double before dividing by 100. For example, 12345 becomes 123.45
            // before BaseUtils.formatDecimal turns it into text.
            2 -> {
                // widthIn comes before fillMaxWidth, so the row fills the available width but
                // never grows past 80% of the full width.
                Row(
                    modifier = Modifier.Companion
                        .widthIn(
                            max = AppTheme.widths.full * .8f
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Betaling", style = AppTheme.typography.title
                    )
                    InfoText(
                        text = BaseUtils.formatDecimal((state.value as Number).toDouble() / 100),
                        textStyle = AppTheme.typography.amount
                    )
                }
            }

            else -> {
                // Generics are erased, so this cast checks only that the value is a List. An
                // element of another type fails later, when it is passed to TempMessagesItem.
                val list = state.value as List<Message2>
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // An empty list shows only TempMessagesNone, with no header.
                    if (list.isEmpty()) {
                        TempMessagesNone()
                    } else {
                        TempMessagesHeader()
                        // Messages render in list order below the header, and the Column's
                        // spacedBy puts 8dp between every pair of children.
                        list.forEach { msg -> TempMessagesItem(msg) }
                    }
                }
            }
        }
    }
}
