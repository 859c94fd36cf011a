package app.overlay

import androidx.annotation.DrawableRes
import eu.calvelio.taxi_tablet.R

/**
 * Type of the app's overlay dialog (DialogViewModel.dialogType): the header [icon], the [text] shown when the
 * message is empty, and whether the screen behind is [dimmed]. TEXT is the default.
 */
enum class OverlayInfo(@DrawableRes val icon: Int, val text: String? = null, val dimmed: Boolean = true) {
    TEXT(R.drawable.messages),
    MESSAGE(R.drawable.messages),
    FORCED_UPGRADE(R.drawable.overlay_warning),
    PRINTING(R.drawable.printing),
    RIDE_RETURNED(R.drawable.overlay_warning),
    UPDATE(R.drawable.setup_configuration),
    ERROR(R.drawable.overlay_warning),
    UP_TO_DATE(R.drawable.checked)
}
