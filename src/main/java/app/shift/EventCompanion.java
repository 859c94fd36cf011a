/*
 * Returns the shared ShiftsSerializer instance whenever a serializer is requested.
 */
package app.shift;

import kotlinx.serialization.KSerializer;
public final class EventCompanion {
    public final KSerializer serializer() {
        return ShiftsSerializer.INSTANCE;
    }
}
