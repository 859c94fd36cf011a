package app.remote

import app.model.Car
import app.model.Message2
import app.model.Position
import app.permissions.AppState

/**
 * The server's "car" telegram (TelegramHandler kind 8, and each entry of a "cars" telegram): one
 * car's state, put into the car list (FilterViewModel.zones, keyed by car number). A key the
 * telegram lacks keeps the car's earlier value. The keys are the ones the tablet reports its own
 * car with ("status": car, driver, state, zone, since, soon, battery_pct; "position": position
 * {lat, lng}, speed), and name/short as in a zone.
 */
object RemoteCommands {
    fun handle(message: Message2) {
        val cars = AppState.carsViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val json = message.body
        if (json.isNull("car")) return
        val number = json.getInt("car")
        val old = cars.zones.value[number] ?: Car(number)
        val position = json.optJSONObject("position")
        val car = old.copy(
            name = json.optString("name", old.name),
            shortName = json.optString("short", old.shortName),
            online = json.optBoolean("online", true),
            speed = json.optDouble("speed", old.speed.toDouble()).toFloat(),
            zone = json.optInt("zone", old.zone),
            since = json.optLong("since", old.since),
            soon = json.optInt("soon", old.soon),
            position = if (position != null && !position.isNull("lat") && !position.isNull("lng"))
                Position(position.getDouble("lat"), position.getDouble("lng")) else old.position,
            battery = json.optInt("battery_pct", old.battery),
            status = json.optInt("state", old.status),
            hasDriverState = old.hasDriverState || !json.isNull("state"),
            driverNumber = json.optInt("driver", old.driverNumber),
        )
        // A new map, so that the StateFlow emits.
        cars.zones.value = cars.zones.value + (number to car)
    }
}
