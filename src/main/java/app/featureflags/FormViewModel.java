package app.featureflags;

import androidx.lifecycle.ViewModel;
import app.flow.k1_2;

/**
 * The two text values start from empty strings and loading starts from false.
 */
public final class FormViewModel extends ViewModel {

    public final k1_2 primary = jc.l_2.b("");
    public final k1_2 secondary = jc.l_2.b("");
    public final k1_2 loading = jc.l_2.b(Boolean.FALSE);

}
