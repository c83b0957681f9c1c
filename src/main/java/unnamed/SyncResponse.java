package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Uses fields 1, 3 and 4 only. Number 2 is unused, and an incoming field 2 is skipped on read.
 */
public final class SyncResponse extends EventConverter {
    public ResponseStatus level = null;
    public SyncResponseBody snapshot = null;
    private Event2 event = null;

    @Override
    public void writeTo(final CodedOutput output)
            throws UnsupportedEncodingException, ParseException {
        // writeTo and getSerializedSize must check the same fields, or the size will not match the
        // bytes written.
        if (level != null) {
            output.writeMessage(1, level);
        }
        if (snapshot != null) {
            output.writeMessage(3, snapshot);
        }
        if (event != null) {
            output.writeMessage(4, event);
        }
    }

    @Override
    public int getSerializedSize() {
        int size;
        size = 0;
        if (level != null) {
            size += CodedOutput.computeMessageSize(1, level);
        }
        if (snapshot != null) {
            size += CodedOutput.computeMessageSize(3, snapshot);
        }
        if (event != null) {
            size += CodedOutput.computeMessageSize(4, event);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public SyncResponse mergeFrom(final CodedInput input) {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                // Tag 0 ends the message, and an unknown field that cannot be skipped also ends
                // parsing.
                case 0:
                    return this;
                default: {
                    if (!ProtoUtil.skipUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A sub-message is created on first sight, and repeated occurrences merge into
                    // that same instance.
                    if (level == null) {
                        level = new ResponseStatus();
                    }
                    input.readMessage(level);
                    break;
                }
                // 26 = 3 << 3 | 2 and 34 = 4 << 3 | 2, both length-delimited.
                case 26: {
                    if (snapshot == null) {
                        snapshot = new SyncResponseBody();
                    }
                    input.readMessage(snapshot);
                    break;
                }
                case 34: {
                    if (event == null) {
                        event = new Event2();
                    }
                    input.readMessage(event);
                    break;
                }
            }
        }
    }
}
