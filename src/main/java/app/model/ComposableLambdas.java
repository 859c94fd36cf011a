/*
 * Creates one composable lambda at class load, wrapping a ComposableSingletonLambda of kind 0
 * under the same key that branch traces with.
 */
package app.model;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {

    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(
            1643092001, false, new ComposableSingletonLambda(0));
}
