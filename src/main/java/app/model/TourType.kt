package app.model

import androidx.annotation.DrawableRes
import eu.calvelio.taxi_tablet.R

/** Role of an address in a tour (first pickup, last dropoff, vias between), with the icon of its card. */
enum class TourType(@DrawableRes val icon: Int) {
    PICKUP(R.drawable.pickup_address),
    VIA(R.drawable.via_address),
    DROPOFF(R.drawable.dropoff_address)
}
