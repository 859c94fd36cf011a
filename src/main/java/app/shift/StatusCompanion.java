package app.shift;

import yc.a_2;

public final class StatusCompanion {
    /**
     * Always returns StatusSerializer.INSTANCE; no serializer is created per call.
     */
    public final a_2 serializer() {
        return StatusSerializer.INSTANCE;
    }
}
