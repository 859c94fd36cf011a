package app.featureflags;

import java.util.List;

/**
 * Tag 0 sends a List to ridesStatus, tag 1 to tourStatus, and any other tag to priceState.
 * ForwardCollector2 also writes Position, TourDenormalized and Integer values to these same
 * fields.
 */
public final class ListForwardCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int tag;
    public final TaxiViewModel target;

    public ListForwardCollector(TaxiViewModel vm, int i) {
        this.tag = i;
        this.target = vm;
    }


    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.tag) {
            case 0:
            {
                List orders = (List) value;
                target.getRidesStatus().setValue(orders);
                break;
            }
            case 1:
            {
                List rides = (List) value;
                String.valueOf(rides);
                target.getTourStatus().setValue(rides);

                break;
            }
            default:
            {
                List compared = (List) value;
                target.getPriceState().setValue(compared);

                break;
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
