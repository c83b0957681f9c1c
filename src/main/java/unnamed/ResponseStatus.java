/*
 * Holds a status message of two fields, an enum kind and a text description, and converts it to
 * and from the coded wire form through the EventConverter methods. getSerializedSize must agree
 * with writeTo field by field, and it stores its result in cachedSize. mergeFrom reads tags until
 * tag 0 or an end-group tag, skipping fields it does not know.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class ResponseStatus extends EventConverter {
    public int kind = 0;
    public String description = "";

    @Override
    public void writeTo(final CodedOutput output)
            throws UnsupportedEncodingException, ParseException {
        // kind is written even when 0, so field 1 is always present.
        output.writeEnum(1, kind);
        // An empty description is left out, and an absent field 2 reads back as the initializer's
        // empty string.
        if (!description.equals("")) {
            output.writeString(2, description);
        }
    }

    @Override
    public int getSerializedSize() {
        int size;
        size = 0;
        // Counted unconditionally to match writeTo.
        size += CodedOutput.computeEnumSize(1, kind);
        if (!description.equals("")) {
            size += CodedOutput.computeStringSize(2, description);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public ResponseStatus mergeFrom(final CodedInput input) {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                // readTag gives 0 once the input is exhausted, which ends the merge.
                case 0:
                    return this;
                default: {
                    if (!ProtoUtil.skipUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 as a varint; tag 18 below is field 2, length-delimited.
                case 8: {
                    final int value = input.readEnum();
                    // Only 0 to 5 are kept. Any other number, negatives included, is stored as 0,
                    // so kind always stays in that range.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            kind = value;
                            break;
                        default:
                            kind = 0;
                    }
                    break;
                }
                case 18: {
                    description = input.readString();
                    break;
                }
            }
        }
    }
}
