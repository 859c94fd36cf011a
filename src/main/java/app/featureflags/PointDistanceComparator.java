/*
 * Orders Zone objects by their distance from a fixed anchor Position, for use in sorting. Each
 * compare turns both zones' latitude and longitude into Positions and compares the Long distances
 * that ButtonComposable.distance returns.
 */
package app.featureflags;

import app.model.Position;
import app.network2.Zone;
import geo.ButtonComposable;
import java.util.Comparator;

/** Orders zones by their distance from the anchor position. */
public final class PointDistanceComparator implements Comparator {
    /**
     * Selects a branch; both branches give the same ordering.
     */
    public final int mode;
    public final Position anchor;

    public PointDistanceComparator(Position anchor, int mode) {
        this.mode = mode;
        this.anchor = anchor;
    }

    /**
     * Raw Comparator: both arguments are cast to Zone, so any other element type throws
     * ClassCastException.
     */
    @Override
    public final int compare(Object a, Object b) {
        switch (this.mode) {
            case 0: {
                Zone first = (Zone) a;
                double firstLatitude = first.getLatitude();
                double firstLongitude = first.getLongitude();
                ButtonComposable.distance(anchor, new Position(firstLatitude, firstLongitude));
                Long firstDistance = ButtonComposable.distance(anchor, new Position(firstLatitude, firstLongitude));
                Zone second = (Zone) b;
                double secondLatitude = second.getLatitude();
                double secondLongitude = second.getLongitude();
                ButtonComposable.distance(anchor, new Position(secondLatitude, secondLongitude));
                // compareValues puts a null distance before any non-null one and otherwise
                // compares the Longs, so a zone 120 away sorts ahead of one 450 away.
                return kotlin.comparisons.ComparisonsKt.compareValues(firstDistance, ButtonComposable.distance(anchor, new Position(secondLatitude, secondLongitude)));
            }
            default: {
                Zone first = (Zone) a;
                Long firstDistance = ButtonComposable.distance(anchor, new Position(first.getLatitude(), first.getLongitude()));
                Zone second = (Zone) b;
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        firstDistance,
                        ButtonComposable.distance(anchor, new Position(second.getLatitude(), second.getLongitude()))
                );
            }
        }
    }

}
