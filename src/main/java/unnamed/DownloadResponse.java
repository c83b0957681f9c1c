/*
 * Carries an ErrorInfo, a repeated list of Lexicon messages and four 64-bit numbers, and converts
 * them to and from the tagged wire format. writeTo and getSerializedSize test the fields in the
 * same order, skipping null messages and zero numbers, so the size computed matches what is
 * written. mergeFrom reads tags in a loop and appends each run of Lexicon entries to items rather
 * than replacing them.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class DownloadResponse extends EventConverter {

    public ErrorInfo info = null;
    private long version = 0L;
    /**
     * Callers may set this public field to null; the write and size loops both treat null as empty
     * and skip null elements.
     */
    public Lexicon[] items = Lexicon.EMPTY;
    public long offset = 0L;
    public long limit = 0L;
    private long flags = 0L;

    @Override
    public void writeTo(CodedOutput out) throws UnsupportedEncodingException, ParseException {
        if (info != null) {
            out.writeMessage(1, info);
        }
        if (version != 0L) {
            out.writeInt64(2, version);
        }
        if (items != null) {
            for (Lexicon item : items) {
                if (item != null) {
                    out.writeMessage(3, item);
                }
            }
        }
        if (offset != 0L) {
            out.writeInt64(4, offset);
        }
        if (limit != 0L) {
            out.writeInt64(5, limit);
        }
        if (flags != 0L) {
            out.writeInt64(6, flags);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (info != null) {
            size += CodedOutput.computeMessageSize(1, info);
        }
        if (version != 0L) {
            size += CodedOutput.computeInt64Size(2, version);
        }
        if (items != null) {
            for (Lexicon item : items) {
                if (item != null) {
                    size += CodedOutput.computeMessageSize(3, item);
                }
            }
        }
        if (offset != 0L) {
            size += CodedOutput.computeInt64Size(4, offset);
        }
        if (limit != 0L) {
            size += CodedOutput.computeInt64Size(5, limit);
        }
        if (flags != 0L) {
            size += CodedOutput.computeInt64Size(6, flags);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public DownloadResponse mergeFrom(CodedInput in) {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (info == null) {
                        info = new ErrorInfo();
                    }
                    in.readMessage(info);
                    break;

                // Tags combine field number and wire type: 16 is field 2 as a varint, and 26, 32,
                // 40 and 48 likewise name fields 3 to 6.
                case 16:
                    version = in.readInt64();
                    break;

                case 26:
                    // Appends rather than replaces. With 1 entry held and a run of 2, the array
                    // becomes length 3. Index 1 is read and the next tag consumed, then index 2 is
                    // read and the outer loop resumes at the following tag.
                    int arrayLength = ProtoUtil.getRepeatedFieldArrayLength(in, 26);
                    int i = items == null ? 0 : items.length;
                    Lexicon[] newItems = new Lexicon[arrayLength + i];
                    if (items != null) {
                        System.arraycopy(items, 0, newItems, 0, i);
                    }
                    items = newItems;
                    while (i < items.length - 1) {
                        items[i] = new Lexicon();
                        in.readMessage(items[i]);
                        in.readTag();
                        i++;
                    }
                    items[i] = new Lexicon();
                    in.readMessage(items[i]);
                    break;

                case 32:
                    offset = in.readInt64();
                    break;

                case 40:
                    limit = in.readInt64();
                    break;

                case 48:
                    flags = in.readInt64();
                    break;

                default:
                    // If the helper reports that the field cannot be skipped, parsing stops and
                    // returns what has been read so far.
                    if (!ProtoUtil.skipUnknownField(in, tag)) {
                        return this;
                    }
                    break;

            }
        }
    }
}
