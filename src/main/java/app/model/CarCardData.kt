package app.model

import androidx.compose.ui.graphics.Color

/**
 * What a car card shows for a status word: its [state] and the colours and blink taken from it unless
 * AppUtils.decodeDriverState overrides them. Screens read the state also as [kind] and [status], and its
 * text as [label], [name] and [text].
 */
data class CarCardData(
    val state: AppDefaults,
    val backgroundColor: Color = state.color,
    val iconColor: Color = state.iconColor,
    val duration: Int = state.duration,
) {
    val kind: AppDefaults get() = state
    val status: AppDefaults get() = state
    val label: String get() = state.label
    val name: String get() = state.label
    val text: String get() = state.label
}
