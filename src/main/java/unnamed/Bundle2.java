/*
 * Serializes and parses one protocol-buffer style message with a string label (field 1), repeated
 * Sample messages (field 2) and a small numeric mode (field 3). writeTo and getSerializedSize walk
 * the fields in the same order under the same tests, so the size they report matches the bytes
 * written. mergeFrom reads tags until it sees 0 or a field it cannot skip, and fills the fields in
 * place.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Bundle2 extends EventConverter {

    public static final Bundle2[] EMPTY = new Bundle2[0];
    private String label = "";
    private Sample[] items = Sample.EMPTY;
    private int mode = 0;

    @Override
    public void writeTo(CodedOutput out) throws UnsupportedEncodingException, ParseException {
        // Unlike the other fields, label is written even when it is empty.
        out.writeString(1, label);
        if (items != null) {
            for (Sample item : items) {
                if (item != null) {
                    out.writeMessage(2, item);
                }
            }
        }
        if (mode != 0) {
            out.writeInt32(3, mode);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        size += CodedOutput.computeStringSize(1, label);
        if (items != null) {
            for (Sample item : items) {
                if (item != null) {
                    size += CodedOutput.computeMessageSize(2, item);
                }
            }
        }
        if (mode != 0) {
            size += CodedOutput.computeInt32Size(3, mode);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public Bundle2 mergeFrom(CodedInput in) {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    label = in.readString();
                    break;

                case 18:
                    // Tag 18 is field 2 with the length-delimited wire type. The array grows by
                    // the count of consecutive entries. With 2 items held and 3 counted, it
                    // becomes length 5. Indices 2 and 3 are each read and followed by readTag,
                    // which consumes the next element's tag. Index 4 is read last without
                    // consuming a tag, so the outer loop reads the following field.
                    int arrayLength = ProtoUtil.getRepeatedFieldArrayLength(in, 18);
                    int i = items == null ? 0 : items.length;
                    Sample newItems[] = new Sample[arrayLength + i];
                    if (items != null) {
                        System.arraycopy(items, 0, newItems, 0, i);
                    }
                    items = newItems;
                    while (i < items.length - 1) {
                        items[i] = new Sample();
                        in.readMessage(items[i]);
                        in.readTag();
                        i++;
                    }
                    items[i] = new Sample();
                    in.readMessage(items[i]);
                    break;

                case 24:
                    int value = in.readInt32();
                    // Only values 0 through 4 are kept; any other value, say 7, sets mode to 0
                    // rather than leaving the previous value.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            mode = value;
                            break;

                        default:
                            mode = 0;
                            break;

                    }
                    break;

                default:
                    if (!ProtoUtil.skipUnknownField(in, tag)) {
                        return this;
                    }
                    break;

            }
        }
    }
}
