/*
 * Encodes a float ratio, a string label and a boolean enabled flag. enabled defaults to true and
 * is therefore written only when false. Each field is omitted at its default, and
 * getSerializedSize applies the same tests as writeTo.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class FloatRecord extends EventConverter
{
    private boolean enabled;
    private float ratio;
    private String label;

    public FloatRecord()
    {
        this.ratio = 0.0f;
        this.label = "";
        this.enabled = true;
    }

    @Override
    public void writeTo(final CodedOutput output) throws UnsupportedEncodingException, ParseException
    {
        // Java compares -0.0f as equal to 0.0f, so a negative zero is also left out; NaN is not
        // equal to zero and is written.
        if (this.ratio != 0.0f) output.writeFloat(1, this.ratio);
        if (!this.label.equals("")) output.writeString(2, this.label);
        if (!this.enabled) output.writeBool(3, this.enabled);
    }

    @Override
    public int getSerializedSize()
    {
        int size = 0;
        // tag plus a fixed 4-byte float
        if (this.ratio != 0.0f) size += CodedOutput.computeTagSize(1) + 4;
        if (!this.label.equals("")) size += CodedOutput.computeStringSize(2, this.label);
        // tag plus a single byte for the boolean
        if (!this.enabled) size += CodedOutput.computeTagSize(3) + 1;
        this.cachedSize = size;
        return size;
    }

    @Override
    public FloatRecord mergeFrom(final CodedInput input)
    {
        while (true)
        {
            final int tag = input.readTag();
            switch (tag)
            {
                case 0:
                    return this;
                // 13 is field 1 with wire type 5, the fixed 32-bit form, which matches the 4 bytes
                // counted in getSerializedSize.
                case 13:
                    this.ratio = input.readFloat();
                    break;
                case 18:
                    this.label = input.readString();
                    break;
                case 24:
                    // An explicit false on the wire is how the non-default value arrives.
                    this.enabled = input.readBool();
                    break;
                default:
                    if (!ProtoUtil.skipUnknownField(input, tag))
                    {
                        return this;
                    }
                    break;
            }
        }
    }
}
