/*
 * Lays out a fixed-width floating panel as a vertical stack: an optional title section, a padded
 * middle section and an optional bottom section. Each section reports its measured size through a
 * callback into its own caller-owned MutableState. The middle and bottom boxes read their heights
 * back from those states, so a new measurement recomposes the box at the reported height.
 */
package ui.overlay.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.theme2.AppTheme
import app.ui.misc.MeasureAgainstScreen
import app.tablet.util.intToDp as toDP

/**
 * The size states come from the caller, so measured sizes outlive this object; invoke must run
 * inside composition.
 */
class FloatingScreenLayout(
    private val width: Int,
    private val hasTopDivider: Boolean,
    private val hasBottomDivider: Boolean,
    private val topSizeState: MutableState<IntSize>,
    private val topContent: @Composable () -> Unit,
    private val middleSizeState: MutableState<IntSize>,
    private val middleContent: @Composable () -> Unit,
    private val bottomSizeState: MutableState<IntSize>,
    private val bottomContent: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {

        Column(
            modifier = Modifier
                .width(width.toDP())
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The title and its divider appear together only when hasTopDivider is true; the
            // title's size goes into topSizeState, which this layout does not read.
            if(hasTopDivider) {
                FloatingScreenTitle(
                    onMeasured = {
                        topSizeState.value = it
                    }
                ) {
                    topContent()
                }
                HorizontalDivider(
                    modifier = Modifier
                        .width(width.toDP())
                )
            }


            // The middle box takes the height last reported by its measured content
            Box(
                modifier = Modifier
                    .width(width.toDP())
                    .padding(AppTheme.dimensions.padding)
                    .height(middleSizeState.value.height.toDP())
                ,
                contentAlignment = Alignment.Center,
            ) {
                // Writes the content's size into middleSizeState, which sets the enclosing Box's
                // height; until the first report, the box uses the height the state was created
                // with.
                MeasureAgainstScreen(
                    measure = {
                        middleSizeState.value = it
                    },
                ) {
                    middleContent()
                }
            }

            if(hasBottomDivider) {
                HorizontalDivider(
                    modifier = Modifier
                        .width(width.toDP())
                )

                Box(
                    modifier = Modifier
                        .width(width.toDP())
                        .height(bottomSizeState.value.height.toDP())
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // The height modifier above fixes maxHeight, but this layout reports
                            // only a quarter of it while the child keeps the full constraints:
                            // maxHeight 400 reports 100, with the child placed at the top-left
                            // corner.
                            layout(
                                width = constraints.maxWidth,
                                height = (0.25f * constraints.maxHeight).toInt(),
                            ) {
                                placeable.place(IntOffset.Zero, zIndex = 0.33333334f)
                            }
                        }
                    ,
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Writes its size into bottomSizeState, which sets the enclosing Box's height
                    // on the next recomposition.
                    FloatingScreenBottom(
                        onMeasured = {
                            bottomSizeState.value = it
                        },
                    ) {
                        bottomContent()
                    }
                }
            }




        }

    }

}
