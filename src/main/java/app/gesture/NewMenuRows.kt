/*
 * Renders a list of entries as a composable, either as a grid of two equal-width columns spaced by
 * the theme's overlay button spacing, or by handing the same list to one of the car list views
 * picked by kind. Callers either call the instance as a composable function or pass its content
 * lambda, and both take the same path through invoke. Nothing is kept between compositions beyond
 * the constructor values.
 */
package app.gesture

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.AppTheme
import app.model.Car
import ui.content.ShowCarsList
import ui.content.ShowNoneGrouping
import ui.content.ShowOwnerGrouping
import ui.content.ShowZoneDistanceGrouping
import ui.content.ShowZoneNumericGrouping

// kind 0 lays the items out two per row; the other kinds show one of the list views.
class NewMenuRows(val items: ArrayList<@Composable () -> Unit>, val rowCount: Int, val kind: Int=0) {
    /**
     * Wraps invoke so the instance can be handed to any API that expects a plain composable
     * lambda.
     */
    val content: @Composable () -> Unit = { invoke() }
    @Composable
    operator fun invoke() {
        // Kinds other than 0 to 4, including negative values, all fall through to the owner
        // grouping.
        when(kind){
            0-> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppTheme.misc.overlayButtonsSpacing),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.misc.overlayButtonsSpacing),
                    horizontalAlignment = Alignment.Start

                ) {
                    // Each row i shows items[2i] and items[2i+1]. For example, 5 items with
                    // rowCount 3 give rows (0,1), (2,3) and (4). Items past 2*rowCount are never
                    // drawn, and a rowCount larger than needed still emits empty rows that take
                    // part in the spacing.
                    for (i in 0..<rowCount) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(AppTheme.misc.overlayButtonsSpacing),
                            verticalAlignment = Alignment.Top
                        ) {
                            val index = i * 2
                            // Without this check, a rowCount larger than the list would index past
                            // its end.
                            if(items.size > index) {
                                Box(
                                    modifier = Modifier.weight(1f),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    items[index]()
                                }
                                // An odd item count leaves the last row holding a single weighted
                                // box.
                                if (items.size > index + 1) {
                                    Box(
                                        modifier = Modifier.weight(1f),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        items[index + 1]()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1->{
                ShowCarsList(items as ArrayList<Car>)
            }
            2->{
                ShowZoneNumericGrouping(items as ArrayList<Car>)
            }
            3->{
                ShowNoneGrouping(items as ArrayList<Car>)
            }
            4->{
                ShowZoneDistanceGrouping(items as ArrayList<Car>)
            }
            else->{
                ShowOwnerGrouping(items as ArrayList<Car>)
            }
        }
    }
}
