/*
 * Encodes and decodes a response message carrying an optional embedded field 1: writeTo emits it
 * only when set, getSerializedSize counts and caches those bytes, and mergeFrom reads tags until
 * the input ends.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Wraps one optional ErrorInfo. With info null, the message serializes to zero bytes.
 */
public final class DeleteResponse extends EventConverter {

    public ErrorInfo info = null;

    @Override
    public void writeTo(CodedOutput out) throws UnsupportedEncodingException, ParseException {
        if (info != null) {
            out.writeMessage(1, info);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        // Same condition as writeTo, so the buffer EventConverter.toBytes sizes from this count
        // fits exactly what writeTo writes.
        if (info != null) {
            size += CodedOutput.computeMessageSize(1, info);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public DeleteResponse mergeFrom(CodedInput in) {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Repeated field-1 occurrences merge into the same ErrorInfo rather than replacing
                // it.
                case 10:
                    if (info == null) {
                        info = new ErrorInfo();
                    }
                    in.readMessage(info);
                    break;

                default:
                    // When skipUnknownField returns false, parsing stops and the message keeps the
                    // fields read so far.
                    if (!ProtoUtil.skipUnknownField(in, tag)) {
                        return this;
                    }
                    break;

            }
        }
    }
}
