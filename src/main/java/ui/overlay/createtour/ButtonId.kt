package ui.overlay.createtour

/** The boxes of the booking form, passed to BookingViewModel.onButtonClicked when one is tapped. */
enum class ButtonId {
    NAME, ATTRIBUTES, URGENT, PERSON, CARS, FROM_ADDRESS, TO_ADDRESS, PICK_UP_NOW, PHONE, IN_TIME, DATE_TIME,
    TRANSIT, NOTE
}
