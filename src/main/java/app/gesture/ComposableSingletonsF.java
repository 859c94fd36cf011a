/*
 * Holds three shared composable lambdas built at class load from MenuLambdas with arguments 1, 2
 * and 3, each with its own group key and tracking off.
 */
package app.gesture;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsF {
    public static final ComposableLambda composableF1 = ComposableLambdaKt.composableLambdaInstance(-1603589815, false, new MenuLambdas(1));
    public static final ComposableLambda composableF2 = ComposableLambdaKt.composableLambdaInstance(2126069153, false, new MenuLambdas(2));
    public static final ComposableLambda composableF3 = ComposableLambdaKt.composableLambdaInstance(1722321086, false, new MenuLambdas(3));
}
