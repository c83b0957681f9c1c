/*
 * Encodes and decodes a name string that defaults to "TokenDecoder" and a trace flag that defaults
 * to false, writing each only when it differs from its default.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class TokenDecoderConfig extends EventConverter {
    private String name = "TokenDecoder";
    private boolean trace = false;

    @Override
    public void writeTo(CodedOutput output) throws UnsupportedEncodingException, ParseException {
        // Because the test compares with the default literal, a name explicitly set to
        // "TokenDecoder" is not written and reads back the same as an absent one.
        if (!this.name.equals("TokenDecoder")) {
            output.writeString(1, this.name);
        }
        if (this.trace) {
            output.writeBool(2, this.trace);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (!this.name.equals("TokenDecoder")) {
            size = 0 + CodedOutput.computeStringSize(1, this.name);
        }
        if (this.trace) {
            // A true flag costs one tag byte plus one value byte.
            size += CodedOutput.computeTagSize(2) + 1;
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public TokenDecoderConfig mergeFrom(CodedInput input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;

                case 10:
                    this.name = input.readString();
                    continue;
                case 0x10:
                    this.trace = input.readBool();
                    continue;
            }
            if (!ProtoUtil.skipUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
