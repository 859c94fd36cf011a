/*
 * Immutable reply holding an access string, a retry timeout, a granted flag and update flags; the
 * constructor derives three of them from bits in defaultsMask and always sets updateUrl to the
 * empty string.
 */
package app.model;


public final class WelcomePacket {

    public final String  access;
    public final boolean isGranted;

    public final long retryTimeout;

    public final boolean updateForced;
    public final String  updateUrl;

    // Bits of defaultsMask select defaults: 2 = retry timeout of 1000, 4 = not granted, 0x10 = update not forced.
    public WelcomePacket(
            final String  access,
            final long    retryTimeout,
            final int     defaultsMask) {

        this.access        = access;
        // Example: mask 6 sets bits 2 and 4, giving retryTimeout 1000 whatever was passed,
        // isGranted false and updateForced true.
        this.retryTimeout  = (defaultsMask & 2) != 0 ? 1000L : retryTimeout;
        this.isGranted     = (defaultsMask & 4) == 0;
        this.updateForced  = (defaultsMask & 0x10) == 0;
        this.updateUrl     = "";
    }

    @Override
    public boolean equals(final Object object) {

        if (this == object) return true;

        // access is dereferenced, so a null access on this instance makes equals throw
        // NullPointerException.
        return object instanceof WelcomePacket && access.equals(((WelcomePacket) object).access) && retryTimeout == ((WelcomePacket) object).retryTimeout && isGranted == ((WelcomePacket) object).isGranted && updateForced == ((WelcomePacket) object).updateForced && updateUrl.equals(((WelcomePacket) object).updateUrl);
    }

    @Override
    public int hashCode() {

        // The Boolean.hashCode(false) term holds the slot of the always-false updateReady that
        // toString prints, between isGranted and updateForced.
        final int result = ((((access.hashCode() * 31 + Long.hashCode(retryTimeout)) * 31 + Boolean.hashCode(isGranted)) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(updateForced)) * 31;

        return updateUrl.hashCode() + result;
    }

    @Override
    public String toString() {

        return "WelcomePacket(access=" + access + ", retryTimeout=" + retryTimeout + ", isGranted=" + isGranted
                + ", updateReady=false, updateForced=" + updateForced + ", updateUrl=" + updateUrl + ")";
    }
}
