package app.driver;

/** A preference key together with its default value. */
public interface DefaultKeyHolder {
    Object getDefault();

    p1.d_2 getKey();
}
