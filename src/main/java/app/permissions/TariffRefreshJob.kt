package app.permissions

import app.permissions.TaxiAppState
import app.model.BufferedPriceSetting
import app.model.OccupiedCount
import app.model.StartTime
import app.model.StoredOccupied
import app.model.Tariff
import app.time.TimeFormatter
import md.CardComposable

private const val RAPID_READ_DEBOUNCE_MS = 3L

/**
 * Centralised tariff refresh logic.
 *
 * Branching behaviour:
 * - startTime within [RAPID_READ_DEBOUNCE_MS] of now:
 *   writes the tariff's start price to the buffered price setting.
 * - otherwise: resets the occupied count and writes new tariff +
 *   current timestamp + current price.
 *
 * Afterwards the new tariff is passed on via [CardComposable.sendTariff].
 */
object TariffRefreshJob {

    /** Run one tariff-refresh pass for [minTariff]. No-op if tariff hasn't changed. */
    suspend fun run(minTariff: Int) {
        val currentT   = TaxiAppState.currentTariff
            .value

        // Values below 1 become 1. For example, minTariff 0 with current tariff 1 returns early,
        // and nothing is written or sent.
        val desiredT   = minTariff.coerceAtLeast(1)
        if (currentT == desiredT) return

        val startTime  = TaxiAppState.currentStartTime
            .value

        val now        = TimeFormatter.now()
        val prefs      = TaxiAppState.repository

        // A start time no more than 3 s before now (times are epoch seconds), or any later one, counts as recent. With now
        // = 10000, 9997 is recent and 9996 is not.
        if (startTime >= now - RAPID_READ_DEBOUNCE_MS) {
            // ── Recent start — write the tariff's start price ─────────
            val newPrice = (
                TaxiAppState.defaultPrices[desiredT]?.get("start") as? Long

            ) ?: 0L

            prefs.set(BufferedPriceSetting.instance, newPrice)
        } else {
            // ── Update tariff, timestamp, price ───────────────────────
            prefs.updateAll(listOf(StoredOccupied.DEFAULT), listOf(OccupiedCount.DEFAULT))

            // Time is read again here, so the stored start time can be slightly later than `now`.
            prefs.setAll(
                listOf(Tariff.DEFAULT, StartTime.DEFAULT, BufferedPriceSetting.instance),
                listOf(desiredT, TimeFormatter.now(), TaxiAppState.currentPrice.value)
            )
        }

        CardComposable.sendTariff(TaxiAppState.socketManager, desiredT)
    }
}
