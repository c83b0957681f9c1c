/*
 * Encodes a single mode enum as field 1, which is written and counted on every call, even when 0.
 * On read, values 0–5 are kept and any other value becomes 0. Unknown tags are skipped until tag 0
 * arrives or skipping reports false.
 */
package unnamed;

public final class ModeFlag extends EventConverter
{
    private int mode;

    public ModeFlag()
    {
        this.mode = 0;
    }

    @Override
    public void writeTo(final CodedOutput output) throws ParseException
    {
        output.writeInt32(1, this.mode);
    }

    @Override
    public int getSerializedSize()
    {
        // The size has a single term because writeTo has no default-skip test for mode.
        int size = CodedOutput.computeInt32Size(1, this.mode) + 0;
        this.cachedSize = size;
        return size;
    }

    @Override
    public ModeFlag mergeFrom(final CodedInput input)
    {
        while (true)
        {
            final int tag = input.readTag();
            switch (tag)
            {
                case 0:
                    return this;

                case 8:
                    // Example: a wire value of 2 sets mode to 2, while 8 sets it to 0.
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
