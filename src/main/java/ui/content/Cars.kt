/*
 * Builds the car overview screen from view model state. Cars orders the zone entries, keeps the
 * ones that match the selected CarFilter and passes the result to the grouping composable picked
 * by the current CarGrouping. Each grouping wraps a Clump in TopSpacing, and ShowCarsList lays the
 * cars out in a FlowRow whose column count follows the screen width. The AppState view models must
 * be set before any of these composables run, because a null one throws IllegalStateException.
 */
package ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.model.Car
import app.permissions.AppState
import app.theme2.AppTheme
import app.model.CarFilter
import app.model.CarGrouping
import overlay.KeyRowContent

@Composable
fun Cars()
{
  val r = AppState.vehicleViewModel ?: throw IllegalStateException("ViewModel not initialized!")
  val o = AppState.locationViewModel ?: throw IllegalStateException("ViewModel not initialized!")
  // Each of these collected flows recomposes Cars when it changes, and that reruns both sorts and
  // the filter below.
  val zm = o.currentPosition.collectAsState()
  val mode = r.carMode.collectAsState()
  val order = r.sortOrder.collectAsState()
  val searchMode = r.searchMode.collectAsState()
  val zones = r.zones.collectAsState()
  // sortedWith is stable, so the comparator sort is the main order and the first sort only breaks
  // its ties: entries whose status masked with 0xFE equals 2 go after the rest.
  val filter = zones.value.values.toList().sortedWith(compareBy { it.status and 0xFE == 2 } ).sortedWith(TourSortComparator(searchMode, zm))
  val cars = ArrayList<Car>()

  // Keep only the cars that match the selected filter
  for (car in filter)
  {
    // The branches are separate per mode, so each car is added at most once, and only ALL_CARS
    // keeps offline cars.
    if (mode.value == CarFilter.ONLINE_CARS && car.online)
      cars.add(car)
    else if (mode.value == CarFilter.AVAILABLE_CARS && car.online && car.zone > 0 && car.status > 0 && (car.status and 0x0E == 2 || car.status and 0x0E == 8 || car.status and 0x80 == 0))
      // Zone and status must both be positive, and one status check must pass. For example, 0x82
      // masked with 0x0E gives 2 and passes, while 0x0C gives 12 but still passes because bit 0x80
      // is clear.
      cars.add(car)
    else if (mode.value == CarFilter.FREE_CARS && car.online && car.zone > 0 && (car.status and 0xFE == 2 || car.status and 0xFE == 10))
      // Only the lowest status bit is ignored here: status 3 and status 11 mask to 2 and 10 and
      // pass, while 0x82 stays 0x82 and fails.
      cars.add(car)
    else if (mode.value == CarFilter.ALL_CARS)
      cars.add(car)
  }

  // Only the grouping for the current order value is composed, and it receives the list that was
  // already filtered.
  when (order.value)
  {
    CarGrouping.NONE -> ShowNoneGrouping(cars)
    CarGrouping.BY_ZONE_NUMERIC -> ShowZoneNumericGrouping(cars)
    CarGrouping.BY_ZONE_DISTANCE -> ShowZoneDistanceGrouping(cars)
    CarGrouping.BY_OWNER -> ShowOwnerGrouping(cars)
  }
}

@Composable
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
fun ShowCarsList(cars: ArrayList<Car>)
{
  val obj = AppState.vehicleViewModel ?: throw IllegalStateException("ViewModel not initialized!")
  val zzz = obj.busy.collectAsState()
  // Screen width is divided by 350 and rounded down, with one extra column while busy is true. A
  // width of 1080 gives 3 columns, or 4 while busy.
  val m = AppTheme.screen.width.toInt().floorDiv(350)
  val columns = m + if (zzz.value) 1 else 0
  FlowRow(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.tourCardSpacing), verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.tourCardSpacing), maxItemsInEachRow = columns, modifier = Modifier.fillMaxWidth(), content = {
    with(KeyRowContent(3, cars as List<String>)) { invoke(columns) }
  })
}

@Composable
fun ShowNoneGrouping(cars: ArrayList<Car>) =
  TopSpacing {
    // The content lambda ignores its first argument and shows the list that Clump passes as the
    // second.
    Clump(value = cars, valueProperty = { it }, minimumGapSpan = null, minimumValue = null, maximumValue = null, content = { _, list ->
      ShowCarsList(list)
    })
  }

@Composable
fun ShowOwnerGrouping(cars: ArrayList<Car>) =
  TopSpacing {
    // This is the same Clump call as in ShowNoneGrouping, so the two groupings render the same
    // way.
    Clump(value = cars, valueProperty = { it }, minimumGapSpan = null, minimumValue = null, maximumValue = null, content = { _, list ->
      ShowCarsList(list)
    })

  }

@Composable
fun ShowZoneDistanceGrouping(cars: ArrayList<Car>)
{
  val y = AppState.statsViewModel ?: throw IllegalStateException("ViewModel not initialized!")
  // The distance and numeric groupings differ only in which stats flow supplies the list that is
  // handed to ShowZoneGrouping.
  val zones = y.tourStatusFlow.collectAsState()
  ShowZoneGrouping(cars, zones.value)
}

@Composable
fun ShowZoneGrouping(cars: ArrayList<Car>, listBy: List<*>)
{
  TopSpacing {
    // Each clump gets the cars whose zone equals its number when it is a Zone. For any other clump
    // the number is null, no Int zone equals null, and that clump's list is empty.
    Clump(value = listBy, valueProperty = { it }, minimumGapSpan = null, minimumValue = null, maximumValue = null, content = { clump, _ ->
      ShowCarsList(cars.filterTo(ArrayList()) { it.zone == (clump as? app.network2.Zone)?.number })
    })
  }
}

@Composable
fun ShowZoneNumericGrouping(cars: ArrayList<Car>)
{
  val y = AppState.statsViewModel ?: throw IllegalStateException("ViewModel not initialized!")
  val zones = y.tourStatusReadOnly.collectAsState()
  ShowZoneGrouping(cars, zones.value as List<*>)
}

@Composable
fun TopSpacing(content: @Composable () -> Unit)
{
  val y = AppState.uiViewModel ?: throw IllegalStateException("ViewModel not initialized!")
  // The spacer height follows paddingTop, so the grouped content starts that far below the top,
  // inside the content padding.
  val oi = y.paddingTop.collectAsState()
  Column(modifier = Modifier.padding(AppTheme.dimens.contentPadding), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    Spacer(Modifier.height(oi.value))
    content()
  }
}
