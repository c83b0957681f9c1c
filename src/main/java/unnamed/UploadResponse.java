/*
 * Wraps one optional ErrorInfo message, held in the public settings field, as field 1. writeTo and
 * getSerializedSize skip it while null, and mergeFrom reads it from tag 10.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class UploadResponse extends EventConverter
{
    public ErrorInfo settings;

    public UploadResponse()
    {
        this.settings = null;
    }

    @Override
    public void writeTo(final CodedOutput output) throws UnsupportedEncodingException, ParseException
    {
        if (this.settings != null) output.writeMessage(1, this.settings);
    }

    @Override
    public int getSerializedSize()
    {
        int size = 0;
        if (this.settings != null) size += CodedOutput.computeMessageSize(1, this.settings);
        this.cachedSize = size;
        return size;
    }

    @Override
    public UploadResponse mergeFrom(final CodedInput input)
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
                    // An existing settings object is read into rather than replaced by a new one.
                    if (this.settings == null) this.settings = new ErrorInfo();
                    input.readMessage(this.settings);
                    continue;
            }

            // Any tag other than 0 or 10 falls through to here, and parsing ends when skipping
            // reports false.
            if (!ProtoUtil.skipUnknownField(input, tag)) return this;
        }
    }
}
