package app.model;

import app.driver.DefaultKeyHolder;
import java.util.List;
import p1.d_2;

public abstract class DriverKeyProvider implements DefaultKeyHolder {

    public static final List<DriverKeyProvider> all = t5.a_2.y(new DriverKeyProvider[]{PaymentAmountAction.instance, AccountAction.instance});

    @Override
    public final Object getDefault() {

        return "";
    }

    @Override
    public final d_2 getKey() {

        // Keys depend on a driver, so callers must use keyFor instead of this method.
        throw new IllegalStateException("Use driverKey(driver) instead");
    }

    public abstract d_2 keyFor(String driver);
}
