/*
 * Drives a ReceiptPrinter when invoked, chosen by the kind. Kinds 0 and 1 print pending output,
 * and kinds 2 and 3 lay out fixed sample tickets, one for a transfer and one for an account ride.
 * Any other kind lays out a shift report: it reads shift-start baselines from the settings summary
 * and running counters from the driver view model, then subtracts them. Each layout empties the
 * printer's line list, appends items in print order and calls connectToAddress only once the list
 * is complete. The report needs three AppState view models to be set.
 */
package app.menu;

import app.featureflags.DashboardViewModel;
import app.featureflags.DialogViewModel;
import app.featureflags.DriverViewModel;
import kotlinx.coroutines.flow.StateFlow;
import app.permissions.AppState;
import app.printer.Alignment2;
import app.printer.Feed;
import app.printer.Image;
import app.printer.ReceiptPrinter;
import app.printer.TextItem;
import app.shift.Shifts;
import app.tablet.util.BaseUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.Locale;

public final class ReportBuilder implements Function0<Unit> {
    /**
     * 0 and 1 print pending output, 2 and 3 build the sample tickets, and every other value builds
     * the shift report.
     */
    public final int kind;
    public final DialogViewModel viewModel;
    /**
     * Owns the lines list that every layout case fills.
     */
    public final ReceiptPrinter receiptBuilder;

    public ReportBuilder(DialogViewModel vm, ReceiptPrinter receiptBuilder, int kind) {
        this.kind = kind;
        this.viewModel = vm;
        this.receiptBuilder = receiptBuilder;
    }

    @Override
    public final Unit invoke() {
        DialogViewModel vm = this.viewModel;
        // Shared by all three null checks in the report branch.
        String msg = "ViewModel not initialized!";
        Unit voidValue = Unit.INSTANCE;
        ReceiptPrinter builder = this.receiptBuilder;
        int kind = this.kind;
        switch (kind) {
            case 0:
                vm.showPrinting();
                // Kinds 0 and 1 are identical.
                builder.printPending();
                break;
            case 1:
                vm.showPrinting();
                builder.printPending();
                break;
            case 2:
                vm.showPrinting();
                // Empties the line list so the sample does not follow earlier content.
                builder.clearLines();
                ((ArrayList) builder.lines).add(new Feed(1));
                Alignment2 left3 = Alignment2.LEFT;
                ((ArrayList) builder.lines).add(new Image());
                ((ArrayList) builder.lines).add(new Feed(2));
                ((ArrayList) builder.lines).add(new TextItem("Fra: Hotel Svanen", null, false, true, 0, 54));
                ((ArrayList) builder.lines).add(new TextItem("Nordmarksvej 8, 7190 Billund", null, false, false, 0, 62));
                ((ArrayList) builder.lines).add(new TextItem("Til: Billund Airport", null, false, true, 0, 54));
                ((ArrayList) builder.lines).add(new TextItem("Passagerterminalen 10,", null, false, false, 0, 62));
                ((ArrayList) builder.lines).add(new TextItem("7190 Billund", null, false, false, 0, 62));
                ((ArrayList) builder.lines).add(new TextItem("Magenta Cyan", null, true, false, 0, 58));
                ((ArrayList) builder.lines).add(new Feed(3));
                // Called only after the last feed has been appended.
                builder.connectToAddress();
                break;
            case 3:
                vm.showPrinting();
                builder.clearLines();
                ((ArrayList) builder.lines).add(new Feed(1));
                Alignment2 center3 = Alignment2.CENTER;
                ((ArrayList) builder.lines).add(new Image());
                ((ArrayList) builder.lines).add(new Feed(2));
                ((ArrayList) builder.lines).add(new TextItem("KONTO TUR", center3, false, false, 2, 28));
                ((ArrayList) builder.lines).add(new Feed(1));
                ((ArrayList) builder.lines).add(new TextItem("Konto nummer: 300", null, false, false, 0, 62));
                ((ArrayList) builder.lines).add(new TextItem("HOP Crew", null, true, false, 0, 58));
                ((ArrayList) builder.lines).add(new TextItem("Fra: Billund Airport", null, false, true, 0, 54));
                ((ArrayList) builder.lines).add(new TextItem("Passagerterminalen 10,", null, false, false, 0, 62));
                ((ArrayList) builder.lines).add(new TextItem("7190 Billund", null, false, false, 0, 62));
                ((ArrayList) builder.lines).add(new TextItem("Til: Hotel Legoland", null, false, true, 0, 54));
                ((ArrayList) builder.lines).add(new TextItem("Åstvej 10, 7190 Billund", null, false, false, 0, 62));
                ((ArrayList) builder.lines).add(new TextItem("Fast Pris:", null, true, false, 2, 26));
                ((ArrayList) builder.lines).add(new TextItem("325,00", null, true, false, 2, 26));
                ((ArrayList) builder.lines).add(new Feed(1));
                ((ArrayList) builder.lines).add(new TextItem("AF1764", center3, true, false, 2, 24));
                ((ArrayList) builder.lines).add(new TextItem("Dette er ikke en kvittering!", Alignment2.LEFT, false, false, 1, 24));
                ((ArrayList) builder.lines).add(new Feed(3));
                builder.connectToAddress();
                break;
            default: {
                // Aliases builder.lines before clearLines runs, so the adds below reach the
                // printer only if clearLines empties this same list object.
                ArrayList lines = (ArrayList) builder.lines;
                // Printing is shown before the null checks, so a missing view model throws after
                // this call has already run.
                vm.showPrinting();
                DialogViewModel overlay = AppState.overlayViewModel;
                // If any of the three view models is null, this throws IllegalStateException with
                // msg and leaves the line list untouched.
                if (overlay == null) {
                    throw new IllegalStateException(msg);
                }
                DriverViewModel settings = AppState.settingsViewModel;
                if (settings == null) {
                    throw new IllegalStateException(msg);
                }
                StateFlow summary = settings.getSummary();
                DashboardViewModel driver = AppState.driverViewModelState;
                if (driver == null) {
                    throw new IllegalStateException(msg);
                }
                // The overlay view model also shows printing, so both dialogs show it.
                overlay.showPrinting();

                // Values recorded at shift start
                StateFlow startState = summary;
                // Shift-start baselines; each getter reads the summary's current value.
                long startUnits = ((Shifts) startState.getValue()).getStartUnits();
                int startRides = ((Shifts) startState.getValue()).getStartRides();
                long startTotal = ((Shifts) startState.getValue()).getStartTotal();
                long startOccupied = ((Shifts) startState.getValue()).getStartOccupied();

                // Current running totals
                long totalUnits = ((Number) driver.getLocationSource().getValue()).longValue();
                int totalRides = ((Number) driver.getDriverSource().getValue()).intValue();
                long totalDistance = ((Number) driver.getShiftSource().getValue()).longValue();
                long totalOccupied = ((Number) driver.getTariffSource().getValue()).longValue();
                long controlDistance = ((Number) driver.getFareSource().getValue()).longValue();

                // Shift amounts are current minus start: with startUnits 10000 and totalUnits
                // 22300, shiftUnits is 12300.
                long shiftUnits = totalUnits - startUnits;
                int shiftRides = totalRides - startRides;
                long shiftDistance = totalDistance - startTotal;
                long shiftOccupied = totalOccupied - startOccupied;
                double occupancy;
                // Guards division by zero; with no distance yet occupancy prints as 0. It uses
                // the shift's values, as the shift screen: 2000 occupied of 5000 gives 40.0.
                if (shiftDistance > 0L) {
                    occupancy = (double) shiftOccupied / shiftDistance * 100.0;
                } else {
                    occupancy = 0.0;
                }

                // The list is cleared only after every value has been read and computed.
                builder.clearLines();
                lines.add(new Feed(1));
                Alignment2 center = Alignment2.CENTER;
                lines.add(new Image());
                lines.add(new Feed(2));
                lines.add(new TextItem("VAGT RAPPORT", center, false, false, 2, 28));
                lines.add(new Feed(1));
                lines.add(new TextItem("Indkørt:", null, true, false, 0, 58));
                double unitsValue = shiftUnits;
                // Units are divided by 100: 12300 gives 123.0, which prints as Indkørt, as I ALT
                // INDKØRT and as Omsætning.
                double amount = unitsValue / 100.0;
                String amountText = BaseUtils.formatDecimal(amount);
                Alignment2 right = Alignment2.RIGHT;
                lines.add(new TextItem(amountText, right, false, true, 0, 52));
                lines.add(new TextItem("Antal ture:", null, false, false, 0, 62));
                lines.add(new TextItem(BaseUtils.formatWhole(shiftRides), right, false, true, 0, 52));
                lines.add(new TextItem("Fejlture:", null, false, false, 0, 62));
                // Fejlture and every payment-type line print a fixed zero.
                lines.add(new TextItem(BaseUtils.formatWhole(0.0), right, false, true, 0, 52));
                lines.add(new TextItem("I ALT INDKØRT:", null, true, true, 0, 50));
                lines.add(new TextItem(BaseUtils.formatDecimal(amount), right, true, true, 0, 48));
                lines.add(new Feed(1));
                lines.add(new TextItem("Kørt:", null, true, false, 0, 58));
                // Shift distance and occupied distance print unscaled with two decimals, using the
                // default locale's separator: 5000 prints as 5000 with two decimals. The TRAFIKBOG
                // section, by contrast, divides by 1000.
                String distanceText = String.format(Locale.getDefault(), "%.2f", (double) shiftDistance);
                lines.add(new TextItem(distanceText, right, false, true, 0, 52));
                lines.add(new TextItem("Besat:", null, false, false, 0, 62));
                String occupiedText = String.format(Locale.getDefault(), "%.2f", (double) shiftOccupied);
                lines.add(new TextItem(occupiedText, right, false, true, 0, 52));
                lines.add(new TextItem(BaseUtils.formatDecimal(0.0), right, false, true, 0, 52));
                lines.add(new TextItem("BELÆGNING:", null, true, true, 0, 50));
                // Occupancy is printed with formatWhole, for example 40.0 from the division above.
                lines.add(new TextItem(BaseUtils.formatWhole(occupancy), right, true, true, 0, 48));
                lines.add(new Feed(1));
                lines.add(new TextItem("AFREGNING", center, false, false, 2, 28));
                lines.add(new TextItem("Omsætning:", null, true, false, 0, 58));
                lines.add(new TextItem(BaseUtils.formatDecimal(amount), right, false, true, 0, 52));
                lines.add(new TextItem("SumUp:", null, false, false, 0, 62));
                lines.add(new TextItem(BaseUtils.formatDecimal(0.0), right, false, true, 0, 52));
                lines.add(new TextItem("MobilePay:", null, false, false, 0, 62));
                lines.add(new TextItem(BaseUtils.formatDecimal(0.0), right, false, true, 0, 52));
                lines.add(new TextItem("FlatPay:", null, false, false, 0, 62));
                lines.add(new TextItem(BaseUtils.formatDecimal(0.0), right, false, true, 0, 52));
                lines.add(new TextItem("Konto:", null, false, false, 0, 62));
                lines.add(new TextItem(BaseUtils.formatDecimal(0.0), right, false, true, 0, 52));
                lines.add(new TextItem("Faktura:", null, false, false, 0, 62));
                lines.add(new TextItem(BaseUtils.formatDecimal(0.0), right, false, true, 0, 52));
                lines.add(new TextItem("Voucher:", null, false, false, 0, 62));
                lines.add(new TextItem(BaseUtils.formatDecimal(0.0), right, false, true, 0, 52));
                lines.add(new TextItem("TIL VOGNMANDEN:", null, true, true, 0, 50));
                // Half-unit rate: 12300 units gives 61.5, half the turnover amount.
                lines.add(new TextItem(BaseUtils.formatDecimal(unitsValue / 200.0), right, true, true, 0, 48));
                lines.add(new Feed(1));
                lines.add(new TextItem("TRAFIKBOG", center, false, false, 2, 28));
                lines.add(new TextItem("Enheder:", null, false, false, 0, 62));
                // TRAFIKBOG uses running totals, not shift differences: 22300 units prints as 223
                // and 48000 distance as 48.
                lines.add(new TextItem(BaseUtils.formatDecimal(totalUnits / 100.0), right, false, true, 0, 52));
                lines.add(new TextItem("Ture:", null, false, false, 0, 62));
                lines.add(new TextItem(BaseUtils.formatWhole(totalRides), right, false, true, 0, 52));
                lines.add(new TextItem("Kilometer:", null, false, false, 0, 62));
                lines.add(new TextItem(BaseUtils.formatDecimal(totalDistance / 1000.0), right, false, true, 0, 52));
                lines.add(new TextItem("Besatte:", null, false, false, 0, 62));
                lines.add(new TextItem(BaseUtils.formatDecimal(totalOccupied / 1000.0), right, false, true, 0, 52));
                lines.add(new TextItem("Kontrol:", null, false, false, 0, 62));
                lines.add(new TextItem(BaseUtils.formatDecimal(controlDistance / 1000.0), right, false, true, 0, 52));
                lines.add(new Feed(1));
                Alignment2 left = Alignment2.LEFT;
                lines.add(new TextItem("Dette er ikke en afregning!", left, false, false, 1, 24));
                lines.add(new Feed(3));
                // Called only once the report list is complete.
                builder.connectToAddress();
                break;
            }
        }
        return voidValue;
    }
}
