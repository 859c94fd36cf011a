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
 * [label] is the status text; where the app shows none the constant's name stands in (an offline car's card, NO_STATE, has none).
 */
enum class AppDefaults(
    val color: Color,
    val iconColor: Color = Color.Black,
    val duration: Int = 0,
    private val text: String? = null,
) {
    NO_STATE(Color.LightGray, text = ""),
    INVALID(Color.LightGray),
    OFFDUTY(Color.Gray),
    AVAILABLE(Color(0xFF4CAF50), text = "Ledig"),
    PAUSE(Color(0xFFFFC107), text = "Pause"),
    ONCALL(Color(0xFF2196F3), text = "Tilkald"),
    OCCUPIED(Color(0xFFF44336), text = "Fri Kørsel"),
    ASSIGNMENT(Color(0xFFFF9800)),
    ASSIGNMENT_ACCEPTED(Color(0xFFFF9800)),
    ASSIGNED(Color(0xFF9C27B0)),
    ARRIVED_WAITING(Color(0xFF9C27B0)),
    ARRIVED(Color(0xFF9C27B0)),
    STARTED(Color(0xFFF44336)),
    SOON_AVAILABLE(Color(0xFFA5D6A7)),
    SOON_PAUSE(Color(0xFFFFE082)),
    SOON_ONCALL(Color(0xFF90CAF9)),
    SOON_OCCUPIED(Color(0xFFEF9A9A)),
    DRIVING(Color(0xFFF44336)),
    PAYMENT(Color(0xFFF44336)),
    ASSIGNED_SOON_AVAILABLE(Color(0xFFA5D6A7)),
    ASSIGNED_SOON_PAUSE(Color(0xFFFFE082)),
    ASSIGNED_SOON_ONCALL(Color(0xFF90CAF9)),
    ASSIGNED_SOON_OCCUPIED(Color(0xFFEF9A9A)),
    ASSIGNED_STARTED(Color(0xFFF44336)),
    ALARM(Color(0xFFF44336), iconColor = Color.White, duration = 500);

    /** Status text of the card. */
    val label: String get() = text ?: name
}
