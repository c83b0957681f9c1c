/*
 * Encodes a mode enum, a repeated list of Item messages (field 2) and a 64-bit timestamp (field
 * 3). writeTo and getSerializedSize share the same rules: mode is always included, each non-null
 * item goes out as a length-delimited message, and timestamp is included only when nonzero.
 * mergeFrom clamps mode to 0–5, overwrites timestamp, and appends each run of field-2 items to
 * what the array already holds.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class ItemSet extends EventConverter
{
    private int mode;
    private Item[] items;
    private long timestamp;

    public ItemSet()
    {
        this.mode = 0;
        this.items = Item.EMPTY;
        this.timestamp = 0L;
    }

    @Override
    public void writeTo(final CodedOutput output) throws UnsupportedEncodingException, ParseException
    {
        output.writeInt32(1, this.mode);
        if (this.items != null)
        {
            for (final Item element : this.items)
            {
                // Null slots are skipped, and getSerializedSize skips the same slots, so the
                // counted size matches.
                if (element != null) output.writeMessage(2, element);
            }
        }
        if (this.timestamp != 0L) output.writeInt64(3, this.timestamp);
    }

    @Override
    public int getSerializedSize()
    {
        int size = 0;
        size += CodedOutput.computeInt32Size(1, this.mode);
        if (this.items != null)
        {
            for (final Item element : this.items)
            {
                if (element != null) size += CodedOutput.computeMessageSize(2, element);
            }
        }
        if (this.timestamp != 0L) size += CodedOutput.computeInt64Size(3, this.timestamp);
        this.cachedSize = size;
        return size;
    }

    @Override
    public ItemSet mergeFrom(final CodedInput input)
    {
        while (true)
        {
            final int tag = input.readTag();
            switch (tag)
            {
                case 0:
                    return this;

                case 8:
                    // Example: 4 is stored as is, while 12 is stored as 0.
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
                    // Treats a null array as empty, so appending works either way.
                    final int i = (this.items == null) ? 0 : this.items.length;
                    // Example: from 0 items and arrayLength 2, the new array has 2 slots; index 0
                    // is read followed by a readTag, and index 1 is read without one.
                    final Item[] newArray = new Item[i + arrayLength];
                    if (this.items != null)
                    {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    this.items = newArray;
                    int index = i;
                    for (; index < this.items.length - 1; ++index)
                    {
                        this.items[index] = new Item();
                        input.readMessage(this.items[index]);
                        // Consumes the tag of the next element in the run, which the outer loop
                        // would otherwise treat as a new field.
                        input.readTag();
                    }
                    this.items[index] = new Item();
                    // No tag is read after the last element, which leaves it for the outer loop,
                    // where a following tag 24 sets timestamp.
                    input.readMessage(this.items[index]);
                    break;
                case 24:
                    this.timestamp = input.readInt64();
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
