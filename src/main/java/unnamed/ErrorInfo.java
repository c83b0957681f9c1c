/*
 * Pairs a numeric code with a text message and reads and writes them as fields 1 and 2 of the
 * tagged wire format.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class ErrorInfo extends EventConverter {

    public int code = 0;
    public String message = "";

    @Override
    public void writeTo(CodedOutput out) throws UnsupportedEncodingException, ParseException {
        // code is written even when it is 0, so a default ErrorInfo still serializes field 1;
        // getSerializedSize counts it unconditionally to match.
        out.writeInt32(1, code);
        if (!message.equals("")) {
            out.writeString(2, message);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        size += CodedOutput.computeInt32Size(1, code);
        if (!message.equals("")) {
            size += CodedOutput.computeStringSize(2, message);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public ErrorInfo mergeFrom(CodedInput in) {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    int value = in.readInt32();
                    // Codes 0 through 5 are kept. Anything else, such as -1 or 9, is stored as 0,
                    // which makes out-of-range codes indistinguishable from code 0.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            code = value;
                            break;

                        default:
                            code = 0;
                            break;

                    }
                    break;

                case 18:
                    message = in.readString();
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
