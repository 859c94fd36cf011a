package ime.compat;

import a4.k_2;

/**
 * Never created empty by the connection, which passes null instead.
 */
public final class ContentInfoWrapper {
    public final k_2 info;

    public ContentInfoWrapper(k_2 contentInfo) {
        this.info = contentInfo;
    }
}
