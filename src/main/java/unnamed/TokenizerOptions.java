/*
 * Encodes and decodes four tokenizer settings in fields 1 to 4: an enabled flag, a separator
 * string, a dictionary name and a verbose flag. Each is written only when it differs from its
 * initial value, so an untouched instance serializes to zero bytes, and parsing an empty stream
 * leaves all the defaults. writeTo and getSerializedSize compare against the same literals.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class TokenizerOptions extends EventConverter {
    private boolean enabled = true;
    /**
     * The default is a space followed by an apostrophe. writeTo and getSerializedSize compare
     * against this exact literal, so all three must stay equal.
     */
    private String separator = " '";
    private String dictionaryName = "DoubleTrieUserDictionary";
    private boolean verbose = false;

    @Override
    public void writeTo(CodedOutput output) throws UnsupportedEncodingException, ParseException {
        if (!this.enabled) {
            output.writeBool(1, this.enabled);
        }
        if (!this.separator.equals(" '")) {
            output.writeString(2, this.separator);
        }
        if (!this.dictionaryName.equals("DoubleTrieUserDictionary")) {
            output.writeString(3, this.dictionaryName);
        }
        if (this.verbose) {
            output.writeBool(4, this.verbose);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (!this.enabled) {
            // A false enabled costs 2 bytes: one tag byte and one bool byte.
            size = 0 + CodedOutput.computeTagSize(1) + 1;
        }
        if (!this.separator.equals(" '")) {
            size += CodedOutput.computeStringSize(2, this.separator);
        }
        if (!this.dictionaryName.equals("DoubleTrieUserDictionary")) {
            size += CodedOutput.computeStringSize(3, this.dictionaryName);
        }
        if (this.verbose) {
            size += CodedOutput.computeTagSize(4) + 1;
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public TokenizerOptions mergeFrom(CodedInput input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;

                // Tags 8 and 0x20 are varint booleans for fields 1 and 4, and 0x12 and 0x1a are
                // the two length-delimited strings.
                case 8:
                    this.enabled = input.readBool();
                    continue;
                case 0x12:
                    this.separator = input.readString();
                    continue;
                case 0x1a:
                    this.dictionaryName = input.readString();
                    continue;
                case 0x20:
                    this.verbose = input.readBool();
                    continue;
            }
            if (!ProtoUtil.skipUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
