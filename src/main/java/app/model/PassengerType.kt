package app.model

/** Passenger types that need a car option of their own; MT allows only one car per tour. */
enum class PassengerType(val attribute: CarOption) {
    MT(CarOption(0, "MT", "MT"))
}
