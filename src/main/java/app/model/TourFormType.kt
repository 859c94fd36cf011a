package app.model

/** Which tour-creation form is open (TourViewModel.tourType); NOW_TOUR is the default. */
enum class TourFormType {
    NOW_TOUR, BOOKED_TOUR
}
