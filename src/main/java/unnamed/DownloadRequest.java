/*
 * Encodes and decodes a download request message: writeTo writes each field that differs from its
 * default, in field-number order, getSerializedSize counts exactly those bytes and caches the
 * count, and mergeFrom reads tags until the input ends, setting scalar fields and merging embedded
 * ones.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class DownloadRequest extends EventConverter {

    public RequestHeader record = null;
    public String title = "";
    /**
     * The default is 1, not 0. writeTo skips level only when it is 1, so an omitted level reads
     * back as 1 in a fresh DownloadRequest.
     */
    public int level = 1;
    public String label = "";
    public String note = "";
    private long timestamp = 0L;
    public Interval range = null;
    public long total = 0L;

    @Override
    public void writeTo(CodedOutput out) throws UnsupportedEncodingException, ParseException {
        if (record != null) {
            out.writeMessage(1, record);
        }
        if (!title.equals("")) {
            out.writeString(2, title);
        }
        if (!label.equals("")) {
            out.writeString(3, label);
        }
        if (!note.equals("")) {
            out.writeString(4, note);
        }
        if (timestamp != 0L) {
            out.writeInt64(5, timestamp);
        }
        if (range != null) {
            out.writeMessage(6, range);
        }
        if (total != 0L) {
            out.writeInt64(7, total);
        }
        // level is field 8 and goes last, after field 7, even though it is declared third.
        if (level != 1) {
            out.writeInt32(8, level);
        }
    }

    /**
     * Each test must match the one in writeTo, because EventConverter.toBytes allocates exactly
     * this many bytes before writing, and any mismatch makes the buffer the wrong size for what
     * writeTo emits.
     */
    @Override
    public int getSerializedSize() {
        int size = 0;
        if (record != null) {
            size += CodedOutput.computeMessageSize(1, record);
        }
        if (!title.equals("")) {
            size += CodedOutput.computeStringSize(2, title);
        }
        if (!label.equals("")) {
            size += CodedOutput.computeStringSize(3, label);
        }
        if (!note.equals("")) {
            size += CodedOutput.computeStringSize(4, note);
        }
        if (timestamp != 0L) {
            size += CodedOutput.computeInt64Size(5, timestamp);
        }
        if (range != null) {
            size += CodedOutput.computeMessageSize(6, range);
        }
        // total is a signed int64, so a negative value takes ten bytes as a varint.
        if (total != 0L) {
            size += CodedOutput.computeInt64Size(7, total);
        }
        if (level != 1) {
            size += CodedOutput.computeInt32Size(8, level);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public DownloadRequest mergeFrom(CodedInput in) {
        while (true) {
            // Each tag is the field number shifted left three bits plus the wire type: 40 is field
            // 5 with type 0 (varint), 50 is field 6 with type 2 (length-delimited), and 64 is
            // field 8 with type 0.
            int tag = in.readTag();
            switch (tag) {
                // readTag yields 0 at the end of input, which ends the read with every field read
                // so far kept.
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited. A repeated record merges into the existing
                // one.
                case 10:
                    if (record == null) {
                        record = new RequestHeader();
                    }
                    in.readMessage(record);
                    break;

                // Strings are overwritten, so a repeated field 2, 3 or 4 keeps the last value on
                // the wire.
                case 18:
                    title = in.readString();
                    break;

                case 26:
                    label = in.readString();
                    break;

                case 34:
                    note = in.readString();
                    break;

                case 40:
                    // timestamp and total are read as signed int64, matching the writeInt64 calls
                    // in writeTo.
                    timestamp = in.readInt64();
                    break;

                case 50:
                    // A repeated field 6 merges into the existing Interval, as record does for
                    // field 1.
                    if (range == null) {
                        range = new Interval();
                    }
                    in.readMessage(range);
                    break;

                case 56:
                    total = in.readInt64();
                    break;

                case 64:
                    // level is stored as read, with no range check.
                    level = in.readInt32();
                    break;

                default:
                    // When skipUnknownField returns false, parsing stops and the fields already
                    // read are kept.
                    if (!ProtoUtil.skipUnknownField(in, tag)) {
                        return this;
                    }
                    break;

            }
        }
    }
}
