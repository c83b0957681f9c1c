/*
 * Holds a key and a value string and reads and writes them as fields 1 and 2. Both are written
 * even when empty, so every KeyValue carries both tags on the wire.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class KeyValue extends EventConverter {

    /**
     * Both strings must be non-null because they are written without any check.
     */
    private String key = "";
    public String value = "";

    @Override
    public void writeTo(CodedOutput out) throws UnsupportedEncodingException, ParseException {
        out.writeString(1, key);
        out.writeString(2, value);
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        size += CodedOutput.computeStringSize(1, key);
        size += CodedOutput.computeStringSize(2, value);
        cachedSize = size;
        return size;
    }

    @Override
    public KeyValue mergeFrom(CodedInput in) {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated tag overwrites the earlier value; the last one read wins.
                    key = in.readString();
                    break;

                case 18:
                    value = in.readString();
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
