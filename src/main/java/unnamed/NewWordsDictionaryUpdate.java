package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Message with version (field 1), repeated Lexicon entries (field 2), flagged (field 3) and
 * repeated string tags (field 4), in protobuf wire format.
 */
public final class NewWordsDictionaryUpdate extends EventConverter {
    private String[] tags = ProtoUtil.EMPTY_STRING_ARRAY;
    private boolean flagged = false;
    private int version = 0;
    public Lexicon[] entries = Lexicon.EMPTY;

    @Override
    public void writeTo(final CodedOutput output)
            throws UnsupportedEncodingException, ParseException {
        // Version is written even when 0, so field 1 is always present, unlike the other fields.
        output.writeInt32(1, version);
        if (entries != null) {
            for (final Lexicon element : entries) {
                // Null slots in entries are skipped here and in getSerializedSize, which keeps the
                // two in step.
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (flagged != false) {
            output.writeBool(3, flagged);
        }
        if (tags != null) {
            for (final String element : tags) {
                output.writeString(4, element);
            }
        }
    }

    @Override
    public int getSerializedSize() {
        int size;
        size = 0;
        size += CodedOutput.computeTagSize(1) + CodedOutput.computeInt32SizeNoTag(version);
        if ((entries != null) && (entries.length > 0)) {
            for (final Lexicon element : entries) {
                if (element != null) {
                    size += CodedOutput.computeMessageSize(2, element);
                }
            }
        }
        if (flagged != false) {
            // A bool takes one byte after its tag.
            size += CodedOutput.computeTagSize(3) + 1;
        }
        if (tags != null && tags.length > 0) {
            {
                int dataCount = 0;
                for (final String element : tags) {
                    dataCount += CodedOutput.computeStringSizeNoTag(element);
                }
                size += dataCount;
                // Each field 4 key fits in one byte (4 << 3 | 2 = 34), so each string adds one tag
                // byte.
                size += 1 * tags.length;
            }
        }
        cachedSize = size;
        return size;
    }

    @Override
    public NewWordsDictionaryUpdate mergeFrom(final CodedInput input) {
        while (true) {
            // A tag is the field number shifted left three bits plus the wire type: 8 and 24 are
            // varints for fields 1 and 3, 18 and 34 are length-delimited fields 2 and 4.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 marks the end of the input.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped, and parsing stops when skipping fails.
                    if (!ProtoUtil.skipUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    version = input.readInt32();
                    break;
                }
                case 18: {
                    // Counts the tag-18 records that follow back to back so the array grows once.
                    // New entries go after existing ones, so repeated merges accumulate.
                    final int length = ProtoUtil.getRepeatedFieldArrayLength(
                            input, 18);
                    int i = entries == null ? 0 : entries.length;
                    final Lexicon[] newArray = new Lexicon[i + length];
                    if (entries != null) {
                        System.arraycopy(entries, 0, newArray, 0, i);
                    }
                    entries = newArray;
                    for (; i < entries.length - 1; i++) {
                        entries[i] = new Lexicon();
                        input.readMessage(entries[i]);
                        // Consumes the next tag-18 key so that the next message can be read
                        // directly.
                        input.readTag();
                    }
                    // The last element is not followed by another tag of this field.
                    entries[i] = new Lexicon();
                    input.readMessage(entries[i]);
                    break;
                }
                case 24: {
                    flagged = input.readBool();
                    break;
                }
                case 34: {
                    final int length = ProtoUtil.getRepeatedFieldArrayLength(
                            input, 34);
                    int i = tags.length;
                    final String[] newArray = new String[i + length];
                    System.arraycopy(tags, 0, newArray, 0, i);
                    tags = newArray;
                    for (; i < tags.length - 1; i++) {
                        tags[i] = input.readString();
                        input.readTag();
                    }
                    tags[i] = input.readString();
                    break;
                }
            }
        }
    }
}
