/*
 * Holds one composable lambda, created once when the class loads from
 * ComposableSingletonLambda(1), which Dialog passes as the DialogAlpha content.
 */
package app.ui.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.model.ComposableSingletonLambda;

public abstract class DialogResources {

    // Properties

    public static final ComposableLambda dialogContent = ComposableLambdaKt.composableLambdaInstance(31956152, false, new ComposableSingletonLambda(1));
}
