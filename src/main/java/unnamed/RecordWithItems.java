/*
 * Encodes an optional RequestHeader (field 1), a name string written even when empty (field 2) and
 * a repeated list of Bundle2 messages (field 3). writeTo and getSerializedSize skip a null header,
 * a null array and null slots in the same way, so the counted size matches what is written.
 * mergeFrom merges into an existing header, overwrites name, and appends each run of field-3
 * messages to the payloads already held.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class RecordWithItems extends EventConverter
{
    private RequestHeader metadata;
    private String name;
    private Bundle2[] payloads;

    public RecordWithItems()
    {
        this.metadata = null;
        this.name = "";
        // Starts from the shared empty Bundle2 array, so nothing is written under field 3 until
        // payloads are read.
        this.payloads = Bundle2.EMPTY;
    }

    @Override
    public void writeTo(final CodedOutput output) throws UnsupportedEncodingException, ParseException
    {
        if (this.metadata != null) output.writeMessage(1, this.metadata);
        output.writeString(2, this.name);
        if (this.payloads != null)
        {
            for (final Bundle2 element : this.payloads)
            {
                if (element != null) output.writeMessage(3, element);
            }
        }
    }

    @Override
    public int getSerializedSize()
    {
        int size = 0;
        if (this.metadata != null) size += CodedOutput.computeMessageSize(1, this.metadata);
        size += CodedOutput.computeStringSize(2, this.name);
        if (this.payloads != null)
        {
            for (final Bundle2 element : this.payloads)
            {
                if (element != null) size += CodedOutput.computeMessageSize(3, element);
            }
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public RecordWithItems mergeFrom(final CodedInput input)
    {
        while (true)
        {
            final int tag = input.readTag();
            switch (tag)
            {
                case 0:
                    return this;
                case 10:
                    if (this.metadata == null) this.metadata = new RequestHeader();
                    input.readMessage(this.metadata);
                    break;
                case 18:
                    this.name = input.readString();
                    break;
                case 26:
                    // Reached on the first field-3 tag of a run; arrayLength sets how far the
                    // array grows for that run.
                    final int arrayLength = ProtoUtil.getRepeatedFieldArrayLength(input, 26);
                    final int oldLength = (this.payloads == null) ? 0 : this.payloads.length;
                    // Example: with 1 payload held and arrayLength 3, the new array has 4 slots;
                    // the old payload stays at index 0, and indices 1–3 are filled from input.
                    final Bundle2[] newArray = new Bundle2[oldLength + arrayLength];
                    if (this.payloads != null)
                    {
                        System.arraycopy(this.payloads, 0, newArray, 0, oldLength);
                    }
                    this.payloads = newArray;
                    int index = oldLength;
                    for (; index < this.payloads.length - 1; ++index)
                    {
                        this.payloads[index] = new Bundle2();
                        input.readMessage(this.payloads[index]);
                        // Consumes the field-3 tag that precedes the next message of the run.
                        input.readTag();
                    }
                    this.payloads[index] = new Bundle2();
                    // Leaves the tag after the run for the outer loop.
                    input.readMessage(this.payloads[index]);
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
