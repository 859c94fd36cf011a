/*
 * Draws a rectangular Material 3 button for an OverlayButton, using the model's action as the
 * click handler and the name of its button field as the label.
 */
package overlay

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.model.OverlayButton
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp

object OverlayButtons {
    @Composable
    fun renderButton(button: OverlayButton) {
        // Container and content colors are the same blue, so the label is readable only because
        // the Text sets white itself. Enabled is fixed at true, so the button is never greyed out.
        Button(
            onClick = button.action,
            modifier = Modifier.padding(12.dp),
            enabled = true,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF0F4EA6),
                contentColor = Color(0xFF0F4EA6),
            ),
            shape = RectangleShape,
            content = { Text(button.button.name, color = Color.White, fontSize = 20.sp) }
        )
    }
}
