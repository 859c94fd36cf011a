package codec.tlv;

import java.util.Arrays;
import java.util.Vector;

import app.common.CoroutineUtils;

/**
 * Tag 0 marks a constructed object whose value is a Vector of child TlvObjects. Any other tag
 * marks a primitive whose value is a byte array.
 */
public final class TlvObject {
    public byte[] header;
    public Object value;
    public final int tag;

    /**
     * The constructed branch sizes its buffer with encodedLength and returns null, not an empty
     * array, when there are no children.
     */
    public final byte[] encode() {
        switch (this.tag) {
            case 0:
                int totalLength = encodedLength();
                byte[] bytes = totalLength != 0 ? new byte[totalLength] : null;
                if (bytes != null) {
                    int i = 0;
                    for (int i2 = 0; i2 < ((Vector) this.value).size(); i2++) {
                        byte[] childBytes = ((TlvObject) ((Vector) this.value).elementAt(i2)).encode();
                        for (int i3 = 0; i3 < childBytes.length; i3++) {
                            bytes[i] = childBytes[i3];
                            i++;
                        }
                    }
                }
                return bytes;
            default:
                return (byte[]) this.value;
        }
    }

    /**
     * Only valid for tag 0, because value is cast to Vector. Every child's header must be set
     * first, since the constructor leaves it null.
     */
    public int encodedLength() {
        int i = 0;
        Vector vector = (Vector) this.value;
        if (vector == null || vector.size() == 0) {
            return 0;
        }
        int length = 0;
        while (i < ((Vector) this.value).size()) {
            TlvObject tlvObject = (TlvObject) ((Vector) this.value).elementAt(i);
            int contentLength = 0;
            // each child adds its header, the size of its length field and its content
            switch (tlvObject.tag) {
                case 0:
                    // Nested constructed children are measured recursively.
                    int childLength = tlvObject.encodedLength();
                    int headerPlusChild = tlvObject.header.length + childLength;
                    length += CoroutineUtils.encodedLengthSize(childLength) + headerPlusChild;
                    break;
                default:
                    byte[] content = (byte[]) tlvObject.value;
                    if (content != null) {
                        contentLength = content.length;
                    }
                    // Example: a 2-byte header with 5 content bytes adds 7 plus
                    // encodedLengthSize(5). Null content counts as 0 bytes.
                    int headerPlusContent = tlvObject.header.length + contentLength;
                    length += CoroutineUtils.encodedLengthSize(contentLength) + headerPlusContent;
                    break;
            }
            i++;
        }
        return length;
    }

    @Override
    public final String toString() {
        switch (this.tag) {
            case 0:
                StringBuilder sb = new StringBuilder("ConstructedObject{_vals=");
                // Vector.toString calls each child's toString, so nested objects print
                // recursively.
                sb.append((Vector) this.value);
                sb.append('}');
                return sb.toString();
            default:
                StringBuilder sb2 = new StringBuilder("PrimitiveObject{_val=");
                sb2.append(Arrays.toString((byte[]) this.value));
                sb2.append('}');
                return sb2.toString();
        }
    }

    /**
     * The tag is fixed here; header stays null until it is assigned.
     */
    public TlvObject(int i) {
        this.tag = i;
        this.header = null;
    }
}
