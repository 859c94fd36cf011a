/*
 * Builds a click callback that shows the printing dialog and then builds a receipt from the tour
 * currently held in a Compose State. Variants 0 and 2 both build the tour receipt, while 1 and any
 * other value build the notes receipt.
 */
package app.menu;

import androidx.compose.runtime.State;

import app.featureflags.DialogViewModel;
import app.printer.ReceiptPrinter;
import app.tour2.TourDenormalized;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class StateActionCall implements Function0 {
  // Selects which receipt gets built
  public final int variant;
  public final DialogViewModel controller;
  public final State state;
  public final ReceiptPrinter ui;

  public StateActionCall(DialogViewModel dialogViewModel, ReceiptPrinter receiptPrinter, State state, int i) {
    this.variant = i;
    this.controller = dialogViewModel;
    this.ui = receiptPrinter;
    this.state = state;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    int i = this.variant;
    State state = this.state;
    DialogViewModel dialogViewModel = this.controller;
    ReceiptPrinter receiptPrinter = this.ui;
    switch (i) {
      case 0:
        // showPrinting runs first, so the dialog state has already changed even if the read or the
        // build then throws.
        dialogViewModel.showPrinting();
        // The State is read at click time rather than at construction, so the receipt uses the
        // latest tour; a value of another type fails the cast.
        TourDenormalized tourDenormalized = (TourDenormalized) state.getValue();
        receiptPrinter.buildTourReceipt(tourDenormalized);
        break;
      case 1:
        dialogViewModel.showPrinting();
        TourDenormalized tourDenormalized2 = (TourDenormalized) state.getValue();
        receiptPrinter.buildNotesReceipt(tourDenormalized2);
        break;
      case 2:
        dialogViewModel.showPrinting();
        TourDenormalized tourDenormalized3 = (TourDenormalized) state.getValue();
        receiptPrinter.buildTourReceipt(tourDenormalized3);
        break;
      default:
        dialogViewModel.showPrinting();
        TourDenormalized tourDenormalized4 = (TourDenormalized) state.getValue();
        receiptPrinter.buildNotesReceipt(tourDenormalized4);
        break;
    }
    return Unit.INSTANCE;
  }
}
