/*
 * Returns the shared StatusSerializer instance whenever a serializer is requested.
 */
package app.shift;

import kotlinx.serialization.KSerializer;
public final class StatusCompanion {
    public final KSerializer serializer() {
        return StatusSerializer.INSTANCE;
    }
}
