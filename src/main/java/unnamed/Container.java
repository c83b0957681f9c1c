/*
 * Serializes a four-field record (string title, int count, boolean active, nested FloatRecord) in
 * protobuf wire form, emitting each field only when it differs from its default of empty, zero,
 * false or null. getSerializedSize follows the same skip rules as writeTo, so the two stay in
 * step, and it records the total in cachedSize. mergeFrom reads tags until tag 0 and overwrites
 * scalars with the last value seen.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Container extends EventConverter
{
    private String title;
    private int count;
    private boolean active;
    private FloatRecord record;

    public Container()
    {
        this.title = "";
        this.count = 0;
        this.active = false;
        this.record = null;
    }

    @Override
    public void writeTo(final CodedOutput output) throws UnsupportedEncodingException, ParseException
    {
        if (!this.title.equals("")) output.writeString(1, this.title);
        if (this.count != 0) output.writeInt32(2, this.count);
        if (this.active) output.writeBool(3, this.active);
        if (this.record != null) output.writeMessage(4, this.record);
    }

    @Override
    public int getSerializedSize()
    {
        int size = 0;
        if (!this.title.equals("")) size += CodedOutput.computeStringSize(1, this.title);
        if (this.count != 0) size += CodedOutput.computeInt32Size(2, this.count);
        // tag plus a single byte for the boolean
        if (this.active) size += CodedOutput.computeTagSize(3) + 1;
        if (this.record != null) size += CodedOutput.computeMessageSize(4, this.record);
        this.cachedSize = size;
        return size;
    }

    @Override
    public Container mergeFrom(final CodedInput input)
    {
        while (true)
        {
            final int tag = input.readTag();
            // Each tag is the field number shifted left three bits plus the wire type: 10 is field
            // 1 length-delimited, 16 and 24 are fields 2 and 3 as varints, and 34 is field 4
            // length-delimited.
            switch (tag)
            {
                case 0:
                    return this;
                case 10:
                    this.title = input.readString();
                    break;
                case 16:
                    this.count = input.readInt32();
                    break;
                case 24:
                    this.active = input.readBool();
                    break;
                case 34:
                    // An existing record is read into rather than replaced.
                    if (this.record == null) this.record = new FloatRecord();
                    input.readMessage(this.record);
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
