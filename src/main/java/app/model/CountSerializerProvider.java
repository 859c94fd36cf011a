/*
 * Hands out CountSerializer.INSTANCE through serializer(), one shared serializer object.
 */
package app.model;

import kotlinx.serialization.KSerializer;
public final class CountSerializerProvider {

    // Methods

    public final KSerializer serializer() {
        return CountSerializer.INSTANCE;
    }
}
