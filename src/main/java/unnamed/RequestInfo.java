package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * ratio defaults to 10.0, not 0, so its omit-when-default checks compare against 10.0.
 */
public final class RequestInfo extends EventConverter {
    public String name = "";
    private String label = "";
    private double ratio = 10.0;
    private String url = "";
    private String locale = "";
    private boolean enabled = false;
    private boolean active = false;
    private long timestamp = 0L;

    @Override
    public void writeTo(final CodedOutput output)
            throws UnsupportedEncodingException, ParseException {
        // name is written even when empty, so field 1 is always present in the output.
        output.writeString(1, name);
        if (!label.equals("")) {
            output.writeString(2, label);
        }
        // A ratio of exactly 10.0 is omitted and reads back as 10.0 from the initializer.
        if (ratio != 10.0D) {
            output.writeDouble(3, ratio);
        }
        if (!url.equals("")) {
            output.writeString(4, url);
        }
        if (!locale.equals("")) {
            output.writeString(5, locale);
        }
        if (enabled != false) {
            output.writeBool(6, enabled);
        }
        if (active != false) {
            output.writeBool(7, active);
        }
        if (timestamp != 0) {
            output.writeInt64(8, timestamp);
        }
    }

    @Override
    public int getSerializedSize() {
        int size;
        size = 0;
        size += CodedOutput.computeStringSize(1, name);
        if (!label.equals("")) {
            size += CodedOutput.computeStringSize(2, label);
        }
        if (ratio != 10.0D) {
            // A double takes eight bytes after its tag.
            size += CodedOutput.computeTagSize(3) + 8;
        }
        if (!url.equals("")) {
            size += CodedOutput.computeStringSize(4, url);
        }
        if (!locale.equals("")) {
            size += CodedOutput.computeStringSize(5, locale);
        }
        if (enabled != false) {
            // A bool takes one byte after its tag.
            size += CodedOutput.computeTagSize(6) + 1;
        }
        if (active != false) {
            size += CodedOutput.computeTagSize(7) + 1;
        }
        if (timestamp != 0) {
            // Signed int64 varint: a negative timestamp takes ten bytes.
            size += CodedOutput.computeInt64Size(8, timestamp);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public RequestInfo mergeFrom(final CodedInput input) {
        // Scalar fields are overwritten on each occurrence, so the last value in the input wins.
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!ProtoUtil.skipUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    name = input.readString();
                    break;
                }
                case 18: {
                    label = input.readString();
                    break;
                }
                // 25 = 3 << 3 | 1, the fixed 64-bit wire type used for doubles.
                case 25: {
                    ratio = input.readDouble();
                    break;
                }
                case 34: {
                    url = input.readString();
                    break;
                }
                case 42: {
                    locale = input.readString();
                    break;
                }
                // 48 and 56 are fields 6 and 7 as varints, and 64 is field 8.
                case 48: {
                    enabled = input.readBool();
                    break;
                }
                case 56: {
                    active = input.readBool();
                    break;
                }
                case 64: {
                    timestamp = input.readInt64();
                    break;
                }
            }
        }
    }

}
