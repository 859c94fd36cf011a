/*
 * Returns the shared OverviewSerializer instance whenever a serializer is requested.
 */
package app.shift;

import kotlinx.serialization.KSerializer;
public final class RequestCompanion {
    public final KSerializer serializer() {
        return OverviewSerializer.INSTANCE;
    }
}
