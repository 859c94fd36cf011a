/*
 * Draws a small filled circle in the colour it is given.
 */
package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** One dot of the activity card's progress row. */
@Composable
fun Dot(color: Color) {
    // The padding comes first, so each dot is an 8 dp circle inside a 12 dp box, and neighbouring
    // dots sit 4 dp apart.
    Box(Modifier.padding(2.dp).size(8.dp).background(color, CircleShape))
}
