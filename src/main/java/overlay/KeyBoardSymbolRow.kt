/*
 * Draws one keyboard row as bordered boxes inside an enclosing FlowRow: three symbol keys, a wide
 * key, then four more symbol keys. The class holds only the key edge length, size, used as dp.
 * invoke needs FlowRowScope as its receiver, so it must be called from inside a FlowRow content
 * lambda. No box handles clicks, so the row is display only.
 */
package overlay

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * FlowRowScope is used under ExperimentalLayoutApi, hence the class-level opt-in.
 */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
class KeyBoardSymbolRow(val size: Int) {
    @Composable
    fun FlowRowScope.invoke() {
        Box(
            modifier = Modifier.width(size.dp).height(size.dp)
                .border(1.dp, Color.Black, RoundedCornerShape(3.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // align(Alignment.Center) overrides the box's TopStart alignment, so each label is
            // centred.
            Text("@", modifier = Modifier.align(Alignment.Center))
        }
        Box(
            modifier = Modifier.width(size.dp).height(size.dp)
                .border(1.dp, Color.Black, RoundedCornerShape(3.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Text("*", modifier = Modifier.align(Alignment.Center))
        }
        Box(
            modifier = Modifier.width(size.dp).height(size.dp)
                .border(1.dp, Color.Black, RoundedCornerShape(3.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Text("/", modifier = Modifier.align(Alignment.Center))
        }
        // The space key is five keys wide
        Box(
            modifier = Modifier.width((size * 5).dp).height(size.dp)
                .border(1.dp, Color.Black, RoundedCornerShape(3.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The row spans 3 + 5 + 4 = 12 key widths, so size = 40 gives 480 dp, and a narrower
            // FlowRow wraps the later keys onto another line.
            Text("Mellemrum", modifier = Modifier.align(Alignment.Center))
        }
        Box(
            modifier = Modifier.width(size.dp).height(size.dp)
                .border(1.dp, Color.Black, RoundedCornerShape(3.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The backslash escapes the quote, so this key shows a single double quote.
            Text("\"", modifier = Modifier.align(Alignment.Center))
        }
        Box(
            modifier = Modifier.width(size.dp).height(size.dp)
                .border(1.dp, Color.Black, RoundedCornerShape(3.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Text("#", modifier = Modifier.align(Alignment.Center))
        }
        Box(
            modifier = Modifier.width(size.dp).height(size.dp)
                .border(1.dp, Color.Black, RoundedCornerShape(3.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Text("?", modifier = Modifier.align(Alignment.Center))
        }
        Box(
            modifier = Modifier.width(size.dp).height(size.dp)
                .border(1.dp, Color.Black, RoundedCornerShape(3.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // FlowRow places the keys in the order they are emitted, so this key comes last.
            Text("=", modifier = Modifier.align(Alignment.Center))
        }

    }
}
