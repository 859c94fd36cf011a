package app.model

/** The screen the main area shows (ScreenViewModel.screen); MAIN is the start screen. Also imported as Screen. */
enum class AppMode {
    MAIN, ACTIVITY, CAR_OVERVIEW, UPCOMING_TOURS, SHIFT, MESSAGES, CARS, LIST, EXPENSE, SETTINGS, MAP
}
