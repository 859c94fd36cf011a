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
     * array, when there are no children. Each child is written whole: its header, its length field
     * and its content, as encodedLength counts them.
     */
    public final byte[] encode() {
        switch (this.tag) {
            case 0:
                int totalLength = encodedLength();
                byte[] bytes = totalLength != 0 ? new byte[totalLength] : null;
                if (bytes != null) {
                    int i = 0;
                    for (int i2 = 0; i2 < ((Vector) this.value).size(); i2++) {
                        TlvObject child = (TlvObject) ((Vector) this.value).elementAt(i2);
                        byte[] childBytes = child.encode();
                        if (childBytes == null) {
                            childBytes = new byte[0];
                        }
                        System.arraycopy(child.header, 0, bytes, i, child.header.length);
                        i += child.header.length;
                        // Short form below 0x80; otherwise 0x8n and n big-endian length bytes.
                        int lengthSize = CoroutineUtils.encodedLengthSize(childBytes.length);
                        if (lengthSize == 1) {
                            bytes[i] = (byte) childBytes.length;
                        } else {
                            bytes[i] = (byte) (0x80 | (lengthSize - 1));
                            for (int n = 1; n < lengthSize; n++) {
                                bytes[i + n] = (byte) (childBytes.length >>> (8 * (lengthSize - 1 - n)));
                            }
                        }
                        i += lengthSize;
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
     * Reads the BER-TLV objects from offset to the end of bytes. Each gets its tag bytes as
     * header; a constructed tag (bit 0x20) gets tag 0 and its children, a primitive one tag 1 and
     * its content. Bytes that end inside an object throw ArrayIndexOutOfBoundsException.
     */
    public static Vector<TlvObject> parse(int offset, byte[] bytes) {
        Vector<TlvObject> objects = new Vector<>();
        int i = offset;
        while (i < bytes.length) {
            int tagStart = i;
            int first = bytes[i++] & 0xFF;
            // Tag numbers of 31 and above continue while bit 0x80 is set.
            if ((first & 0x1F) == 0x1F) {
                while ((bytes[i++] & 0x80) != 0) {
                }
            }
            byte[] header = Arrays.copyOfRange(bytes, tagStart, i);
            int length = bytes[i++] & 0xFF;
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                length = 0;
                for (int n = 0; n < count; n++) {
                    length = (length << 8) | (bytes[i++] & 0xFF);
                }
            }
            if (i + length > bytes.length) {
                throw new ArrayIndexOutOfBoundsException("TLV runs past the end: " + (i + length));
            }
            byte[] content = Arrays.copyOfRange(bytes, i, i + length);
            i += length;
            TlvObject object;
            if ((first & 0x20) != 0) {
                object = new TlvObject(0);
                object.value = parse(0, content);
            } else {
                object = new TlvObject(1);
                object.value = content;
            }
            object.header = header;
            objects.add(object);
        }
        return objects;
    }

    /**
     * The tag is fixed here; header stays null until it is assigned.
     */
    public TlvObject(int i) {
        this.tag = i;
        this.header = null;
    }
}
