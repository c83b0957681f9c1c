/*
 * Holds a nested RequestHeader and three strings and converts them to and from the tagged wire
 * format. writeTo emits fields 1 to 4 in order, getSerializedSize sums the same fields under the
 * same tests, and mergeFrom fills them from tags 10, 18, 26 and 34.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Each field is left off the wire at its default, null or empty string. An all-default DeleteRequest
 * serializes to zero bytes.
 */
public final class DeleteRequest extends EventConverter {

    public RequestHeader content = null;
    /**
     * The string fields must stay non-null, since writeTo and getSerializedSize call equals on
     * them directly.
     */
    public String title = "";
    public String description = "";
    public String url = "";

    @Override
    public void writeTo(CodedOutput out) throws UnsupportedEncodingException, ParseException {
        if (content != null) {
            out.writeMessage(1, content);
        }
        if (!title.equals("")) {
            out.writeString(2, title);
        }
        if (!description.equals("")) {
            out.writeString(3, description);
        }
        if (!url.equals("")) {
            out.writeString(4, url);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (content != null) {
            size += CodedOutput.computeMessageSize(1, content);
        }
        if (!title.equals("")) {
            size += CodedOutput.computeStringSize(2, title);
        }
        if (!description.equals("")) {
            size += CodedOutput.computeStringSize(3, description);
        }
        if (!url.equals("")) {
            size += CodedOutput.computeStringSize(4, url);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public DeleteRequest mergeFrom(CodedInput in) {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing header is reused, so a second occurrence of field 1 is read into
                    // the same object instead of replacing it.
                    if (content == null) {
                        content = new RequestHeader();
                    }
                    in.readMessage(content);
                    break;

                case 18:
                    // Each string keeps only the last value read when its tag repeats.
                    title = in.readString();
                    break;

                case 26:
                    description = in.readString();
                    break;

                case 34:
                    url = in.readString();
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
