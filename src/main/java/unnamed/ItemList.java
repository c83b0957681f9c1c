/*
 * Encodes a mode enum plus a repeated list of Entry messages under field 2. writeTo and
 * getSerializedSize walk the same array and skip null slots, so the size matches the bytes
 * written. mergeFrom clamps mode to 0–5 and appends each run of field-2 entries to the existing
 * array rather than replacing it.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class ItemList extends EventConverter
{
    private int mode;
    private Entry[] entries;

    public ItemList()
    {
        this.mode = 0;
        // Starts at the shared empty array, so writeTo and getSerializedSize find nothing to emit
        // until entries are read.
        this.entries = Entry.EMPTY;
    }

    @Override
    public void writeTo(final CodedOutput output) throws UnsupportedEncodingException, ParseException
    {
        output.writeInt32(1, this.mode);
        if (this.entries != null)
        {
            for (final Entry element : this.entries)
            {
                if (element != null) output.writeMessage(2, element);
            }
        }
    }

    @Override
    public int getSerializedSize()
    {
        int size = 0;
        size += CodedOutput.computeInt32Size(1, this.mode);
        if (this.entries != null)
        {
            for (final Entry element : this.entries)
            {
                if (element != null) size += CodedOutput.computeMessageSize(2, element);
            }
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public ItemList mergeFrom(final CodedInput input)
    {
        while (true)
        {
            final int tag = input.readTag();
            switch (tag)
            {
                case 0:
                    return this;

                case 8:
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
                            this.mode = v;
                            break;
                        default:
                            this.mode = 0;
                            break;
                    }
                    break;
                case 18:
                    final int arrayLength = ProtoUtil.getRepeatedFieldArrayLength(input, 18);
                    final int i = (this.entries == null) ? 0 : this.entries.length;
                    // Example: with 2 entries already held and arrayLength 3, the new array has 5
                    // slots, and indices 0–1 keep the old entries.
                    final Entry[] newArray = new Entry[i + arrayLength];
                    if (this.entries != null)
                    {
                        System.arraycopy(this.entries, 0, newArray, 0, i);
                    }
                    this.entries = newArray;
                    int index = i;
                    // Every element except the last is followed by readTag, which consumes the tag
                    // 18 that introduces the next element of the run; in the example, indices 2
                    // and 3 do this.
                    for (; index < this.entries.length - 1; ++index)
                    {
                        this.entries[index] = new Entry();
                        input.readMessage(this.entries[index]);
                        input.readTag();
                    }
                    // The last element reads no trailing tag, so the next pass of the outer loop
                    // reads whatever field follows the run.
                    this.entries[index] = new Entry();
                    input.readMessage(this.entries[index]);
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
