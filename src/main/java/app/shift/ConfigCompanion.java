/*
 * Returns the shared ActivitySerializer instance whenever a serializer is requested.
 */
package app.shift;

import kotlinx.serialization.KSerializer;
public final class ConfigCompanion {
    public final KSerializer serializer() {
        return ActivitySerializer.INSTANCE;
    }
}
