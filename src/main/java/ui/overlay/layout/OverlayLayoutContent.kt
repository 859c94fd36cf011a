/*
 * Draws an overlay as a column of the given width: a padded main area and, when showDivider is
 * set, a divider and a trailing area. Each area's box takes its height from a size state that its
 * child writes back through a measure callback, so each new measurement resizes the box on the
 * next recomposition.
 */
package ui.overlay.layout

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
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import app.tablet.util.BaseUtils
import app.theme2.AppTheme
import app.ui.misc.MeasureAgainstScreen

internal class OverlayLayoutContent(
	private val width: Int,
	private val showDivider: Boolean,
	private val leadingSize: MutableState<IntSize>,
	private val leadingContent: @Composable () -> Unit,
	private val mainSize: MutableState<IntSize>,
	private val mainContent: @Composable () -> Unit,
	private val trailingSize: MutableState<IntSize>,
	private val trailingContent: @Composable () -> Unit
) {
	@Composable
	operator fun invoke() {
			Column(modifier = Modifier
				.width(BaseUtils.intToDp(width))
			) {
				/** Main content **/
				Box(modifier = Modifier
					.padding(AppTheme.dimens.padding)
					.width(BaseUtils.intToDp(width))
					.height(BaseUtils.intToDp(mainSize.value.height)),
					contentAlignment = Alignment.Center) {
					// Stores the measured size in mainSize, whose height sets this box's height,
					// so the box follows its content.
					MeasureAgainstScreen(
						measure = { mainSize.value = it },
						content = { mainContent() }
					)
				}
				/** Trailing content **/
				if (showDivider) {
					HorizontalDivider(
						modifier = Modifier.width(BaseUtils.intToDp(width))
					)
					// The layout step measures the child with its height limits lowered by 32dp,
					// clamped at zero, then reports the child's own size and places it at the
					// top-left.
					Box(modifier = Modifier
						.width(BaseUtils.intToDp(width))
						.height(BaseUtils.intToDp(trailingSize.value.height))
						.layout { measurable, constraints ->
							val placeable = measurable.measure(
								constraints.offset(vertical = -32.dp.roundToPx()))
							layout(placeable.width, placeable.height) {
								placeable.placeRelative(0, 0)
							}
						},
						contentAlignment = Alignment.TopStart
					) {
						// Feeds the trailing content's size into trailingSize, which sets the
						// height of this box.
						FloatingScreenBottom(
							onMeasured = { trailingSize.value = it },
							content = { trailingContent() }
						)
					}
				}
			}
		}
	}
