package currency

/** The payment currencies' repository that Taxi_Tablet builds for the payment screens. */
class CurrenciesRepository
