/*
 * Describes a request with a signed timestamp, an unsigned length and offset, a name, an optional
 * KeyValue and a byte payload, and converts them to and from the tagged wire format. Each field is
 * emitted only when it differs from its default, and getSerializedSize mirrors writeTo field by
 * field. mergeFrom fills the fields from tags 8 to 50 and reuses an existing meta object.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public final class RequestHeader extends EventConverter {

    private long timestamp = 0L;
    private long length = 0L;
    private String name = "";
    private long offset = 0L;
    public KeyValue meta = null;
    /**
     * The empty-byte default is compared by content with Arrays.equals. Any zero-length array, not
     * only this shared instance, therefore counts as empty and is not written.
     */
    private byte[] payload = ProtoUtil.EMPTY_BYTES;

    @Override
    public void writeTo(CodedOutput out) throws UnsupportedEncodingException, ParseException {
        if (timestamp != 0L) {
            out.writeInt64(1, timestamp);
        }
        if (length != 0L) {
            out.writeUInt64(2, length);
        }
        if (!name.equals("")) {
            out.writeString(3, name);
        }
        if (offset != 0L) {
            out.writeUInt64(4, offset);
        }
        if (meta != null) {
            out.writeMessage(5, meta);
        }
        if (!Arrays.equals(payload, ProtoUtil.EMPTY_BYTES)) {
            out.writeBytes(6, payload);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (timestamp != 0L) {
            size += CodedOutput.computeInt64Size(1, timestamp);
        }
        if (length != 0L) {
            size += CodedOutput.computeUInt64Size(2, length);
        }
        if (!name.equals("")) {
            size += CodedOutput.computeStringSize(3, name);
        }
        if (offset != 0L) {
            size += CodedOutput.computeUInt64Size(4, offset);
        }
        if (meta != null) {
            size += CodedOutput.computeMessageSize(5, meta);
        }
        if (!Arrays.equals(payload, ProtoUtil.EMPTY_BYTES)) {
            // Sized by hand as tag, varint length prefix and raw bytes. A 300-byte payload needs a
            // two-byte prefix because 300 exceeds the 127 that fits in one varint byte, so it
            // costs the tag plus 302 bytes.
            size += CodedOutput.computeTagSize(6) + CodedOutput.computeRawVarint32Size(payload.length) + payload.length;
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public RequestHeader mergeFrom(CodedInput in) {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.timestamp = in.readInt64();
                    break;

                case 16:
                    this.length = in.readUInt64();
                    break;

                case 26:
                    this.name = in.readString();
                    break;

                case 32:
                    this.offset = in.readUInt64();
                    break;

                case 42:
                    if (meta == null) {
                        meta = new KeyValue();
                    }
                    in.readMessage(meta);
                    break;

                case 50:
                    // The payload is replaced, not appended to, when tag 50 repeats.
                    this.payload = in.readBytes();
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
