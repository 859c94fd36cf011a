package app.model;

import yc.a_2;

/**
 * Returns the shared CountSerializer.INSTANCE on every call, never a fresh serializer.
 */
public final class CountSerializerProvider {

    // Methods

    public final a_2 serializer() {
        return CountSerializer.INSTANCE;
    }
}
