/*
 * Immutable zone status: a zone number, a long since value, a validity flag and a soon value; copy
 * builds a new instance that keeps zone and since and picks valid and soon by mask bits.
 */
package app.model;


public final class Zone {

    public final int       zone;
    public final long      since;
    public final boolean   valid;
    public final int       soon;

    /**
     * Arguments come valid first, then zone, since and soon, which differs from the field order.
     */
    public Zone(final boolean valid, final int zone, final long since, final int soon) {

        this.valid = valid;
        this.zone = zone;
        this.since = since;
        this.soon = soon;
    }

    // Bit 1 of mask keeps the source's valid flag (else false), bit 8 keeps its soon value (else the given one).
    public static Zone copy(final Zone source,
            final int soon,
            final int mask) {
        final boolean valid = (mask & 1) != 0 ? source.valid : false;
        final int zoneNumber = source.zone;
        final long since = source.since;
        // Example: copy(src, 5, 0) yields valid false and soon 5; mask 9 keeps both from src,
        // giving an equal copy. Other bits are ignored.
        final int newSoon = (mask & 8) != 0 ? source.soon : soon;
        return new Zone(valid, zoneNumber, since, newSoon);
    }

    @Override
    public boolean equals(final Object object) {

        if (this == object) return true;
        if (!(object instanceof Zone)) return false;

        final Zone other = (Zone) object;

        if (valid != other.valid) return false;
        if (zone != other.zone) return false;
        if (since != other.since) return false;
        return soon == other.soon;
    }

    @Override
    public int hashCode() {

        // hashCode folds valid, zone, since and soon in that order, multiplying by 31 between
        // parts.
        final int result = Boolean.hashCode(valid) * 31;
        final int withSince = ((result + Integer.hashCode(zone)) * 31 + Long.hashCode(since)) * 31;

        return Integer.hashCode(soon) + withSince;
    }

    @Override
    public String toString() {

        return "Zone(valid=" + valid + ", zone=" + zone + ", since=" + since + ", soon=" + soon + ")";
    }
}
