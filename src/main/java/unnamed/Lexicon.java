/*
 * Encodes and decodes a record made of a repeated string list, a text string, an int64 timestamp
 * and a repeated int list, in tagged protobuf-style form. Each element of a repeated field is
 * written with its own tag, and getSerializedSize counts one tag byte per element to match.
 * mergeFrom appends incoming elements to the existing arrays. Fields at their initial values are
 * not written.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Lexicon extends EventConverter {
    /**
     * A zero-length array built once in the static initializer.
     */
    public static final Lexicon[] EMPTY;
    public String[] keys = ProtoUtil.EMPTY_STRING_ARRAY;
    public String text = "";
    public long timestamp = 0L;
    public int[] ids = ProtoUtil.EMPTY_INT_ARRAY;

    @Override
    public void writeTo(CodedOutput output) throws UnsupportedEncodingException, ParseException {
        if (this.keys != null) {
            // Each key is written as a separate field-1 string.
            for (String key : this.keys) {
                output.writeString(1, key);
            }
        }
        if (!this.text.equals("")) {
            output.writeString(2, this.text);
        }
        if (this.timestamp != 0L) {
            output.writeInt64(3, this.timestamp);
        }
        if (this.ids != null) {
            for (int id : this.ids) {
                output.writeInt32(4, id);
            }
        }
    }

    @Override
    public int getSerializedSize() {
        int idsSize;
        int n = 0;
        if ((this.keys != null) && (this.keys.length > 0)) {
            int keysSize = 0;
            for (String key : this.keys) {
                keysSize += CodedOutput.computeStringSizeNoTag(key);
            }
            // Every key adds one tag byte on top of its prefixed length. For example, "a" and "bc"
            // give (1+1) + (1+2) + 2 = 7 bytes.
            n = 0 + keysSize + (this.keys.length * 1);
        }
        if (!this.text.equals("")) {
            n += CodedOutput.computeStringSize(2, this.text);
        }
        if (this.timestamp != 0L) {
            // An int64 varint grows with magnitude; computeInt64Size includes the tag byte.
            n += CodedOutput.computeInt64Size(3, this.timestamp);
        }
        if ((this.ids != null) && (this.ids.length > 0)) {
            idsSize = 0;
            for (int id : this.ids) {
                idsSize += CodedOutput.computeInt32SizeNoTag(id);
            }
            // Ids are varints, so each id's size depends on its value; one tag byte per id is
            // added.
            n = (n + idsSize) + (this.ids.length * 1);
        }
        this.cachedSize = n;
        return n;
    }

    @Override
    public Lexicon mergeFrom(CodedInput input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;

                case 10: {
                    // keys grows by the returned count, and existing keys are copied to the front.
                    // The loop then reads that many strings, consuming a repeated tag before each
                    // one after the first.
                    int repeatedFieldSize = ProtoUtil.getRepeatedFieldArrayLength(input, 10);
                    int length = this.keys.length;
                    String[] expandedKeys = new String[repeatedFieldSize + length];
                    System.arraycopy(this.keys, 0, expandedKeys, 0, length);
                    this.keys = expandedKeys;
                    while (true) {
                        // The last slot is filled and the loop exits without reading a tag, which
                        // leaves the next tag for the outer readTag.
                        if (length >= (this.keys.length - 1)) {
                            this.keys[length] = input.readString();
                            break;
                        }
                        this.keys[length] = input.readString();
                        input.readTag();
                        length++;
                    }
                    continue;
                }
                case 0x12:
                    this.text = input.readString();
                    continue;
                case 0x18:
                    this.timestamp = input.readInt64();
                    continue;
                case 0x20: {
                    // 0x20 is field 4 as a plain varint; any other wire type for field 4 goes to
                    // skipUnknownField. Ids are appended using the same pattern as the keys.
                    int count = ProtoUtil.getRepeatedFieldArrayLength(input, 0x20);
                    int position = this.ids.length;
                    int[] expandedIds = new int[count + position];
                    System.arraycopy(this.ids, 0, expandedIds, 0, position);
                    this.ids = expandedIds;
                    while (true) {
                        if (position >= (this.ids.length - 1)) {
                            this.ids[position] = input.readInt32();
                            break;
                        }
                        this.ids[position] = input.readInt32();
                        input.readTag();
                        position++;
                    }
                    continue;
                }
            }
            // A false result from skipUnknownField stops parsing and keeps whatever has been
            // merged.
            if (!ProtoUtil.skipUnknownField(input, tag)) {
                return this;
            }
        }
    }

    static {
        EMPTY = new Lexicon[0];
    }
}
