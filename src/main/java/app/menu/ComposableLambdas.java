/*
 * Holds three Compose lambda instances, built once when the class loads and created untracked.
 * Each wraps a c_2 instance with a different argument: 10, 11 or 12.
 */
package app.menu;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(237156741, false, new androidx.compose.ui.text.c_2(10));
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(558899790, false, new androidx.compose.ui.text.c_2(11));
    public static final ComposableLambda summaryLambda = ComposableLambdaKt.composableLambdaInstance(-359257728, false, new androidx.compose.ui.text.c_2(12));
}
