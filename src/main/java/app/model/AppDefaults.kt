package app.model

import androidx.compose.ui.graphics.Color

/**
 * State of a car card, as decoded from a car's status word by AppUtils.decodeDriverState.
 *
 * The declaration order matters: CarOverviewCard picks the card text by ordinal (3 zone and elapsed time,
 * 5 zone, 13 and 19 the soon zone, 4, 6, 7, 9, 11, 12 and 23 elapsed time). That file fixes AVAILABLE at 3
 * (zone plus time, as the top bar shows it), SOON_AVAILABLE at 13 and ASSIGNED_SOON_AVAILABLE at 19 (the pair
 * the car card shows with the soon zone); the rest follows the decoder's order around those.
 * [color] is the card background, [iconColor] and [duration] (ms) the status icon and its blink; the colours
 * are plain placeholders grouped by sub-state (free green, pause yellow, on call blue, occupied red).
 * [label] is the status text, in the app's own words where it has them (the shift overview's times, "SNART"); the
 * colour-only entries (ASSIGNED_SOON_*, ASSIGNED_STARTED, ALARM), never a card's state, keep the constant's name.
 */
enum class AppDefaults(
    val color: Color,
    val iconColor: Color = Color.Black,
    val duration: Int = 0,
    private val text: String? = null,
) {
    NO_STATE(Color.LightGray, text = ""),
    INVALID(Color.LightGray, text = "Ugyldig"),
    OFFDUTY(Color.Gray, text = "Afmeldt"),
    AVAILABLE(Color(0xFF4CAF50), text = "Ledig"),
    PAUSE(Color(0xFFFFC107), text = "Pause"),
    ONCALL(Color(0xFF2196F3), text = "Tilkald"),
    OCCUPIED(Color(0xFFF44336), text = "Fri Kørsel"),
    ASSIGNMENT(Color(0xFFFF9800), text = "Tur Tilbud"),
    ASSIGNMENT_ACCEPTED(Color(0xFFFF9800), text = "Accepteret"),
    ASSIGNED(Color(0xFF9C27B0), text = "Fremkørsel"),
    ARRIVED_WAITING(Color(0xFF9C27B0), text = "Ventetid på adressen"),
    ARRIVED(Color(0xFF9C27B0), text = "Ankommet"),
    STARTED(Color(0xFFF44336), text = "Startet"),
    SOON_AVAILABLE(Color(0xFFA5D6A7), text = "SNART Ledig"),
    SOON_PAUSE(Color(0xFFFFE082), text = "SNART Pause"),
    SOON_ONCALL(Color(0xFF90CAF9), text = "SNART Tilkald"),
    SOON_OCCUPIED(Color(0xFFEF9A9A), text = "SNART Fri Kørsel"),
    DRIVING(Color(0xFFF44336), text = "I bevægelse"),
    PAYMENT(Color(0xFFF44336), text = "Betaling"),
    ASSIGNED_SOON_AVAILABLE(Color(0xFFA5D6A7)),
    ASSIGNED_SOON_PAUSE(Color(0xFFFFE082)),
    ASSIGNED_SOON_ONCALL(Color(0xFF90CAF9)),
    ASSIGNED_SOON_OCCUPIED(Color(0xFFEF9A9A)),
    ASSIGNED_STARTED(Color(0xFFF44336)),
    ALARM(Color(0xFFF44336), iconColor = Color.White, duration = 500);

    /** Status text of the card. */
    val label: String get() = text ?: name
}
