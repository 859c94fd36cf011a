/*
 * Turns a date-time and a mode number into a single step of adjustment and passes the result to a
 * callback when invoked. Forward steps are applied as they are. Backward steps are clamped to 25
 * minutes from the current clock, so they never deliver an earlier time.
 */
package ui.overlay.keyboard

import java.time.LocalDateTime

/**
 * Moves [time] one step forward or back depending on [mode]; a step back never goes
 * earlier than 25 minutes from now.
 */
class TimeShiftAction(
    private val time: LocalDateTime,
    private val callback: (LocalDateTime) -> Unit,
    private val mode: Int
) : () -> Unit {

    /**
     * Same fields, with the callback taken first.
     */
    constructor(callback: (LocalDateTime) -> Unit, time: LocalDateTime, mode: Int) : this(time, callback, mode)

    override fun invoke() {
        // Odd modes 1, 3, 5 and 7 add an hour, 5 minutes, a day or a month. Even modes 0 to 8
        // subtract a year, an hour, 5 minutes, a day or a month. Any other number, negatives
        // included, adds a year.
        when (mode) {
            0 -> {
                val earliest = run { LocalDateTime.now().plusMinutes(25) }
                run {
                    val minusYears = time.minusYears(1L)
                    // A time equal to the limit passes; otherwise the clamp applies. The return
                    // leaves invoke from inside the inline run, so callback runs only once.
                    if (minusYears >= earliest) {
                        callback(minusYears)
                        return
                    }
                }
                callback(earliest)
            }

            1 -> callback.invoke(
                time.plusHours(1L)
            )

            2 -> {
                val earliest = LocalDateTime.now().plusMinutes(25L)
                val minusHours = time.minusHours(1L)
                if (minusHours >= earliest) {
                    callback(minusHours)
                } else {
                    callback(earliest)
                }
            }

            3 -> callback(
                time.plusMinutes(5L)
            )

            // With now at 10:00 and time at 10:20, the result 10:15 is before 10:25, so the
            // callback gets 10:25, which is later than time itself.
            4 -> {
                val earliest = run { LocalDateTime.now().plusMinutes(25) }
                run {
                    val minusMinutes = time.minusMinutes(5L)
                    if (minusMinutes >= earliest) {
                        callback(minusMinutes)
                        return
                    }
                }
                callback(earliest)
            }

            5 -> callback.invoke(
                time.plusDays(1L)
            )

            6 -> {
                val earliest = LocalDateTime.now().plusMinutes(25L)
                val minusDays = time.minusDays(1L)
                if (minusDays >= earliest) {
                    callback(minusDays)
                } else {
                    callback(earliest)
                }
            }

            7 -> callback(
                time.plusMonths(1L)
            )

            8 -> {
                val earliest = LocalDateTime.now().plusMinutes(25L)
                val minusMonths = time.minusMonths(1L)
                if (minusMonths >= earliest) {
                    callback(minusMonths)
                } else {
                    callback(earliest)
                }
            }

            else -> callback(
                time.plusYears(1L)
            )
        }
    }
}
