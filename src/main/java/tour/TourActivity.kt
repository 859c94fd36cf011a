package tour

/** A car's activity as the activity card (TourComposeLambda variant 0) reads it: app.model.CarActivity. */
typealias TourActivity = app.model.CarActivity
