/*
 * Holds a flag, a count, a double ratio and a text tag, and reads and writes them as fields 1 to 4
 * of the tagged wire format. Each field is left off when it equals its default.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Sample extends EventConverter {

    public static final Sample[] EMPTY = new Sample[0];
    private boolean flag = false;
    private long count = 0L;
    private double ratio = 0.0d;
    private String tag = "";

    @Override
    public void writeTo(CodedOutput out) throws UnsupportedEncodingException, ParseException {
        if (flag) {
            out.writeBool(1, flag);
        }
        if (count != 0L) {
            out.writeInt64(2, count);
        }
        // A ratio of -0.0 compares equal to 0.0 here, so it is not written and reads back as 0.0.
        if (ratio != 0.0d) {
            out.writeDouble(3, ratio);
        }
        if (!tag.equals("")) {
            out.writeString(4, tag);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (flag) {
            // a bool takes one byte
            size += CodedOutput.computeTagSize(1) + 1;
        }
        if (count != 0L) {
            size += CodedOutput.computeInt64Size(2, count);
        }
        if (ratio != 0.0d) {
            // a double takes eight bytes
            size += CodedOutput.computeTagSize(3) + 8;
        }
        if (!tag.equals("")) {
            size += CodedOutput.computeStringSize(4, tag);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public Sample mergeFrom(CodedInput in) {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    flag = in.readBool();
                    break;

                case 16:
                    count = in.readInt64();
                    break;

                // Tag 25 is field 3 with the 64-bit wire type, which a double uses instead of a
                // varint.
                case 25:
                    ratio = in.readDouble();
                    break;

                case 34:
                    // The this. prefix is needed because the local tag variable from readTag
                    // shadows the string field of the same name.
                    this.tag = in.readString();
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
