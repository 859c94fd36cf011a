/*
 * Draws an on-screen keyboard panel pinned to the bottom of the enclosing Box, with three letter
 * rows and a symbol row stacked in a column. The caller supplies the labels for each row, the
 * square key size, a stagger gap and the screen height, which sets the vertical padding.
 * KeyRowContent draws the letter rows as variants 0, 1 and 2, and KeyBoardSymbolRow draws the last
 * row. Each row is a FlowRow limited to one line, with its items-per-line cap set to that row's
 * key count.
 */
package overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * All Int parameters are converted with .dp, so keySize, gap and screenHeight are all read as dp
 * values.
 */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
class KeyBoardContent(
    private val screenHeight: Int,
    private val topKeys : List<String>,
    private val middleKeys: List<String>,
    private val gap : Int,
    private val bottomKeys : List<String>,

    private val keySize : Int
) {

    /**
     * Declared as a BoxScope extension so it can call align on the parent Box. Callers must run it
     * inside a Box through with(instance) { invoke() }.
     */
    @Composable
    operator fun BoxScope.invoke() {

        // Vertical padding is one sixteenth of screenHeight: 800 gives 50dp above and below the
        // panel. Clip comes before background so the white fill gets the rounded top corners. The
        // border is drawn afterwards with its own 12dp top radius.
        Box(
            modifier = Modifier
                .padding(vertical = (screenHeight / 16.0).dp)
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(topStart = 13.dp, topEnd = 13.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
                .background(Color.White)
                .border(
                    width = 2.dp,
                    color = Color.Black,
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                FlowRow(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy( 5.dp),
                        maxItemsInEachRow = topKeys.size,
                        maxLines = 1
                    ) {
                    with(KeyRowContent(0, topKeys)) { invoke(keySize) }
                }

                // The start padding staggers the rows like a physical keyboard. With gap 10, the
                // middle row is indented 10dp, the bottom row 20dp and the symbol row 10dp.
                FlowRow(
                        modifier = Modifier.padding(start = gap.dp),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        maxItemsInEachRow = middleKeys.size,
                        maxLines = 1
                    ){
                    with(KeyRowContent(1, middleKeys)) { invoke(keySize) }
                }

                FlowRow(
                        modifier = Modifier.padding(start = (gap * 2).dp),
                        horizontalArrangement = Arrangement.spacedBy( 5.dp),
                        maxItemsInEachRow = bottomKeys.size,
                        maxLines = 1
                    ){
                    with(KeyRowContent(2, bottomKeys)) { invoke(keySize) }
                }

                // The symbol row's cap is a fixed 8 rather than a list size, because its keys come
                // from KeyBoardSymbolRow and not from a constructor list.
                FlowRow(
                        modifier = Modifier.padding(start = gap.dp),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        maxItemsInEachRow = 8,
                        maxLines = 1
                    ){
                    with(KeyBoardSymbolRow(keySize)) { invoke() }

                }
            }
        }
    }


}
