/*
 * Writes and reads a message of tagged sub-messages. writeTo emits each non-null field, and
 * getSerializedSize sums the sizes of the same fields and stores the total in the inherited
 * cachedSize. mergeFrom loops over incoming tags and fills the matching fields. mergeFrom adds to
 * whatever the object already holds instead of clearing it, so a field absent from the input keeps
 * its earlier value. With every field null, nothing is written and the size is 0.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Holds seven optional sub-messages under field numbers 1 to 5, 7 and 8. Field 6 has no case, so
 * it is skipped when read.
 */
public final class SyncResponseBody extends EventConverter {
    /**
     * Only mergeFrom assigns the four private sub-messages, so they can hold only parsed input.
     * download, upload and delete are public and can also be set directly before writing.
     */
    private ItemSet cpu = null;
    private ItemList memory = null;
    private ModeFlag disk = null;
    public DownloadResponse download = null;
    public UploadResponse upload = null;
    public DeleteResponse delete = null;
    private Window2 power = null;

    @Override
    public void writeTo(final CodedOutput output)
            throws UnsupportedEncodingException, ParseException {
        // The field order and null checks here must match getSerializedSize exactly. Otherwise the
        // cached size and the written bytes diverge.
        if (cpu != null) {
            // Fields go out in ascending number: 1 to 5, then 7 and 8.
            output.writeMessage(1, cpu);
        }
        if (memory != null) {
            output.writeMessage(2, memory);
        }
        if (disk != null) {
            output.writeMessage(3, disk);
        }
        if (download != null) {
            output.writeMessage(4, download);
        }
        if (upload != null) {
            output.writeMessage(5, upload);
        }
        if (delete != null) {
            output.writeMessage(7, delete);
        }
        if (power != null) {
            output.writeMessage(8, power);
        }
    }

    @Override
    public int getSerializedSize() {
        int size;
        size = 0;
        if (cpu != null) {
            size += CodedOutput.computeMessageSize(1, cpu);
        }
        if (memory != null) {
            size += CodedOutput.computeMessageSize(2, memory);
        }
        if (disk != null) {
            size += CodedOutput.computeMessageSize(3, disk);
        }
        if (download != null) {
            size += CodedOutput.computeMessageSize(4, download);
        }
        if (upload != null) {
            size += CodedOutput.computeMessageSize(5, upload);
        }
        if (delete != null) {
            size += CodedOutput.computeMessageSize(7, delete);
        }
        if (power != null) {
            size += CodedOutput.computeMessageSize(8, power);
        }
        // Every call recomputes from all fields and overwrites cachedSize. If a field changes
        // later, cachedSize keeps the old total until this runs again.
        cachedSize = size;
        return size;
    }

    @Override
    public SyncResponseBody mergeFrom(final CodedInput input) {
        // The loop exits only through a return, on tag 0 or when a skip fails. Each handled field
        // reads its whole sub-message before the next readTag.
        while (true) {
            final int tag = input.readTag();
            // Case labels encode the field number and wire type 2, for example 66 = 8 << 3 | 2 for
            // power.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // When skipping an unknown field fails, parsing stops and returns what was
                    // read so far.
                    if (!ProtoUtil.skipUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing sub-message is reused, so a field seen twice is merged rather
                    // than overwritten.
                    if (cpu == null) {
                        cpu = new ItemSet();
                    }
                    input.readMessage(cpu);
                    break;
                }
                // 18 = 2 << 3 | 2 for memory. A field-2 entry with another wire type, such as tag
                // 16, matches no case and is skipped through the default branch.
                case 18: {
                    if (memory == null) {
                        memory = new ItemList();
                    }
                    input.readMessage(memory);
                    break;
                }
                case 26: {
                    if (disk == null) {
                        disk = new ModeFlag();
                    }
                    input.readMessage(disk);
                    break;
                }
                case 34: {
                    if (download == null) {
                        download = new DownloadResponse();
                    }
                    input.readMessage(download);
                    break;
                }
                case 42: {
                    if (upload == null) {
                        upload = new UploadResponse();
                    }
                    input.readMessage(upload);
                    break;
                }
                case 58: {
                    if (delete == null) {
                        delete = new DeleteResponse();
                    }
                    input.readMessage(delete);
                    break;
                }
                case 66: {
                    if (power == null) {
                        power = new Window2();
                    }
                    input.readMessage(power);
                    break;
                }
            }
        }
    }
}
