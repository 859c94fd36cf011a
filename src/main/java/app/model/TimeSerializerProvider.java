/*
 * Returns the shared PositionSerializer instance from serializer(); Position exposes one of these
 * as its Companion.
 */
package app.model;

import app.json.PositionSerializer;

import kotlinx.serialization.KSerializer;
public final class TimeSerializerProvider {

    // Methods

    public final KSerializer serializer() {
        return PositionSerializer.INSTANCE;
    }
}
