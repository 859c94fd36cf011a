/*
 * Holds one composable lambda, created once at class load from a fixed key and a ComposableLambdas
 * instance built with argument 22.
 */
package ui.content;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.gesture.ComposableLambdas;

public abstract class TourComposables {

    public static final ComposableLambda tourCardLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -953777306,
                    false,
                    new ComposableLambdas(22));
}
