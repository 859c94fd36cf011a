package jsonutils

import app.model.CarOption
import app.model.Position
import persistence.JsonUtils
import org.json.JSONArray

/** A position sent as [latitude, longitude]. */
fun JSONArray.toPosition(): Position = Position(getDouble(0), getDouble(1))

/** A tour's attributes as the dispatch server sends them (see persistence.JsonUtils.toList). */
fun JSONArray.toValueList(): List<CarOption> = JsonUtils.toList(this)
