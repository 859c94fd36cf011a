/*
 * Holds one ComposableLambda, created once at class load with a fixed key, tracked set to false,
 * and c_2(26) as its body.
 */
package ui.overlay.createtour;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderThree {
    public static final ComposableLambda lambda =
            ComposableLambdaKt.composableLambdaInstance(1700425678, false, new androidx.compose.ui.text.c_2(26));
}
