/*
 * Encodes and decodes a record made of a label string in field 1 and up to three Point3D messages
 * in fields 2 to 4. Absent points stay null and are skipped on write. mergeFrom creates a Point3D
 * only when its field first appears and merges any later occurrence into it. writeTo and
 * getSerializedSize apply the same tests.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Segment extends EventConverter {
    private String label = "";
    private Point3D first = null;
    private Point3D second = null;
    private Point3D third = null;

    @Override
    public void writeTo(CodedOutput output) throws UnsupportedEncodingException, ParseException {
        // An empty label is omitted, matching the initial value.
        if (!this.label.equals("")) {
            output.writeString(1, this.label);
        }
        if (this.first != null) {
            output.writeMessage(2, this.first);
        }
        if (this.second != null) {
            output.writeMessage(3, this.second);
        }
        if (this.third != null) {
            output.writeMessage(4, this.third);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (!this.label.equals("")) {
            // Plain assignment is enough because size is still 0 here.
            size = 0 + CodedOutput.computeStringSize(1, this.label);
        }
        if (this.first != null) {
            size += CodedOutput.computeMessageSize(2, this.first);
        }
        if (this.second != null) {
            size += CodedOutput.computeMessageSize(3, this.second);
        }
        if (this.third != null) {
            size += CodedOutput.computeMessageSize(4, this.third);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public Segment mergeFrom(CodedInput input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;

                case 10:
                    this.label = input.readString();
                    continue;
                case 0x12:
                    // Reusing the existing Point3D makes repeated field-2 data merge. A coordinate
                    // present in the later copy overwrites the earlier one, while the other
                    // coordinates keep their earlier values.
                    if (this.first == null) {
                        this.first = new Point3D();
                    }
                    input.readMessage(this.first);
                    continue;
                case 0x1a:
                    if (this.second == null) {
                        this.second = new Point3D();
                    }
                    input.readMessage(this.second);
                    continue;
                case 0x22:
                    if (this.third == null) {
                        this.third = new Point3D();
                    }
                    input.readMessage(this.third);
                    continue;
            }
            // Unknown tags are skipped; a false result ends parsing.
            if (!ProtoUtil.skipUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
