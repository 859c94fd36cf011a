/*
 * Holds one ComposableLambda, created once at class load with a fixed key, tracked set to false,
 * and c_2(24) as its body.
 */
package ui.overlay.createtour;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderOne {
    public static final ComposableLambda lambda =
            ComposableLambdaKt.composableLambdaInstance(-289971540, false, new androidx.compose.ui.text.c_2(24));
}
