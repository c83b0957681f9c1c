/*
 * Encodes a repeated string list as field 1, one tagged string per element, and reads it back by
 * appending. values is public, so callers can set the array directly; writeTo and
 * getSerializedSize both treat a null array as empty.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class StringList extends EventConverter
{
    public String[] values;

    public StringList()
    {
        this.values = ProtoUtil.EMPTY_STRING_ARRAY;
    }

    @Override
    public void writeTo(final CodedOutput output) throws UnsupportedEncodingException, ParseException
    {
        if (this.values != null)
        {
            for (final String element : this.values)
            {
                output.writeString(1, element);
            }
        }
    }

    @Override
    public int getSerializedSize()
    {
        int size = 0;
        // An empty array adds nothing, so an empty list serializes to zero bytes.
        if (this.values != null && this.values.length > 0)
        {
            int dataSize = 0;
            for (final String element : this.values)
            {
                dataSize += CodedOutput.computeStringSizeNoTag(element);
            }
            size += dataSize;
            // one tag byte per element
            size += 1 * this.values.length;
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public StringList mergeFrom(final CodedInput input)
    {
        while (true)
        {
            final int tag = input.readTag();
            switch (tag)
            {
                case 0:
                    return this;
                case 10:
                    // Reached on the first tag 10 of a run; the strings of the run are appended
                    // after the current values.
                    final int arrayLength = ProtoUtil.getRepeatedFieldArrayLength(input, 10);
                    final int oldLength = this.values.length;
                    final String[] newArray = new String[oldLength + arrayLength];
                    System.arraycopy(this.values, 0, newArray, 0, oldLength);
                    this.values = newArray;
                    int index = oldLength;
                    // Example: from an empty array with arrayLength 3, indices 0 and 1 are each
                    // read followed by a readTag that consumes the next tag 10, and index 2 is
                    // read without one.
                    for (; index < this.values.length - 1; ++index)
                    {
                        this.values[index] = input.readString();
                        input.readTag();
                    }
                    this.values[index] = input.readString();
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
