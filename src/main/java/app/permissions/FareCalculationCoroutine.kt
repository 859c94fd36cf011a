/*
 * Adds the distance and time since the last calculation to the stored fare total, then moves the
 * checkpoints forward so the next call only charges what came after.
 */
package app.permissions

import app.model.ControlSetting
import app.model.FareTotalSetting
import app.model.StartTime
import app.model.StoredOccupied
import app.time.TimeFormatter

internal suspend fun fareCalculationCoroutine() {
    val timestamp = TimeFormatter.now()
    val current = TaxiAppState
    val occupied = (current.currentTariff.value as Number).toInt()
    val points = (current.repository.getValue(ControlSetting.instance) as Number).toLong()
    val passengers = (current.repository.getValue(StoredOccupied.DEFAULT) as Number).toLong()
    val starts = (current.repository.getValue(StartTime.DEFAULT) as Number).toLong()
    val total = (current.repository.getValue(FareTotalSetting) as Number).toLong()
    val fare = passengers - starts
    // Both deltas are measured from checkpoints that this function resets below, so each unit is
    // charged only once.
    val time = timestamp - points
    val defaultPrices = current.defaultPrices
    // Adds the distance and time share of the current tariff to the stored fare.
    val price = if (defaultPrices[occupied] != null) {
        val tariff = defaultPrices[occupied]
        // Integer maths truncates: a distance rate of 200 with a delta of 1500 adds 300, and a
        // rate that is missing or not a Long adds 0.
        val distance = ((tariff?.get("distance") as? Long) ?: 0L) * fare / 1000L
        total + distance + ((defaultPrices[occupied]?.get("time") as? Long) ?: 0L) * time / 3600L
    } else {
        total
    }
    val repo = current.repository
    // StoredOccupied becomes the new StartTime, and the timestamp becomes the new control point.
    repo.copyValues(listOf(StoredOccupied.DEFAULT), listOf(StartTime.DEFAULT))
    current.repository.setAll(listOf(ControlSetting.instance, FareTotalSetting), listOf(timestamp, price))
    current.socketManager.setEnabled(true)
}
