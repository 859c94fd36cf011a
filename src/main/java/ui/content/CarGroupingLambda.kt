/*
 * Draws a list of cars in one of two layouts, picked by an integer mode fixed at construction.
 * Because the class is an invocable object, an instance can be called like a composable function.
 * In the non-zero layout, a shared header card sits above the same list.
 */
package ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.model.Car
import ui.content.TourComposables as FormField
import app.ui.layout.Card

// Mode 0 shows the plain car list; any other mode shows it under a card header
class CarGroupingLambda(private val cars: ArrayList<Car>, private val mode: Int) {
    /**
     * As an operator, invoke lets an instance be called as instance() inside composition. Because
     * mode is a constructor val, a given instance always takes the same branch.
     */
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> ShowCarsList(cars = cars)
            else -> {
                Column(
                    modifier = Modifier.padding(AppTheme.dimensions.screenPadding).fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header content is always FormField.tourCardLambda, whatever cars are
                    // passed in.
                    Card (content = FormField.tourCardLambda as @Composable () -> Unit)
                    // The top padding is zero, so the list sits right under the header card, with
                    // inner padding on the other three sides.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = AppTheme.dimensions.innerPadding,
                                top = 0.dp,
                                end = AppTheme.dimensions.innerPadding,
                                bottom = AppTheme.dimensions.innerPadding
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ShowCarsList(cars = cars)
                    }
                }
            }
        }
    }
}
