/*
 * Sets one filter option on a FilterViewModel when invoked, chosen by the kind. Kinds 0–3 pick a
 * CarFilter through setCarMode, and kinds 4–7 pick a CarGrouping through setSortOrder. Kinds 8 and
 * 9, and any other value, pick a SortMode through setSearchMode.
 */
package app.menu;

import app.model.CarFilter;
import app.model.CarGrouping;
import app.model.SortMode;
import app.featureflags.FilterViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class SelectionInvoker implements Function0 {
    /**
     * Fixed at construction; values outside 0–9 reach the default branch.
     */
    public final int kind;
    public final FilterViewModel controller;

    public SelectionInvoker(FilterViewModel controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.controller.setCarMode(CarFilter.ONLINE_CARS);
                break;
            case 1:
                this.controller.setCarMode(CarFilter.AVAILABLE_CARS);
                break;
            case 2:
                this.controller.setCarMode(CarFilter.FREE_CARS);
                break;
            case 3:
                this.controller.setCarMode(CarFilter.ALL_CARS);
                break;
            case 4:
                this.controller.setSortOrder(CarGrouping.NONE);
                break;
            case 5:
                this.controller.setSortOrder(CarGrouping.BY_ZONE_NUMERIC);
                break;
            case 6:
                this.controller.setSortOrder(CarGrouping.BY_ZONE_DISTANCE);
                break;
            case 7:
                this.controller.setSortOrder(CarGrouping.BY_OWNER);
                break;
            case 8:
                this.controller.setSearchMode(SortMode.BY_NUMBER);
                break;
            case 9:
                this.controller.setSearchMode(SortMode.BY_QUEUE);
                break;
            // Any kind other than 0–9, such as 10 or -1, selects BY_DISTANCE.
            default:
                this.controller.setSearchMode(SortMode.BY_DISTANCE);
                break;
        }
        // Every kind returns Unit.INSTANCE, so callers get no result value.
        return Unit.INSTANCE;
    }
}
