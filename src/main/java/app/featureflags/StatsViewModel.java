package app.featureflags;

import androidx.lifecycle.e1;

import app.flow.k1_2;

public final class StatsViewModel extends e1 {
    public final k1_2 stats;
    public final k1_2 summary;
    public final k1_2 history;

    /**
     * All three fields start with the same x8.z.g value.
     */
    public StatsViewModel() {
        Object valueL = x8.z.g;

        this.stats = jc.l_2.b(valueL);
        this.summary = jc.l_2.b(valueL);
        this.history = jc.l_2.b(valueL);
    }
}
