package app.util.reflect

import java.lang.reflect.Method

/**
 * Looks up Throwable's suppressed-exception methods by reflection;
 * each is null where the runtime does not provide it.
 */
object ThrowableReflection {
    /**
     * Matches the exact addSuppressed(Throwable) signature among public methods; stays null if it
     * is absent.
     */
    val addSuppressedMethod: Method? =
        Throwable::class.java.methods
            .firstOrNull { m ->
                m.name == "addSuppressed" &&
                        m.parameterTypes.size == 1 &&
                        m.parameterTypes[0] == Throwable::class.java
            }

    /**
     * Matched by name only.
     */
    val getSuppressedMethod: Method? =
        Throwable::class.java.methods
            .firstOrNull { m -> m.name == "getSuppressed" }
}
