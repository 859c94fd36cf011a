/*
 * Draws the overlay body inside a box: an optional bold title row, then a middle box holding
 * exactly one of custom content, the separate message text or the state's own text, then a
 * horizontal lazy row of buttons. Every branch reads uiState.value, so the layout follows whatever
 * OverlayState is current at recomposition. The flags scrollable and fillHeight pick how the
 * middle box sizes and scrolls, while showCustomContent, showMessage, largeText, showTitle and
 * rowItems decide what is drawn and how large.
 */
package overlay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.OverlayState

@Composable
fun BoxScope.OverlayBoxContent2(
    width: Int,
    uiState: State<OverlayState>,
    customContent: State<@Composable () -> Unit>,
    message: State<String>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (uiState.value.showTitle) {
            Row(
                modifier = Modifier
                    .padding(horizontal = width.div(50).dp, vertical = 8.dp)
                    .wrapContentSize(Alignment.Center, false),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = uiState.value.title,
                    fontWeight = FontWeight.Bold,
                    fontSize = 36.sp,
                )
            }
        }
        // Both flags set makes the box scroll and take the column's remaining height after the
        // title and button row; scrollable alone scrolls but only wraps its content, with
        // unbounded false keeping it inside the parent's limits; otherwise the box just wraps its
        // content and never scrolls.
        Box(
            modifier = Modifier.then(
                if (uiState.value.scrollable && uiState.value.fillHeight) {
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f)
                } else if (uiState.value.scrollable) {
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .wrapContentSize(Alignment.Center, false)
                } else {
                    Modifier
                        .wrapContentSize()
                }
            ),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Custom content wins over the message, and the message wins over the plain text,
                // so with showCustomContent and showMessage both true only the custom content is
                // drawn.
                if (uiState.value.showCustomContent) {
                    customContent.value.invoke()
                } else if (uiState.value.showMessage) {
                    Row(
                        modifier = Modifier
                            .wrapContentSize(Alignment.Center, false)
                            .padding(24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The message comes from its own state rather than from OverlayState, and
                        // largeText picks 30.sp over 24.sp just as for the plain text below.
                        Text(
                            text = message.value,
                            fontWeight = FontWeight.Bold,
                            fontSize = if (uiState.value.largeText) 30.sp else 24.sp
                        )
                    }
                } else {
                    Row(
                        modifier = Modifier.padding(24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = uiState.value.text,
                            fontWeight = FontWeight.Bold,
                            fontSize = if (uiState.value.largeText) 30.sp else 24.sp
                        )
                    }
                }
            }
        }
        // The lazy row is left out entirely when there are no row items, so an empty list adds no
        // padding.
        if (uiState.value.rowItems.isNotEmpty()) {
            LazyRow(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(6.dp),
                horizontalArrangement = Arrangement.End,
                content = remember(uiState) { OverlayListContent(uiState, 0) }
            )
        }
    }
}
