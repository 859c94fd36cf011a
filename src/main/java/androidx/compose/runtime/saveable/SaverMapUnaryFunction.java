/*
 * Holds nothing but its mode. Mode 0 requires the argument to be a Map, while every other mode
 * hands the argument to a SaverKt helper uncast.
 */
package androidx.compose.runtime.saveable;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SaverMapUnaryFunction implements Function1 {
    public final int mode;

    public SaverMapUnaryFunction(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return SaveableStateHolderImpl.a((Map) obj);
            default:
                return SaverKt.b(obj);
        }
    }
}
