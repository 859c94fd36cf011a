/*
 * An Element whose appendTo writes its hex tag followed by the literals 01 and 00. The stored mode
 * selects a switch branch, but the output is the same for every mode.
 */
package commands;

public final class TagElement extends Element {
    public final int mode;

    @Override
    public final void appendTo(StringBuilder sb) {
        switch (this.mode) {
            case 0:
                sb.append(this.hex);
                sb.append("01");
                sb.append("00");
                return;

            default:
                sb.append(this.hex);
                sb.append("01");
                sb.append("00");
                return;
        }
    }

    public TagElement(String str, int mode) {
        super(str);
        this.mode = mode;
    }
}
