package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Holds info (field 1), the mode enum (field 2, default 1) and settings (field 3).
 */
public final class SyncRequest extends EventConverter {
    public int mode = 1;
    public SyncRequestBody settings = null;
    public RequestInfo info = null;

    @Override
    public void writeTo(final CodedOutput output)
            throws UnsupportedEncodingException, ParseException {
        if (info != null) {
            output.writeMessage(1, info);
        }
        // Mode equal to its default of 1 is left off the wire, and a reader that sees no field 2
        // keeps 1.
        if (mode != 1) {
            output.writeEnum(2, mode);
        }
        if (settings != null) {
            output.writeMessage(3, settings);
        }
    }

    @Override
    public int getSerializedSize() {
        int size;
        size = 0;
        if (info != null) {
            size += CodedOutput.computeMessageSize(1, info);
        }
        if (mode != 1) {
            size += CodedOutput.computeEnumSize(2, mode);
        }
        if (settings != null) {
            size += CodedOutput.computeMessageSize(3, settings);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public SyncRequest mergeFrom(final CodedInput input) {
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
                    // A repeated field 1 merges into the existing RequestInfo instead of replacing it.
                    if (info == null) {
                        info = new RequestInfo();
                    }
                    input.readMessage(info);
                    break;
                }
                case 16: {
                    final int value = input.readEnum();
                    // Only 0, 1 and 2 are accepted. Any other number becomes 0, not the default 1,
                    // so reading 5 and writing again emits mode 0.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            mode = value;
                            break;
                        default:
                            mode = 0;
                    }
                    break;
                }
                case 26: {
                    if (settings == null) {
                        settings= new SyncRequestBody();
                    }
                    input.readMessage(settings);
                    break;
                }
            }
        }
    }
}
