/*
 * Wraps an optional RequestHeader with a title and a description, and converts them to and from
 * the tagged wire format as fields 1 to 3. Null and empty fields are left off, so an all-default
 * Summary produces zero bytes. mergeFrom reads the fields back from tags 10, 18 and 26.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Summary extends EventConverter {

    /**
     * All fields are private and this class has no setters, so only mergeFrom can populate them.
     */
    private RequestHeader record = null;
    private String title = "";
    private String description = "";

    @Override
    public void writeTo(CodedOutput out) throws UnsupportedEncodingException, ParseException {
        if (record != null) {
            out.writeMessage(1, record);
        }
        if (!title.equals("")) {
            out.writeString(2, title);
        }
        if (!description.equals("")) {
            out.writeString(3, description);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (record != null) {
            size += CodedOutput.computeMessageSize(1, record);
        }
        if (!title.equals("")) {
            size += CodedOutput.computeStringSize(2, title);
        }
        if (!description.equals("")) {
            size += CodedOutput.computeStringSize(3, description);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public Summary mergeFrom(CodedInput in) {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A header already present is merged into rather than replaced when field 1
                    // repeats.
                    if (record == null) {
                        record = new RequestHeader();
                    }
                    in.readMessage(record);
                    break;

                case 18:
                    title = in.readString();
                    break;

                case 26:
                    description = in.readString();
                    break;

                default:
                    if (!ProtoUtil.skipUnknownField(in, tag)) {
                        return this;
                    }
                    break;

            }
        }
    }
}
