package app.featureflags;

import androidx.lifecycle.e1;

import app.flow.k1_2;

 public final class FlagViewModel extends e1 {
    public final k1_2 flag;

    /**
     * flag starts FALSE. This class has no setter for it.
     */
    public FlagViewModel() {
        Object valueF = Boolean.FALSE;
        this.flag = jc.l_2.b(valueF);
    }
}
