package app.model

import androidx.annotation.DrawableRes
import eu.calvelio.taxi_tablet.R

/** Battery level bucket of the tablet (BatteryStateViewModel.batteryState) with its top-bar icon, lowest first; STATE3 until the first battery broadcast. */
enum class CarState(@DrawableRes val iconRes: Int) {
    STATE1(R.drawable.battery_low),
    STATE2(R.drawable.battery_half),
    STATE3(R.drawable.battery_full)
}
