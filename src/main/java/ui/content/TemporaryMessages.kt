/*
 * Shows a rounded card listing the messages held in the view model's messages flow. With no
 * messages the card shows a placeholder line; otherwise it shows a header row and then one row per
 * message. Each row gives the time, the sender and a one-line preview, or a prompt instead of the
 * preview when the message is sensitive. Tapping a row expands or collapses the full text. Both
 * TemporaryMessages and TempMessagesItem need AppState.viewModel to be set before they compose.
 */
package ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.message.Message2
import app.permissions.AppState
import app.theme2.AppTheme
import app.theme2.AppTheme.boxStyle as BOX
import app.ui.layout.NormalRoundedBox
import app.time.TimeFormatter

@Composable
fun TemporaryMessages() {
    // If the view model is still null at first composition, this throws IllegalStateException and
    // the screen cannot compose.
    val vm = AppState.viewModel ?: throw IllegalStateException("ViewModel not initialized!")

    // Collecting the flow as state makes every new list emitted by messagesFlow recompose this
    // card.
    val messages = vm.messagesFlow.collectAsState()

    Column(
        modifier = Modifier.padding(BOX.normalBoxOuterPadding)
            .fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(BOX.normalBoxOuterPadding.calculateTopPadding()),
        horizontalAlignment = Alignment.Start,
    ) {

        NormalRoundedBox {
            // The box's content is a column: the header above the messages, each message below the one before
            // (as the list's box lambda, app.ui.dialog.OverlayContent's list kind, lays them out).
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // For an empty list only the placeholder is drawn, with no header, and no item
            // composes, so the unread count is not reset here.
            if (messages.value.isEmpty()) {
                TempMessagesNone()
            } else {
                TempMessagesHeader()
                // Messages are drawn in the order the flow emits them.
                messages.value.forEach { m ->
                    key(m.messageId) { TempMessagesItem(m) }
                }
            }
            }
        }
    }
}

@Composable
fun TempMessagesNone() {
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "Ingen beskeder",
            style = AppTheme.typography.caption
        )
    }
}

@Composable
fun TempMessagesItem(message:Message2) {
    val vm = AppState.viewModel ?: throw IllegalStateException("ViewModel not initialized!")

    // Any message row that composes sets the unread count to zero, so showing at least one message
    // marks all of them as read. This happens on every recomposition, not only the first.
    vm.unreadCount.value = 0

    // Keyed by message (the list's key), so the expanded flag stays with its message when a newer one
    // comes in above it. It starts collapsed on first composition.
    val extendedState = remember { mutableStateOf(false) }

    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The summary row is the tap target that toggles the expanded state.
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .padding(horizontal = 15.dp)
                .clickable(onClick = { extendedState.value = !extendedState.value }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 0.25, 0.25 and 0.5 match the header's weights, so the columns line up.
            // For example, a 400dp row minus 30dp of padding splits into 92.5dp, 92.5dp and 185dp.
            Text(
                TimeFormatter.formatTime(message.time),
                modifier = Modifier.weight(0.25f),
                style = AppTheme.typography.body
            )
            Text(
                message.from,
                modifier = Modifier.weight(0.25f),
                style = AppTheme.typography.label
            )

            // For a sensitive message the preview is replaced by a prompt. Its full text still
            // appears in the expanded body below.
            if (message.sensitive) {
                Text(
                    "Tryk for at se",
                    modifier = Modifier.weight(0.5f),
                    style = AppTheme.typography.caption
                )
            } else {
                // A non-sensitive preview is cut to one line with an ellipsis. The full text
                // appears only when the row is expanded.
                Text(
                    message.text,
                    modifier = Modifier.weight(0.50f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body
                )
            }
        }

        // message body, only visible when expanded
        if (extendedState.value) {

            // The body is indented further than the summary row, and tapping it also collapses the
            // row.
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    .padding(horizontal = 25.dp)
                    .clickable(onClick = { extendedState.value = !extendedState.value }),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    message.text,
                    style = AppTheme.typography.label
                )
            }
        }
    }
}

@Composable
fun TempMessagesHeader() {
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "Modtaget",
            modifier = Modifier.weight(0.25f),
            style = AppTheme.typography.caption
        )
        Text(
            "Fra",
            modifier = Modifier.weight(0.25f),
            style = AppTheme.typography.caption
        )
        // The spacer fills the half-width column over the preview text, so the header does not
        // label that column.
        Spacer(Modifier.weight(0.50f))
    }
}
