/*
 * Plain mutable holder for start, top and bottom ints, each starting at 0.
 */
package app.text.layout;

public final class LayoutMetrics {
    public int start;
    public int top;
    public int bottom;
}
