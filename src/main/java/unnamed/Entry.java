/*
 * Encodes a pair of an int kind (field 1) and a string value (field 2). kind is written on every
 * call, even when 0, while value is dropped when empty, and getSerializedSize mirrors that choice.
 * On read, kind is limited to 0–5 and anything else becomes 0. The static EMPTY array serves as a
 * shared zero-length default for classes that hold Entry lists.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Entry extends EventConverter
{
    public static final Entry[] EMPTY;
    private int kind;
    private String value;

    public Entry()
    {
        this.kind = 0;
        this.value = "";
    }

    @Override
    public void writeTo(final CodedOutput output) throws UnsupportedEncodingException, ParseException
    {
        output.writeInt32(1, this.kind);
        if (!this.value.equals("")) output.writeString(2, this.value);
    }

    @Override
    public int getSerializedSize()
    {
        int size = 0;
        size += CodedOutput.computeInt32Size(1, this.kind);
        if (!this.value.equals("")) size += CodedOutput.computeStringSize(2, this.value);
        this.cachedSize = size;
        return size;
    }

    @Override
    public Entry mergeFrom(final CodedInput input)
    {
        while (true)
        {
            final int tag = input.readTag();
            switch (tag)
            {
                case 0:
                    return this;

                case 8:
                    // Example: a wire value of 3 is kept, while 9 or -1 is stored as 0.
                    final int v = input.readInt32();
                    // Values outside the known range fall back to 0
                    switch (v)
                    {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.kind = v;
                            break;
                        default:
                            this.kind = 0;
                            break;
                    }
                    break;
                // Tag 18 is field 2 with the length-delimited wire type used for strings.
                case 18:
                    this.value = input.readString();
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

    static
    {
        // Zero-length arrays cannot be changed, so one instance can be shared by every holder that
        // starts empty.
        EMPTY = new Entry[0];
    }
}
