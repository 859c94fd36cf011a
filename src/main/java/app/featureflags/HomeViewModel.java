package app.featureflags;

import androidx.lifecycle.e1;
import androidx.lifecycle.z0_2;

import app.printer.ReaderCoroutine;
import app.time.TimeFormatter;
import app.flow.k1_2;

public final class HomeViewModel extends e1 {
    public final k1_2 _title;
    public final k1_2 _subtitle;
    public final k1_2 _date;

    /**
     * Title and subtitle start as "". The date is taken once, at construction.
     */
    public HomeViewModel() {
        Object valueS = "";
        this._title = jc.l_2.b(valueS);
        this._subtitle = jc.l_2.b(valueS);
        this._date = jc.l_2.b(TimeFormatter.now());

        // ReaderCoroutine is started from the constructor with this view model, so its work begins
        // as soon as the view model is created.
        fc.z.x(z0_2.i(this),
                null, null,
                new ReaderCoroutine(11, null, this),
                3);
    }

    public final k1_2 getDate() {
        return this._date;
    }
}
