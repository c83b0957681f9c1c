/*
 * Serializes and parses a message made of a name string in field 1 and thirteen optional nested
 * messages in fields 2 to 14, using tagged protobuf-style encoding through CodedOutput and
 * CodedInput. writeTo and getSerializedSize test the same presence conditions in the same field
 * order, so the computed size matches the bytes written. mergeFrom reads tags until it sees 0 or
 * an unknown field it cannot skip. Nested messages are created on first sight and reused
 * afterwards, so repeated occurrences merge into one object.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Document extends EventConverter {
    /**
     * The empty string is the initial value; an empty name is neither written nor counted, so it
     * reads back as empty.
     */
    private String name = "";
    /**
     * Each nested field stays null until assigned or until mergeFrom meets its tag; null means
     * absent, and absent fields produce no bytes.
     */
    public StringList meta = null;
    private StringList info = null;
    public EntryList config = null;
    public EntryList options = null;
    private StringList schema = null;
    private Note index = null;
    private StringList layout = null;
    private StringList detail = null;
    public RenderOptions extra = null;
    private StringList notes = null;
    private LayerList summary = null;
    private TokenizerOptions settings = null;
    private StringList trailer = null;

    /**
     * Fields are emitted in ascending field-number order. Each condition here has a twin in
     * getSerializedSize, and a field added to one method must be added to the other, or the
     * computed size stops matching the output.
     */
    @Override
    public void writeTo(CodedOutput output) throws UnsupportedEncodingException, ParseException {
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.meta != null) {
            output.writeMessage(2, this.meta);
        }
        if (this.info != null) {
            output.writeMessage(3, this.info);
        }
        if (this.config != null) {
            output.writeMessage(4, this.config);
        }
        if (this.options != null) {
            output.writeMessage(5, this.options);
        }
        if (this.schema != null) {
            output.writeMessage(6, this.schema);
        }
        if (this.index != null) {
            output.writeMessage(7, this.index);
        }
        if (this.layout != null) {
            output.writeMessage(8, this.layout);
        }
        if (this.detail != null) {
            output.writeMessage(9, this.detail);
        }
        if (this.extra != null) {
            output.writeMessage(10, this.extra);
        }
        if (this.notes != null) {
            output.writeMessage(11, this.notes);
        }
        if (this.summary != null) {
            output.writeMessage(12, this.summary);
        }
        if (this.settings != null) {
            output.writeMessage(13, this.settings);
        }
        if (this.trailer != null) {
            output.writeMessage(14, this.trailer);
        }
    }

    /**
     * Sums the encoded size of each present field, stores the total in the inherited cachedSize
     * field and returns it. An instance with every field at its initial value has size 0.
     */
    @Override
    public int getSerializedSize() {
        int n = 0;
        if (!this.name.equals("")) {
            // Plain assignment is enough because n is still 0 at this point.
            n = 0 + CodedOutput.computeStringSize(1, this.name);
        }
        if (this.meta != null) {
            n += CodedOutput.computeMessageSize(2, this.meta);
        }
        if (this.info != null) {
            n += CodedOutput.computeMessageSize(3, this.info);
        }
        if (this.config != null) {
            n += CodedOutput.computeMessageSize(4, this.config);
        }
        if (this.options != null) {
            n += CodedOutput.computeMessageSize(5, this.options);
        }
        if (this.schema != null) {
            n += CodedOutput.computeMessageSize(6, this.schema);
        }
        if (this.index != null) {
            n += CodedOutput.computeMessageSize(7, this.index);
        }
        if (this.layout != null) {
            n += CodedOutput.computeMessageSize(8, this.layout);
        }
        if (this.detail != null) {
            n += CodedOutput.computeMessageSize(9, this.detail);
        }
        if (this.extra != null) {
            n += CodedOutput.computeMessageSize(10, this.extra);
        }
        if (this.notes != null) {
            n += CodedOutput.computeMessageSize(11, this.notes);
        }
        if (this.summary != null) {
            n += CodedOutput.computeMessageSize(12, this.summary);
        }
        if (this.settings != null) {
            n += CodedOutput.computeMessageSize(13, this.settings);
        }
        if (this.trailer != null) {
            n += CodedOutput.computeMessageSize(14, this.trailer);
        }
        this.cachedSize = n;
        return n;
    }

    /**
     * Each tag is the field number shifted left three bits, combined with the wire type. So 10 is
     * field 1 and 0x12 is field 2, up to 0x72 for field 14, all with wire type 2
     * (length-delimited).
     */
    @Override
    public Document mergeFrom(CodedInput input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;

                case 10:
                    // A repeated name field overwrites the earlier one, so the last value read
                    // wins.
                    this.name = input.readString();
                    continue;
                case 0x12:
                    // An existing nested instance is reused, so a second occurrence of field 2
                    // merges into the same object instead of replacing it. The same holds for
                    // every nested case below.
                    if (this.meta == null) {
                        this.meta = new StringList();
                    }
                    input.readMessage(this.meta);
                    continue;
                case 0x1a:
                    if (this.info == null) {
                        this.info = new StringList();
                    }
                    input.readMessage(this.info);
                    continue;
                case 0x22:
                    if (this.config == null) {
                        this.config = new EntryList();
                    }
                    input.readMessage(this.config);
                    continue;
                case 0x2a:
                    if (this.options == null) {
                        this.options = new EntryList();
                    }
                    input.readMessage(this.options);
                    continue;
                case 50:
                    if (this.schema == null) {
                        this.schema = new StringList();
                    }
                    input.readMessage(this.schema);
                    continue;
                case 0x3a:
                    if (this.index == null) {
                        this.index = new Note();
                    }
                    input.readMessage(this.index);
                    continue;
                case 0x42:
                    if (this.layout == null) {
                        this.layout = new StringList();
                    }
                    input.readMessage(this.layout);
                    continue;
                case 0x4a:
                    if (this.detail == null) {
                        this.detail = new StringList();
                    }
                    input.readMessage(this.detail);
                    continue;
                case 0x52:
                    if (this.extra == null) {
                        this.extra = new RenderOptions();
                    }
                    input.readMessage(this.extra);
                    continue;
                case 90:
                    if (this.notes == null) {
                        this.notes = new StringList();
                    }
                    input.readMessage(this.notes);
                    continue;
                case 0x62:
                    if (this.summary == null) {
                        this.summary = new LayerList();
                    }
                    input.readMessage(this.summary);
                    continue;
                case 0x6a:
                    if (this.settings == null) {
                        this.settings = new TokenizerOptions();
                    }
                    input.readMessage(this.settings);
                    continue;
                case 0x72:
                    if (this.trailer == null) {
                        this.trailer = new StringList();
                    }
                    input.readMessage(this.trailer);
                    continue;
            }
            // Unlisted tags land here, including a known field number arriving with another wire
            // type. A false result ends parsing and returns what has been merged so far.
            if (!ProtoUtil.skipUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
