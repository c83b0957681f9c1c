/*
 * Encodes and decodes a configuration record of fourteen fields: six ints, two floats, a repeated
 * int list, one string and four booleans. Each field is written only when it differs from its
 * initial value, so defaults such as limit 65536 or enabled true produce no bytes, and a stream
 * lacking a field leaves that initial value in place. mergeFrom restricts mode, level, flags and
 * kind to fixed sets of accepted values and stores 0 for anything else. getSerializedSize mirrors
 * the presence tests of writeTo.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class ModelConfig extends EventConverter {
    public static final ModelConfig[] EMPTY;
    private int mode = 0;
    private int level = 0;
    private int start = 0;
    /**
     * writeTo and getSerializedSize both test against 0x10000, the same number. All three must
     * stay equal, or a default limit would be written, or a changed one would be dropped.
     */
    private int limit = 65536;
    private float scale = 0.0F;
    private int flags = 0;
    /**
     * Booleans that start as true are written only when false, and they read back as true when
     * absent.
     */
    private boolean enabled = true;
    private int[] codes = ProtoUtil.EMPTY_INT_ARRAY;
    private int kind = 0;
    private float rate = 0.0F;
    private boolean active = true;
    private String tag = "";
    private boolean debug = false;
    private boolean strict = true;

    @Override
    public void writeTo(CodedOutput output) throws UnsupportedEncodingException, ParseException {
        if (this.mode != 0) {
            output.writeInt32(1, this.mode);
        }
        if (this.level != 0) {
            output.writeInt32(2, this.level);
        }
        if (this.start != 0) {
            output.writeInt32(3, this.start);
        }
        if (this.limit != 0x10000) {
            output.writeInt32(4, this.limit);
        }
        if (this.scale != 0.0F) {
            output.writeFloat(5, this.scale);
        }
        if (this.flags != 0) {
            output.writeInt32(6, this.flags);
        }
        // Only false is written; true matches the initial value and is left out.
        if (!this.enabled) {
            output.writeBool(7, this.enabled);
        }
        if (this.codes != null) {
            for (int code : this.codes) {
                output.writeInt32(8, code);
            }
        }
        if (this.kind != 0) {
            output.writeInt32(9, this.kind);
        }
        if (this.rate != 0.0F) {
            output.writeFloat(10, this.rate);
        }
        if (!this.active) {
            output.writeBool(11, this.active);
        }
        if (!this.tag.equals("")) {
            output.writeString(12, this.tag);
        }
        if (this.debug) {
            output.writeBool(13, this.debug);
        }
        if (!this.strict) {
            output.writeBool(14, this.strict);
        }
    }

    @Override
    public int getSerializedSize() {
        int n = 0;
        if (this.mode != 0) {
            n = 0 + CodedOutput.computeInt32Size(1, this.mode);
        }
        if (this.level != 0) {
            n += CodedOutput.computeInt32Size(2, this.level);
        }
        if (this.start != 0) {
            n += CodedOutput.computeInt32Size(3, this.start);
        }
        if (this.limit != 0x10000) {
            n += CodedOutput.computeInt32Size(4, this.limit);
        }
        if (this.scale != 0.0F) {
            // A float is one tag byte plus 4 fixed bytes.
            n += CodedOutput.computeTagSize(5) + 4;
        }
        if (this.flags != 0) {
            n += CodedOutput.computeInt32Size(6, this.flags);
        }
        if (!this.enabled) {
            // A bool is one varint byte after its tag, so a false enabled adds 2 bytes.
            n += CodedOutput.computeTagSize(7) + 1;
        }
        if (this.codes != null && this.codes.length > 0) {
            int codesSize = 0;
            for (int code : this.codes) {
                codesSize += CodedOutput.computeInt32SizeNoTag(code);
            }
            // Each code is a varint of variable size, plus one tag byte per element.
            n = n + codesSize + this.codes.length * 1;
        }
        if (this.kind != 0) {
            n += CodedOutput.computeInt32Size(9, this.kind);
        }
        if (this.rate != 0.0F) {
            n += CodedOutput.computeTagSize(10) + 4;
        }
        if (!this.active) {
            n += CodedOutput.computeTagSize(11) + 1;
        }
        if (!this.tag.equals("")) {
            n += CodedOutput.computeStringSize(12, this.tag);
        }
        if (this.debug) {
            n += CodedOutput.computeTagSize(13) + 1;
        }
        if (!this.strict) {
            n += CodedOutput.computeTagSize(14) + 1;
        }
        this.cachedSize = n;
        return n;
    }

    @Override
    public ModelConfig mergeFrom(CodedInput input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;

                case 8: {
                    int value = input.readInt32();
                    // Only 0 through 7 are accepted. Any other value, such as 9 or -1, is stored
                    // as 0, the same as the initial value.
                    if (((((value != 0) && (value != 1)) && ((value != 2) && (value != 3))) && (((value != 4) && (value != 5)) && (value != 6))) && (value != 7)) {
                        value = 0;
                    }
                    this.mode = value;
                    continue;
                }
                case 0x10: {
                    int value = input.readInt32();
                    // level accepts only 0 or 1, so a value of 2 becomes 0.
                    if ((value != 0) && (value != 1)) {
                        value = 0;
                    }
                    this.level = value;
                    continue;
                }
                case 0x18:
                    this.start = input.readInt32();
                    continue;
                case 0x20:
                    this.limit = input.readInt32();
                    continue;
                case 0x2d:
                    this.scale = input.readFloat();
                    continue;
                case 0x30: {
                    int value = input.readInt32();
                    // flags accepts the same two values as level and stores 0 for anything else.
                    if ((value != 0) && (value != 1)) {
                        value = 0;
                    }
                    this.flags = value;
                    continue;
                }
                case 0x38:
                    this.enabled = input.readBool();
                    continue;
                // 0x40 is field 8 as a plain varint. Codes are appended after any held already,
                // and the repeated tags between them are consumed. Any other wire type for field 8
                // goes to skipUnknownField.
                case 0x40: {
                    // Codes grow by the returned count and fill from the old length. The last
                    // element is read without consuming a following tag.
                    int repeatedFieldSize = ProtoUtil.getRepeatedFieldArrayLength(input, 0x40);
                    int length = this.codes.length;
                    int[] expanded = new int[repeatedFieldSize + length];
                    System.arraycopy(this.codes, 0, expanded, 0, length);
                    this.codes = expanded;
                    while (length < this.codes.length - 1) {
                        this.codes[length] = input.readInt32();
                        input.readTag();
                        length++;
                    }
                    this.codes[length] = input.readInt32();
                    continue;
                }
                case 0x48: {
                    int value = input.readInt32();
                    // kind accepts 0, 1 or 2; for example, 3 becomes 0.
                    if (((value != 0) && (value != 1)) && (value != 2)) {
                        value = 0;
                    }
                    this.kind = value;
                    continue;
                }
                // 0x55 is field 10 with wire type 5 (fixed32).
                case 0x55:
                    this.rate = input.readFloat();
                    continue;
                case 0x58:
                    this.active = input.readBool();
                    continue;
                // The local variable tag holds the wire tag, which is why the string field must be
                // reached as this.tag.
                case 0x62:
                    this.tag = input.readString();
                    continue;
                case 0x68:
                    this.debug = input.readBool();
                    continue;
                case 0x70:
                    this.strict = input.readBool();
                    continue;
            }
            if (!ProtoUtil.skipUnknownField(input, tag)) {
                return this;
            }
        }
    }

    static {
        EMPTY = new ModelConfig[0];
    }
}
