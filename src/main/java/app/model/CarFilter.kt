package app.model

/** Which cars the car list shows (FilterViewModel.carMode), in menu order; ONLINE_CARS is the default. */
enum class CarFilter {
    ONLINE_CARS, AVAILABLE_CARS, FREE_CARS, ALL_CARS
}
