/*
 * Routes each emitted value to one TaxiViewModel flow chosen by tag, then returns Unit without
 * suspending.
 */
package app.featureflags;

import app.model.Position;
import app.tour2.TourDenormalized;

public final class ForwardCollector2 implements kotlinx.coroutines.flow.FlowCollector {
    public final int tag;
    public final TaxiViewModel target;

    public ForwardCollector2(TaxiViewModel vm, int i) {
        this.tag = i;
        this.target = vm;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // Tag 0 casts to TourDenormalized for tourStatus, 1 to Position for ridesStatus, 2 to
        // Integer for priceState, and any other tag to Integer for alarmState; a value of another
        // type throws ClassCastException.
        switch (this.tag) {
            case 0:
            {
                TourDenormalized tour = (TourDenormalized) value;
                target.getTourStatus().setValue(tour);
                break;
            }
            case 1:
            {
                Position report = (Position) value;
                target.getRidesStatus().setValue(report);
                break;
            }
            case 2:
            {
                Integer report2 = (Integer) value;
                // Null passes the cast, so priceState can be set to null here.
                target.getPriceState().setValue(report2);

                break;
            }
            default:
            {
                Integer report3 = (Integer) value;
                target.getAlarmState().setValue(report3);

                break;
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
