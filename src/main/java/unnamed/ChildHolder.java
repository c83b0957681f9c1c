/*
 * Wraps one optional RequestHeader as field 1 of a protobuf-style message. writeTo and
 * getSerializedSize both skip the field while it is null, and mergeFrom fills it from tag 10.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class ChildHolder extends EventConverter
{
    private RequestHeader metadata;

    public ChildHolder()
    {
        this.metadata = null;
    }

    @Override
    public void writeTo(final CodedOutput output) throws UnsupportedEncodingException, ParseException
    {
        if (this.metadata != null) output.writeMessage(1, this.metadata);
    }

    @Override
    public int getSerializedSize()
    {
        int size = 0;
        if (this.metadata != null) size += CodedOutput.computeMessageSize(1, this.metadata);
        this.cachedSize = size;
        return size;
    }

    @Override
    public ChildHolder mergeFrom(final CodedInput input)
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
                    // Reuses an existing header, so a repeated field 1 reads into the same
                    // instance instead of replacing it.
                    if (this.metadata == null) this.metadata = new RequestHeader();
                    input.readMessage(this.metadata);
                    continue;
            }

            // Tags not matched above reach here, and parsing stops when skipping reports false.
            if (!ProtoUtil.skipUnknownField(input, tag)) return this;
        }
    }
}
