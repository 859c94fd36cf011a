package app.shift;

import yc.a_2;

public final class ConfigCompanion {
    /**
     * The pairing is fixed here, not by name: this returns ActivitySerializer.INSTANCE and never
     * creates a new serializer.
     */
    public final a_2 serializer() {
        return ActivitySerializer.INSTANCE;
    }
}
