/*
 * Holds one composable lambda, created once at class load from a fixed key and a ComposableLambda2
 * built with argument 18.
 */
package ui.content;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.gesture.ComposableLambda2;

public abstract class DetailComposables {

    public static final ComposableLambda detailLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    427868788,
                    false,
                    new ComposableLambda2(18));
}
