/*
 * Function that casts its argument to String and returns Name.fromString of it.
 */
package name;

import kotlin.jvm.functions.Function1;
public final class NameMapper implements Function1 {

    @Override
    public final Object invoke(Object o) {
        return Name.fromString((String) o);
    }
}
