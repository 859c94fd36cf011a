package app.shift;

import yc.a_2;

public final class EventCompanion {
    /**
     * The pairing is fixed here, not by name: this returns ShiftsSerializer.INSTANCE and never
     * creates a new serializer.
     */
    public final a_2 serializer() {
        return ShiftsSerializer.INSTANCE;
    }
}
