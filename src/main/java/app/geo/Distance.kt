package app.geo

import app.model.Position
import geo.ButtonComposable

/** The distance from [from] to [to] in whole metres (geo.ButtonComposable.distance). */
fun calculateDistanceMeters(from: Position, to: Position): Long = ButtonComposable.distance(from, to)
