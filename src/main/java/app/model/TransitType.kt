package app.model

import androidx.annotation.DrawableRes
import eu.calvelio.taxi_tablet.R

/**
 * How a passenger arrives (booking "Ankommer med"), with its picker icon and text. FLIGHT is the booking
 * default; BUS and TRAIN are the other transit kinds NoteType carries. The picker lists them in this order.
 */
enum class TransitType(@DrawableRes val icon: Int, val label: String) {
    BUS(R.drawable.transit_bus, "Bus"),
    TRAIN(R.drawable.transit_train, "Tog"),
    FLIGHT(R.drawable.transit_flight, "Fly")
}
