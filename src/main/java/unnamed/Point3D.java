/*
 * Encodes and decodes three float coordinates as fixed32 fields 1 to 3, writing only the
 * coordinates that are not zero. An absent coordinate reads back as 0.0F, its initial value.
 */
package unnamed;

public final class Point3D extends EventConverter {
    private float x = 0.0F;
    private float y = 0.0F;
    private float z = 0.0F;

    @Override
    public void writeTo(CodedOutput output) throws ParseException {
        // In Java, -0.0F != 0.0F is false, so negative zero is also omitted and reads back as
        // 0.0F.
        if (this.x != 0.0F) {
            output.writeFloat(1, this.x);
        }
        if (this.y != 0.0F) {
            output.writeFloat(2, this.y);
        }
        if (this.z != 0.0F) {
            output.writeFloat(3, this.z);
        }
    }

    @Override
    public int getSerializedSize() {
        int n = 0;
        if (this.x != 0.0F) {
            // Each present coordinate adds 5 bytes, so a point with all three set is 15 bytes.
            n = 0 + CodedOutput.computeTagSize(1) + 4;
        }
        if (this.y != 0.0F) {
            n += CodedOutput.computeTagSize(2) + 4;
        }
        if (this.z != 0.0F) {
            n += CodedOutput.computeTagSize(3) + 4;
        }
        this.cachedSize = n;
        return n;
    }

    @Override
    public Point3D mergeFrom(CodedInput input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;

                // 13, 0x15 and 0x1d are fields 1, 2 and 3 with wire type 5.
                case 13:
                    this.x = input.readFloat();
                    continue;
                case 0x15:
                    this.y = input.readFloat();
                    continue;
                case 0x1d:
                    this.z = input.readFloat();
                    continue;
            }
            if (!ProtoUtil.skipUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
