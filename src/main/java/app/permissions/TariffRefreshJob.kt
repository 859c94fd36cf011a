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
 * - startTime within [RAPID_READ_DEBOUNCE_MS] ms of now:
 *   writes the tariff's start price to the buffered price setting.
 * - otherwise: folds the fare so far (the stored occupied count catches up) and writes new tariff +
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

        val now        = TimeFormatter.nowMillis()
        val prefs      = TaxiAppState.repository

        // A start time no more than 3 ms before now, or any later one, counts as recent (the start time is in epoch
        // seconds, compared in milliseconds). With now = 10000 ms, 9997 is recent and 9996 is not.
        if (startTime * 1000L >= now - RAPID_READ_DEBOUNCE_MS) {
            // ── Recent start — write the tariff's start price ─────────
            val newPrice = (
                TaxiAppState.defaultPrices[desiredT]?.get("start") as? Long

            ) ?: 0L

            prefs.set(BufferedPriceSetting.instance, newPrice)
        } else {
            // ── Update tariff, timestamp, price ───────────────────────
            // The fare is read before the stored occupied count catches up, which takes the distance out of it.
            val charged = TaxiAppState.currentPrice.value
            prefs.updateAll(listOf(StoredOccupied.DEFAULT), listOf(OccupiedCount.DEFAULT))

            // Time is read again here, so the stored start time can be slightly later than `now`.
            prefs.setAll(
                listOf(Tariff.DEFAULT, StartTime.DEFAULT, BufferedPriceSetting.instance),
                listOf(desiredT, TimeFormatter.now(), charged)
            )
        }

        CardComposable.sendTariff(TaxiAppState.socketManager, desiredT)
    }
}
