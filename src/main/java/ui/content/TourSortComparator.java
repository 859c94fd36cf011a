/*
 * Orders Car objects by a Long key chosen from the sort-mode state. The key is the stored
 * distance, the distance from the Position held in the second state, or the car number.
 */
package ui.content;

import androidx.compose.runtime.State;

import app.model.Car;
import app.model.Position;

import kotlin.comparisons.ComparisonsKt;

import app.model.SortMode;

import geo.ButtonComposable;

import java.util.Comparator;

public final class TourSortComparator implements Comparator {

    public final State sortMode;
    public final State filter;

    public TourSortComparator(State sortMode, State filter) {
        this.sortMode = sortMode;
        this.filter = filter;
    }

    /**
     * Both keys are derived the same way and compared with compareValues. It places a null key,
     * possible only from car.distance, before any non-null one.
     */
    @Override
    public final int compare(Object o, Object t) {
        Car car = (Car) o;

        // Sort key: ordinal 1 uses the stored distance, ordinal 2 the distance to the selected position, else the number.
        State state = this.sortMode;
        int ordinal = ((SortMode) state.getValue()).ordinal();
        Long valueOf;
        State state2 = this.filter;
        if (ordinal != 1) {
            if (ordinal == 2) {
                valueOf = Long.valueOf(ButtonComposable.distanceBetween(car.position, (Position) state2.getValue()));
            } else {
                // Example: in this mode, cars numbered 7 and 3 give keys 7 and 3, so compare
                // returns a positive value and car 3 sorts first.
                valueOf = Long.valueOf((long) car.number);
            }
        } else {
            valueOf = car.distance;
        }

        Long rideItem21 = valueOf;
        Car car2 = (Car) t;
        int ordinal2 = ((SortMode) state.getValue()).ordinal();
        return ComparisonsKt.compareValues(rideItem21, ordinal2 != 1 ? (ordinal2 != 2 ? Long.valueOf((long) car2.number) : Long.valueOf(ButtonComposable.distanceBetween(car2.position, (Position) state2.getValue()))) : car2.distance);
    }
}
