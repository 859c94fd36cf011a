package app.model

import androidx.annotation.DrawableRes
import eu.calvelio.taxi_tablet.R

/**
 * How a passenger arrives (booking "Ankommer med"), with its picker icon. FLIGHT is the booking default; BUS
 * and TRAIN are the other transit kinds NoteType carries. The picker lists them in this order.
 */
enum class TransitType(@DrawableRes val icon: Int) {
    BUS(R.drawable.transit_bus),
    TRAIN(R.drawable.transit_train),
    FLIGHT(R.drawable.transit_flight)
}
