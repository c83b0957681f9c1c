package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Holds seven optional sub-messages under field numbers 1 to 5, 7 and 8. Number 6 is unused, so an
 * incoming field 6 reaches the default branch and is skipped.
 */
public final class SyncRequestBody extends EventConverter {
    private LabeledList hardware = null;
    private RecordWithItems network = null;
    private ChildHolder software = null;
    public DownloadRequest download = null;
    public UploadRequest upload = null;
    public DeleteRequest delete = null;
    private Summary battery = null;

    @Override
    public void writeTo(final CodedOutput output)
            throws UnsupportedEncodingException, ParseException {
        // Each sub-message is written only when set. writeTo and getSerializedSize must test the
        // same fields in the same way, or the computed size will not match the bytes written.
        if (hardware != null) {
            output.writeMessage(1, hardware);
        }
        if (network != null) {
            output.writeMessage(2, network);
        }
        if (software != null) {
            output.writeMessage(3, software);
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
        if (battery != null) {
            output.writeMessage(8, battery);
        }
    }

    @Override
    public int getSerializedSize() {
        int size;
        size = 0;
        if (hardware != null) {
            size += CodedOutput.computeMessageSize(1, hardware);
        }
        if (network != null) {
            size += CodedOutput.computeMessageSize(2, network);
        }
        if (software != null) {
            size += CodedOutput.computeMessageSize(3, software);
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
        if (battery != null) {
            size += CodedOutput.computeMessageSize(8, battery);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public SyncRequestBody mergeFrom(final CodedInput input) {
        while (true) {
            final int tag = input.readTag();
            // Each case is a field number shifted left three bits plus wire type 2, for example 58
            // = 7 << 3 | 2 for delete.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // An unknown field is skipped, and parsing ends when the skip fails.
                    if (!ProtoUtil.skipUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A sub-message is created the first time its field appears. Later occurrences
                    // of that field merge into the same instance, so a repeated field never
                    // discards earlier values.
                    if (hardware == null) {
                        hardware = new LabeledList();
                    }
                    input.readMessage(hardware);
                    break;
                }
                case 18: {
                    if (network == null) {
                        network = new RecordWithItems();
                    }
                    input.readMessage(network);
                    break;
                }
                case 26: {
                    if (software == null) {
                        software = new ChildHolder();
                    }
                    input.readMessage(software);
                    break;
                }
                case 34: {
                    if (download == null) {
                        download = new DownloadRequest();
                    }
                    input.readMessage(download);
                    break;
                }
                case 42: {
                    if (upload == null) {
                        upload = new UploadRequest();
                    }
                    input.readMessage(upload);
                    break;
                }
                case 58: {
                    if (delete == null) {
                        delete = new DeleteRequest();
                    }
                    input.readMessage(delete);
                    break;
                }
                case 66: {
                    if (battery == null) {
                        battery = new Summary();
                    }
                    input.readMessage(battery);
                    break;
                }
            }
        }
    }
}
