/*
 * A printer element carrying a line count, with value equality: two Feeds are equal exactly when
 * their lines match.
 */
package app.printer;

public final class Feed extends Element {
    public final int lines;

    public Feed(int lines) {
        this.lines = lines;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Feed)) return false;
        Feed that = (Feed) other;
        return this.lines == that.lines;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns lines itself, so Feed(3) hashes to 3 and equal Feeds hash
        // alike.
        return Integer.hashCode(lines);
    }

    @Override
    public final String toString() {
        return "Feed(lines=" + lines + ")";
    }
}
