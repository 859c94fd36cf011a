/*
 * Holds one composable lambda that is built once when the class loads, and getInstance returns
 * that same object on every call.
 */
package app.ui.payment;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.gesture.ComposableLambda2;

public abstract class ComposableHolder {
    public static final ComposableLambda instance = ComposableLambdaKt.composableLambdaInstance(875396342, false, new ComposableLambda2(17));

    public static ComposableLambda getInstance() {
        return instance;
    }
}
