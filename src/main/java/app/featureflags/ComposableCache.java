/*
 * Holds one composable lambda, created once when the class loads, that wraps ComposableLambdas(13)
 * under a fixed key with tracking off.
 */
package app.featureflags;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.gesture.ComposableLambdas;

public abstract class ComposableCache {
    public static final ComposableLambda lambda =
            ComposableLambdaKt.composableLambdaInstance(-850254798, false,
                    new ComposableLambdas(13));
}
