/*
 * Returns the shared AlertsSerializer instance whenever a serializer is requested.
 */
package app.shift;

import kotlinx.serialization.KSerializer;
public final class ResponseCompanion {
    public final KSerializer serializer() {
        return AlertsSerializer.INSTANCE;
    }
}
