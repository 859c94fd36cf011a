package app.model;

import app.json.PositionSerializer;

import yc.a_2;

/**
 * Serves PositionSerializer.INSTANCE; Position.Companion holds an instance of this provider.
 */
public final class TimeSerializerProvider {

    // Methods

    public final a_2 serializer() {
        return PositionSerializer.INSTANCE;
    }
}
