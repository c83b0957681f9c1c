/*
 * Holds an unsigned 64-bit start value and a small status, and reads and writes them as fields 1
 * and 2 of the tagged wire format.
 */
package unnamed;

public final class Interval extends EventConverter {

    public long start = 0L;
    public int status = 0;

    @Override
    public void writeTo(CodedOutput out) throws ParseException {
        // start is always written, even at 0, using unsigned varint encoding, so a negative long
        // goes out as its two's-complement bits.
        out.writeUInt64(1, start);
        // status is left off at 0, and the reader's default of 0 restores it.
        if (status != 0) {
            out.writeInt32(2, status);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        size += CodedOutput.computeUInt64Size(1, start);
        if (status != 0) {
            size += CodedOutput.computeInt32Size(2, status);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public Interval mergeFrom(CodedInput in) {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    start = in.readUInt64();
                    break;

                case 16:
                    int value = in.readInt32();
                    // Only 0, 1 and 2 are accepted; any other status read, such as 3, becomes 0.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            status = value;
                            break;

                        default:
                            status = 0;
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
