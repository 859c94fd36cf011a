/*
 * An Element that appends its hex tag, the literal 01 and one encoded alignment value to a
 * StringBuilder. Modes 0 and 1 encode the value with ReceiptHelpers.toTypeCode, and mode 2 encodes
 * it with ByteUtils.intToHex. The tag is C6 for the one-argument constructor, C7 for mode 1 and C5
 * for any other mode.
 */
package commands;

import enums.TypeNames;
import app.util2.ByteUtils;

public final class AlignmentElement extends Element {
    public final int align;
    public final int mode;

    @Override
    public final void appendTo(StringBuilder sb) {
        switch (this.mode) {
            case 0:
                sb.append(this.hex);
                sb.append("01");
                sb.append(ReceiptHelpers.toTypeCode(this.align));
                return;

            case 1:
                sb.append(this.hex);
                sb.append("01");
                sb.append(ReceiptHelpers.toTypeCode(this.align));
                return;

            default:
                sb.append(this.hex);
                sb.append("01");
                sb.append(ByteUtils.intToHex(this.align));
                return;
        }
    }

    /**
     * Mode 2 sends appendTo down the intToHex branch, so the raw int is written as hex.
     */
    public AlignmentElement(int align) {
        super("C6");
        this.mode = 2;
        this.align = align;
    }

    public AlignmentElement(int mode, byte style) {
        super(mode == 1 ? "C7" : "C5");
        this.mode = mode;
        TypeNames.validate(2, "alignment");
        this.align = 2;
    }
}
