package model

/** What a car on the activity screen is doing, as the activity card names it: app.connection.TaxiMode. */
typealias TourStatus = app.connection.TaxiMode
