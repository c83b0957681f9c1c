/*
 * Carries an optional RequestHeader, several strings, a two-valued mode, repeated Lexicon entries,
 * a timestamp and a level, and converts them to and from the tagged wire format. writeTo emits
 * fields 1 to 8 in field-number order, which is not the order they are declared in.
 * getSerializedSize tests the same conditions so its total matches. mergeFrom reads tags in a
 * loop, appending Lexicon runs to items and reusing an existing record.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class UploadRequest extends EventConverter {

    public RequestHeader record = null;
    /**
     * String fields must stay non-null because writeTo and getSerializedSize call equals on them
     * directly.
     */
    public String title = "";
    /**
     * This level defaults to 0, while DownloadRequest's defaults to 1. writeTo omits it only at 0.
     */
    public int level = 0;
    public String label = "";
    public String note = "";
    /**
     * Defaults to 1, so a fresh UploadRequest omits field 5, and a reader that starts at 1 keeps
     * that value.
     */
    private int mode = 1;
    public Lexicon[] items = Lexicon.EMPTY;
    private long timestamp = 0L;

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
        // mode is written only when it is not 1, so an UploadRequest with mode 0 emits field 5.
        if (mode != 1) {
            out.writeInt32(5, mode);
        }
        if (items != null) {
            for (Lexicon item : items) {
                if (item != null) {
                    out.writeMessage(6, item);
                }
            }
        }
        if (timestamp != 0L) {
            out.writeInt64(7, timestamp);
        }
        if (level != 0) {
            out.writeInt32(8, level);
        }
    }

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
        // This test must match the one in writeTo; field 5 costs bytes only when mode is not 1.
        if (mode != 1) {
            size += CodedOutput.computeInt32Size(5, mode);
        }
        if (items != null) {
            for (Lexicon item : items) {
                if (item != null) {
                    size += CodedOutput.computeMessageSize(6, item);
                }
            }
        }
        if (timestamp != 0L) {
            size += CodedOutput.computeInt64Size(7, timestamp);
        }
        if (level != 0) {
            size += CodedOutput.computeInt32Size(8, level);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public UploadRequest mergeFrom(CodedInput in) {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (record == null) {
                        record = new RequestHeader();
                    }
                    in.readMessage(record);
                    break;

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
                    int value = in.readInt32();
                    // Values 0 and 1 are kept. Any other, such as 2, becomes 0, which is not the
                    // default and so is written back out as field 5.
                    switch (value) {
                        case 0:
                        case 1:
                            mode = value;
                            break;

                        default:
                            mode = 0;
                            break;

                    }
                    break;

                case 50:
                    // Grows items by the number of consecutive entries counted. When holding none
                    // and counting 1, the loop body never runs and index 0 is read directly,
                    // leaving the tag after it for the outer loop.
                    int arrayLength = ProtoUtil.getRepeatedFieldArrayLength(in, 50);
                    int i = items == null ? 0 : items.length;
                    Lexicon[] newArray = new Lexicon[arrayLength + i];
                    if (items != null) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    items = newArray;
                    while (i < items.length - 1) {
                        items[i] = new Lexicon();
                        in.readMessage(items[i]);
                        in.readTag();
                        i++;
                    }
                    items[i] = new Lexicon();
                    in.readMessage(items[i]);
                    break;

                case 56:
                    timestamp = in.readInt64();
                    break;

                case 64:
                    // level takes any int value read, unlike mode, which is limited to 0 and 1.
                    level = in.readInt32();
                    break;

                default:
                    // Parsing stops and returns the message as read so far when the helper cannot
                    // skip the field.
                    if (!ProtoUtil.skipUnknownField(in, tag)) {
                        return this;
                    }
                    break;

            }
        }
    }
}
