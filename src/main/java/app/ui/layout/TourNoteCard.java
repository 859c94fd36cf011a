/*
 * Composable that shows tour notes inside a TourCard. It checks whether notes changed and skips
 * when nothing did. Otherwise it reads the trip view model from AppState and passes a remembered
 * TourNoteContent, built from the notes and that view model, as the card's content. A replay
 * lambda repeats the call with bit 1 set.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.featureflags.TourViewModel;
import app.permissions.AppState;
import app.tour2.TourNotes;

public abstract class TourNoteCard {
   public static final void TourNoteCard(Modifier modifier, final TourNotes notes, Composer composer2, int changedFlags) {
      Composer composer = composer2.startRestartGroup(171866160);
      // ORing 6 fills the modifier's slot, so only notes is checked for changes.
      int flags = changedFlags | 6;
      if ((changedFlags & 0x30) == 0) {
         flags |= composer.changed(notes) ? 32 : 16;
      }
      // For example, changedFlags 0 with unchanged notes gives 6+16 = 22; ANDing with 0x13 gives
      // 18, so the body may be skipped.
      if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
         // A null modifier falls back to Modifier.Companion; no default mask is involved here.
         if (modifier == null) {
            modifier = Modifier.Companion;
         }
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(171866160, flags, -1, "eu.example.taxi_tablet.ui.layout.TourNoteCard (TourNoteCard.kt:26)");
         }
         TourViewModel viewModel = AppState.tripStateViewModel;
         // The body cannot run before AppState.tripStateViewModel is set, and throws
         // IllegalStateException until it is.
         if (viewModel == null) {
            throw new IllegalStateException("ViewModel not initialized!");
         }
         // (flags & 14) hands the modifier slot bits on to TourCard, and 48 fills the content
         // slot.
         TourCardKt.TourCard(modifier, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(273361030, true, new TourNoteContent(notes, viewModel), composer, 54), composer, (flags & 14) | 48, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
      if (scopeUpdateScope != null) {
         // When the body ran, this copy is the modifier after the null fallback; when it was
         // skipped, the replay receives the modifier as passed.
         final Modifier m = modifier;
         scopeUpdateScope.updateScope((c, f) -> { TourNoteCard(m, notes, c, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return kotlin.Unit.INSTANCE; });
      }
   }

}
