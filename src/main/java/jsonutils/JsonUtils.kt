package jsonutils

import app.model.Position
import org.json.JSONArray

/** A position sent as [latitude, longitude]. */
fun JSONArray.toPosition(): Position = Position(getDouble(0), getDouble(1))
