/*
 * Holds two composable lambdas, each created once at class load with its own fixed key. Each wraps
 * a ComposableLambda2 built with a distinct argument, 19 or 20, and the two differ only in these
 * values.
 */
package ui.content;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.gesture.ComposableLambda2;

public abstract class ListComposables {

    public static final ComposableLambda listHeaderLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -920060231,
                    false,
                    new ComposableLambda2(19));

    public static final ComposableLambda listFooterLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    303964711,
                    false,
                    new ComposableLambda2(20));
}
