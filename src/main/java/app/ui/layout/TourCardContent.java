/*
 * Stores every argument of one TourAddressCard call, from the modifier and selection state to the
 * address, lists and display switches, along with both flag words. On invoke it calls
 * TourAddressCard again with the same values, the changed flags plus bit 1, and the default flags
 * unchanged.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.tour2.TourAddress;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.model.TourType;

public final class TourCardContent implements Function2<Composer, Integer, Unit> {

   public final androidx.compose.ui.Modifier modifier;

   public final boolean selected;

   public final Long tourId;

   public final TourType tour;

   public final TourAddress payment;

   /**
    * Declared as Object, but the constructor only accepts a List, so the cast back to List in
    * invoke cannot fail.
    */
   public final Object items;

   public final java.util.List options;

   public final boolean showDetails;

   public final boolean showActions;

   public final int changedFlags;

   /**
    * Passed on unchanged, so parameters defaulted in the first call stay defaulted on replay.
    */
   public final int defaultFlags;

   public TourCardContent(androidx.compose.ui.Modifier modifier, boolean selected, Long tourId, TourType tour, TourAddress payment, java.util.List items, java.util.List options, boolean showDetails, boolean showActions, int changedFlags, int defaultFlags) {
      this.modifier = modifier;
      this.selected = selected;
      this.tourId = tourId;
      this.tour = tour;
      this.payment = payment;
      this.items = items;
      this.options = options;
      this.showDetails = showDetails;
      this.showActions = showActions;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Unit invoke(Composer o1, Integer o2) {
      Composer it = (Composer) o1;
      ((Integer) o2).getClass();
      // The Integer argument is only null-checked; bit 1 on the changed flags forces
      // TourAddressCard to run.
      TourAddressCardKt.TourAddressCard(modifier, selected, tourId, tour, payment, (java.util.List) items, options, showDetails, showActions, it, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
      return Unit.INSTANCE;
   }
}
