/*
 * Holds composableG1, a shared composable lambda over MenuLambdas 4, which NewMenuOverlay appends
 * to every menu it builds.
 */
package app.gesture;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsG {
    public static final ComposableLambda composableG1 = ComposableLambdaKt.composableLambdaInstance(855878756, false, new MenuLambdas(4));
}
