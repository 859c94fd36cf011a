/*
 * Renders the body of an assignment dialog whose layout depends on an integer stage: one branch
 * shows a message with a single right-aligned button, the other asks a question with two buttons
 * and a timeout bar. Button callbacks are wrapped in remember, so recompositions hand the buttons
 * the same action objects.
 */
package overlay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.featureflags.PlaybackViewModel
import app.theme2.AppTheme
import app.ui.button.AcceptButton
import app.ui.button.RejectButton

// Stage 0 shows the timeout message, any other stage asks to confirm the rejection.
@Composable
internal fun assignmentBoxContent(
    stage: Int,
    viewState: PlaybackViewModel,
) {
    when (stage) {
        0 -> {
            Box(modifier = Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.TopStart) {
                Text("Du har ikke svaret på tur tilbudet i tide!", color = Color.Black, style = AppTheme.typography.messageStyle)
            }
            // Arrangement.End pushes the lone button to the right edge, while the confirmation
            // branch uses SpaceBetween to put its two buttons at opposite ends.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Keyed on viewState, so a new action is built only when a different view model
                // instance arrives; this branch passes 1 and the other branch passes 2.
                val onOkay = remember(viewState) { StateResetAction(viewState, 1) }
                AcceptButton("Okay!", onOkay)
            }
        }

        else -> {
            Box(modifier = Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.TopStart) {
                Text("Ønsker du virkelig at afvise dette tur tilbud?", color = Color.Black, style = AppTheme.typography.messageStyle)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                val onNo = remember(viewState) { StateResetAction(viewState, 2) }
                AcceptButton("Nej", onNo)
                // Without a key, one reject action is kept while this branch stays composed.
                val onReject = remember { { rejectAssignment() } }
                RejectButton("Afvis tilbuddet", 3000L, onReject)
            }
            // Called after the button row, so it is emitted below the buttons and only in the
            // confirmation branch.
            AssignmentTimeoutBar(0)
        }
    }
}
