/*
 * Encodes an optional RequestHeader (field 1), a name string (field 2) and a repeated list of tag
 * strings (field 3). name is written even when empty, and each tags element is written as its own
 * field-3 string. mergeFrom merges the header into any existing instance, overwrites name, and
 * appends each run of field-3 strings to the current tags array.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class LabeledList extends EventConverter
{
    private RequestHeader metadata;
    private String name;
    private String[] tags;

    public LabeledList()
    {
        this.metadata = null;
        this.name = "";
        // Starts from a shared zero-length array; mergeFrom replaces it with a new array rather
        // than writing into it.
        this.tags = ProtoUtil.EMPTY_STRING_ARRAY;
    }

    @Override
    public void writeTo(final CodedOutput output) throws UnsupportedEncodingException, ParseException
    {
        if (this.metadata != null) output.writeMessage(1, this.metadata);
        output.writeString(2, this.name);
        if (this.tags != null)
        {
            for (final String element : this.tags)
            {
                output.writeString(3, element);
            }
        }
    }

    @Override
    public int getSerializedSize()
    {
        int size = 0;
        if (this.metadata != null) size += CodedOutput.computeMessageSize(1, this.metadata);
        size += CodedOutput.computeStringSize(2, this.name);
        if (this.tags != null && this.tags.length > 0)
        {
            int dataSize = 0;
            for (final String element : this.tags)
            {
                dataSize += CodedOutput.computeStringSizeNoTag(element);
            }
            size += dataSize;
            // one tag byte per element
            size += 1 * this.tags.length;
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public LabeledList mergeFrom(final CodedInput input)
    {
        int tag;
        while (true)
        {
            tag = input.readTag();
            switch (tag)
            {
                case 0:
                    return this;
                case 10:
                    if (this.metadata == null) this.metadata = new RequestHeader();
                    input.readMessage(this.metadata);
                    continue;
                case 18:
                    this.name = input.readString();
                    continue;
                case 26:
                    final int arrayLength = ProtoUtil.getRepeatedFieldArrayLength(input, 26);
                    // Example: with tags holding 1 string and arrayLength 2, the new array has 3
                    // slots, and the new strings land at indices 1 and 2.
                    final int i = this.tags.length;
                    final String[] newArray = new String[i + arrayLength];
                    System.arraycopy(this.tags, 0, newArray, 0, i);
                    this.tags = newArray;
                    int index = i;
                    for (; index < this.tags.length - 1; ++index)
                    {
                        this.tags[index] = input.readString();
                        // Consumes the tag 26 before the next string in the run.
                        input.readTag();
                    }
                    this.tags[index] = input.readString();
                    continue;
            }

            if (!ProtoUtil.skipUnknownField(input, tag)) return this;
        }
    }
}
