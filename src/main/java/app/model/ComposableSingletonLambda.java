package app.model;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
// Two-argument lambda whose body is selected by kind.
public final class ComposableSingletonLambda implements Function2 {

    /**
     * Fixed at construction; 0 and 1 select a branch, and any other value does nothing.
     */
    public final int kind;

    public ComposableSingletonLambda(final int kind) {

        this.kind = kind;
    }

    @Override
    public Object invoke(final Object o1, final Object o2) {

        // Cases 0 and 1 break to the shared return below; any other kind does nothing.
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

        }

        // Kinds 0 and 1 produce no value.
        return kotlin.Unit.INSTANCE;
    }
}
