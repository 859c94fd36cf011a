/*
 * Bridges a Kotlin Function1 to java.util.function.DoubleUnaryOperator so it can be used where a
 * primitive double transform is required. applyAsDouble passes the captured function and the input
 * to one of two ColorSpaceVerificationHelper methods, chosen by mode.
 */
package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class ColorSpaceOperator implements DoubleUnaryOperator {
    public final Function1 target;
    public final int mode;

    public ColorSpaceOperator(Function1 function1, int i) {
        this.mode = i;
        this.target = function1;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        // Mode 0 chooses the first helper and all other modes the second. The input stays a
        // primitive double here, with no boxing.
        switch (this.mode) {
            case 0:
                return ColorSpaceVerificationHelper.b(this.target, d);
            default:
                return ColorSpaceVerificationHelper.c(this.target, d);
        }
    }
}
