package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Every field defaults to zero or empty and is omitted when equal to that default, so an
 * all-default message serializes to zero bytes.
 */
public final class Event2 extends EventConverter {
    private String title = "";
    private String subtitle = "";
    private double score = 0.0;
    private long timestamp = 0L;
    private String source = "";
    private String details = "";

    @Override
    public void writeTo(final CodedOutput output)
            throws UnsupportedEncodingException, ParseException {
        if (!title.equals("")) {
            output.writeString(1, title);
        }
        if (!subtitle.equals("")) {
            output.writeString(2, subtitle);
        }
        // -0.0 compares equal to 0.0, so it is omitted and reads back as 0.0. NaN is written.
        if (score != 0.0D) {
            output.writeDouble(3, score);
        }
        if (timestamp != 0) {
            // Written as unsigned. A negative long still round-trips through readUInt64, but it
            // takes ten bytes.
            output.writeUInt64(4, timestamp);
        }
        if (!source.equals("")) {
            output.writeString(5, source);
        }
        if (!details.equals("")) {
            output.writeString(6, details);
        }
    }

    @Override
    public int getSerializedSize() {
        int size;
        size = 0;
        if (!title.equals("")) {
            size += CodedOutput.computeStringSize(1, title);
        }
        if (!subtitle.equals("")) {
            size += CodedOutput.computeStringSize(2, subtitle);
        }
        if (score != 0.0D) {
            // A double takes eight bytes after its tag.
            size += CodedOutput.computeTagSize(3) + 8;
        }
        if (timestamp != 0) {
            size += CodedOutput.computeUInt64Size(4, timestamp);
        }
        if (!source.equals("")) {
            size += CodedOutput.computeStringSize(5, source);
        }
        if (!details.equals("")) {
            size += CodedOutput.computeStringSize(6, details);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public Event2 mergeFrom(final CodedInput input) {
        while (true) {
            final int tag = input.readTag();
            // Tag 25 is field 3 as fixed 64-bit, and 32 = 4 << 3 | 0 is field 4 as a varint.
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
                    title = input.readString();
                    break;
                }
                case 18: {
                    subtitle = input.readString();
                    break;
                }
                case 25: {
                    score = input.readDouble();
                    break;
                }
                case 32: {
                    timestamp = input.readUInt64();
                    break;
                }
                case 42: {
                    source = input.readString();
                    break;
                }
                case 50: {
                    details = input.readString();
                    break;
                }
            }
        }
    }

}
