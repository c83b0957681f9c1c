/*
 * Encodes and decodes a record made of an int, a repeated float list, two single floats and a
 * repeated string list, in tagged protobuf-style form. writeTo and getSerializedSize apply the
 * same presence tests, so the size agrees with the output. mergeFrom appends to the two repeated
 * arrays instead of replacing their contents.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class FeatureSet extends EventConverter {
    private int version = 0;
    /**
     * mergeFrom never writes into the starting array; it copies the existing elements into a new,
     * larger array and fills that one.
     */
    private float[] values = ProtoUtil.EMPTY_FLOAT_ARRAY;
    private float weight = 0.0F;
    private float bias = 0.0F;
    private String[] labels = ProtoUtil.EMPTY_STRING_ARRAY;

    @Override
    public void writeTo(CodedOutput output) throws UnsupportedEncodingException, ParseException {
        // Zero is omitted, and because the initial value is also zero, an absent field reads back
        // unchanged.
        if (this.version != 0) {
            output.writeInt32(1, this.version);
        }
        if (this.values != null) {
            // Each float is written with its own field-2 tag rather than as one length-prefixed
            // block.
            for (float value : this.values) {
                output.writeFloat(2, value);
            }
        }
        if (this.weight != 0.0F) {
            output.writeFloat(3, this.weight);
        }
        if (this.bias != 0.0F) {
            output.writeFloat(4, this.bias);
        }
        if (this.labels != null) {
            for (String label : this.labels) {
                output.writeString(5, label);
            }
        }
    }

    @Override
    public int getSerializedSize() {
        int n = 0;
        if (this.version != 0) {
            n = 0 + CodedOutput.computeInt32Size(1, this.version);
        }
        if (this.values != null && this.values.length > 0) {
            // Each float costs 4 fixed bytes plus a 1-byte tag, since field numbers up to 15 fit
            // in one tag byte. So 3 values add 15 bytes.
            n += this.values.length * 4 + this.values.length * 1;
        }
        if (this.weight != 0.0F) {
            // A fixed32 float is its tag plus exactly 4 bytes.
            n += CodedOutput.computeTagSize(3) + 4;
        }
        if (this.bias != 0.0F) {
            n += CodedOutput.computeTagSize(4) + 4;
        }
        if (this.labels != null && this.labels.length > 0) {
            int labelsSize = 0;
            for (String label : this.labels) {
                labelsSize += CodedOutput.computeStringSizeNoTag(label);
            }
            // labelsSize already includes each string's length prefix; one tag byte per label is
            // added on top. For example, "ab" and "c" give (1+2) + (1+1) + 2 = 7.
            n = n + labelsSize + this.labels.length * 1;
        }
        this.cachedSize = n;
        return n;
    }

    @Override
    public FeatureSet mergeFrom(CodedInput input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;

                case 8:
                    this.version = input.readInt32();
                    continue;
                // 0x15 is field 2 with wire type 5 (fixed32). Any other wire type for field 2 goes
                // to skipUnknownField instead.
                case 0x15: {
                    // The returned count sets how far the array grows. Earlier elements stay at
                    // the front, and the new ones fill from index length to the end.
                    int repeatedFieldSize = ProtoUtil.getRepeatedFieldArrayLength(input, 0x15);
                    int length = this.values.length;
                    float[] expanded = new float[repeatedFieldSize + length];
                    System.arraycopy(this.values, 0, expanded, 0, length);
                    this.values = expanded;
                    // The tag of the next occurrence is consumed between elements. No tag is read
                    // after the last one, so the outer readTag sees the field that follows.
                    while (length < this.values.length - 1) {
                        this.values[length] = input.readFloat();
                        input.readTag();
                        length++;
                    }
                    this.values[length] = input.readFloat();
                    continue;
                }
                case 0x1d:
                    this.weight = input.readFloat();
                    continue;
                case 0x25:
                    this.bias = input.readFloat();
                    continue;
                // 0x2a is field 5 with wire type 2. Labels are appended with the same
                // grow-copy-fill steps as the floats.
                case 0x2a: {
                    int count = ProtoUtil.getRepeatedFieldArrayLength(input, 0x2a);
                    int index = this.labels.length;
                    String[] expandedLabels = new String[count + index];
                    System.arraycopy(this.labels, 0, expandedLabels, 0, index);
                    this.labels = expandedLabels;
                    while (index < this.labels.length - 1) {
                        this.labels[index] = input.readString();
                        input.readTag();
                        index++;
                    }
                    this.labels[index] = input.readString();
                    continue;
                }
            }
            // When skipUnknownField reports false, parsing stops, returning what has been merged so
            // far.
            if (!ProtoUtil.skipUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
