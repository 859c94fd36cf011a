/*
 * Wraps a captured Function1 block as a two-argument function whose second argument must be Unit.
 * The mode picks which of two static Updater helpers receives the block, the first argument and
 * that Unit.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class UpdaterBlockFunction implements Function2 {
    public final Function1 block;
    public final int mode;

    public UpdaterBlockFunction(Function1 function1, int i) {
        this.mode = i;
        this.block = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Mode 0 goes to the first helper and every other value to the second. A non-Unit second
        // argument fails the cast.
        switch (this.mode) {
            case 0:
                return Updater.a(this.block, obj, (Unit) obj2);
            default:
                return Updater.b(this.block, obj, (Unit) obj2);
        }
    }
}
