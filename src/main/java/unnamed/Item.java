/*
 * Encodes a mode enum (field 1), a nested Bundle2 payload (field 2) and a 64-bit timestamp (field
 * 3). mode is written even when 0, while payload is skipped when null and timestamp when 0;
 * getSerializedSize applies the same rules and stores the total in cachedSize. mergeFrom clamps
 * mode to 0–5, reads the payload into any existing instance, and stops on tag 0. EMPTY is the
 * shared zero-length default that ItemSet starts from.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Item extends EventConverter
{
    public static final Item[] EMPTY;
    private int mode;
    private Bundle2 payload;
    private long timestamp;

    public Item()
    {
        this.mode = 0;
        this.payload = null;
        this.timestamp = 0L;
    }

    @Override
    public void writeTo(final CodedOutput output) throws UnsupportedEncodingException, ParseException
    {
        output.writeInt32(1, this.mode);
        if (this.payload != null) output.writeMessage(2, this.payload);
        if (this.timestamp != 0L) output.writeInt64(3, this.timestamp);
    }

    @Override
    public int getSerializedSize()
    {
        int size = 0;
        // mode always counts, since writeTo writes it unconditionally.
        size += CodedOutput.computeInt32Size(1, this.mode);
        if (this.payload != null) size += CodedOutput.computeMessageSize(2, this.payload);
        if (this.timestamp != 0L) size += CodedOutput.computeInt64Size(3, this.timestamp);
        this.cachedSize = size;
        return size;
    }

    @Override
    public Item mergeFrom(final CodedInput input)
    {
        while (true)
        {
            final int tag = input.readTag();
            switch (tag)
            {
                case 0:
                    return this;

                case 8:
                    // Example: 5 is kept, while 6 becomes 0.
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
                    // A second field 2 reads into the same Bundle2 instead of replacing it.
                    if (this.payload == null) this.payload = new Bundle2();
                    input.readMessage(this.payload);
                    break;
                case 24:
                    // Tag 24 is field 3 as a varint, read as a 64-bit value.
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

    static
    {
        EMPTY = new Item[0];
    }
}
