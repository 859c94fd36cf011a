package app.model;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.test.TouchInjectionScopeKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;

import java.util.List;
import kotlin.jvm.functions.Function2;
// Two-argument lambda whose body is selected by kind.
public final class ComposableSingletonLambda implements Function2 {

    /**
     * Fixed at construction; 0 to 28 select a branch, and any other value falls to the last saver.
     */
    public final int kind;

    public ComposableSingletonLambda(final int kind) {

        this.kind = kind;
    }

    @Override
    public Object invoke(final Object o1, final Object o2) {

        // Cases 0 and 1 break to the shared return below; every other case returns its callee's
        // result.
        switch (this.kind) {

            case 0: {

                final Composer composer = (Composer) o1;
                // The second argument is unboxed from Integer; a null or another type throws here.
                final int identifier    = (int) o2;

                // The body runs unless the low two bits equal 2; when it is skipped, the composer
                // must jump to the group end.
                if (composer.shouldExecute((identifier & 3) != 2, identifier & 1)) {

                    // Trace start and end are checked separately. The key matches the one
                    // registered for kind 0 in ComposableLambdas.
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(1643092001, identifier, -1, "eu.calvelio.taxi_tablet.data.ComposableSingletons$DialogKt.lambda$1643092001.<anonymous> (Dialog.kt:13)");

                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventEnd();
                }

                else composer.skipToGroupEnd();

                break;
            }

            case 1: {

                final Composer composer = (Composer) o1;
                final int identifier = (int) o2;

                if (composer.shouldExecute((identifier & 3) != 2, identifier & 1)) {

                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(31956152, identifier, -1, "eu.calvelio.taxi_tablet.ui.dialog.ComposableSingletons$DialogKt.lambda$31956152.<anonymous> (Dialog.kt:45)");

                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventEnd();
                }

                else composer.skipToGroupEnd();

                break;
            }

            // From here each kind casts both arguments to its callee's types; a kind paired with
            // other types throws ClassCastException.
            case  2: return LazyListState     .c(          (SaverScope) o1, (LazyListState     ) o2);
            case  3: return ((LazyListState.Companion) null).c((SaverScope) o1, (LazyListState     ) o2);
            case  4: return ((LazyListState.Companion) null).a((SaverScope) o1, (LazyListState     ) o2);
            case  5: return LazyGridIntervalContent  .e(    (LazyGridItemSpanScope) o1, (int)           o2);
            case  6: return LazyGridState     .b(          (SaverScope) o1, (LazyGridState     ) o2);
            case  7: return ((LazyGridState.Companion) null).b((SaverScope) o1, (LazyGridState     ) o2);
            case  8: return ((LazyGridState.Companion) null).a((SaverScope) o1, (LazyGridState     ) o2);
            case  9: return LazyStaggeredGridState    .a(          (SaverScope) o1, (LazyStaggeredGridState) o2);
            case 10: return SelectionRegistrarImpl    .a(          (SaverScope) o1, (SelectionRegistrarImpl) o2);
            // Both arguments are unboxed as Long here, so Integer values throw.
            case 11: return TouchInjectionScopeKt     .e(          (long)       o1, (long)                o2);
            case 12: return SaversKt                  .l(          (SaverScope) o1, (AnnotatedString  ) o2);
            case 13: return SaversKt                  .p(          (SaverScope) o1, (TextDecoration   ) o2);
            case 14: return SaversKt                  .Q(          (SaverScope) o1, (TextGeometricTransform) o2);
            case 15: return SaversKt                  .J(          (SaverScope) o1, (TextIndent       ) o2);
            case 16: return SaversKt                  .g(          (SaverScope) o1, (FontWeight       ) o2);
            case 17: return SaversKt                  .A(          (SaverScope) o1, (LinkAnnotation.Url) o2);
            case 18: return SaversKt                  .B(          (SaverScope) o1, (BaselineShift    ) o2);
            // The list cast is unchecked; element types are not verified here.
            case 19: return SaversKt                  .c(          (SaverScope) o1, (List <String>    ) o2);
            case 20: return SaversKt                  .E(          (SaverScope) o1, (TextRange        ) o2);
            case 21: return SaversKt                  .k(          (SaverScope) o1, (Shadow           ) o2);
            case 22: return SaversKt                  .b(          (SaverScope) o1, (TextUnit         ) o2);
            case 23: return SaversKt                  .j(          (SaverScope) o1, (Offset           ) o2);
            case 24: return SaversKt                  .O(          (SaverScope) o1, (LocaleList       ) o2);
            case 25: return SaversKt                  .a(          (SaverScope) o1, (Locale           ) o2);
            case 26: return SaversKt                  .w(          (SaverScope) o1, (LineHeightStyle  ) o2);
            case 27: return SaversKt                  .u(          (SaverScope) o1, (AnnotatedString.Range) o2);
            case 28: return SaversKt                  .P(          (SaverScope) o1, (LinkAnnotation.Clickable) o2);
            // The default also covers negative and out-of-range kinds, treating them as
            // VerbatimTtsAnnotation savers.
            default: return SaversKt                  .D(          (SaverScope) o1, (VerbatimTtsAnnotation) o2);
        }

        // Reached only from kinds 0 and 1, whose bodies produce no value.
        return kotlin.Unit.INSTANCE;
    }
}
