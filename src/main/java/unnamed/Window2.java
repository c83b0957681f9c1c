/*
 * Pairs an optional ErrorInfo with a start and an end value, and converts them to and from the
 * tagged wire format as fields 1 to 3. Null and zero fields are left off.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Window2 extends EventConverter {

    /**
     * All three fields are private and this class has no setters, so only mergeFrom fills them.
     */
    private ErrorInfo info = null;
    private long start = 0L;
    private long end = 0L;

    @Override
    public void writeTo(CodedOutput out) throws UnsupportedEncodingException, ParseException {
        if (info != null) {
            out.writeMessage(1, info);
        }
        if (start != 0L) {
            out.writeInt64(2, start);
        }
        // start and end are checked independently; nothing here requires end to be at least start.
        if (end != 0L) {
            out.writeInt64(3, end);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (info != null) {
            size += CodedOutput.computeMessageSize(1, info);
        }
        if (start != 0L) {
            size += CodedOutput.computeInt64Size(2, start);
        }
        if (end != 0L) {
            size += CodedOutput.computeInt64Size(3, end);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public Window2 mergeFrom(CodedInput in) {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing ErrorInfo is reused, so repeated field 1 data is read into the
                    // same object.
                    if (info == null) {
                        info = new ErrorInfo();
                    }
                    in.readMessage(info);
                    break;

                case 16:
                    start = in.readInt64();
                    break;

                case 24:
                    end = in.readInt64();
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
