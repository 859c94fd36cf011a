/*
 * Wraps a completed ride's content in OldCard and leaves its size callback at the default.
 */
package app.ui.layout

import androidx.compose.runtime.Composable
import app.model.CompletedRide

@Composable
fun CompletedRideCard(
    item: CompletedRide
) {
    OldCard {
        CompletedRideContent(item)
    }
}
