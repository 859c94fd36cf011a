/*
 * Holds three shared composable lambdas built when the class is first used. E1 and E2 share one
 * body class with different arguments, and E3 uses MenuLambdas with argument 0.
 */
package app.gesture;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsE {
    public static final ComposableLambda composableE1 = ComposableLambdaKt.composableLambdaInstance(2086891337, false, new androidx.compose.ui.text.c_2(28));
    public static final ComposableLambda composableE2 = ComposableLambdaKt.composableLambdaInstance(-1570793567, false, new androidx.compose.ui.text.c_2(29));
    public static final ComposableLambda composableE3 = ComposableLambdaKt.composableLambdaInstance(491392062, false, new MenuLambdas(0));
}
