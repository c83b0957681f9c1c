package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Base of the messages the dictionary sync and the log events exchange in the protobuf wire
 * format. A message writes its fields to a {@link CodedOutput}, counts its size and reads its
 * fields back from a {@link CodedInput}; this class turns whole messages into bytes and back.
 */
public abstract class EventConverter {
  /** The size the last getSerializedSize call counted, or -1 before any. */
  protected int cachedSize = -1;

  /** Counts the bytes writeTo writes, and keeps the count in cachedSize. */
  public int getSerializedSize() {
    cachedSize = computeSerializedSize();
    return cachedSize;
  }

  /** The size of the fields this class writes; a message without fields has none. */
  protected int computeSerializedSize() {
    return 0;
  }

  /** Writes the message's fields; a message without fields writes nothing. */
  public void writeTo(CodedOutput output) throws UnsupportedEncodingException, ParseException {
  }

  /** Reads fields until the input ends; a message without fields skips them all. */
  public EventConverter mergeFrom(CodedInput input) {
    while (true) {
      int tag = input.readTag();
      if (tag == 0 || !ProtoUtil.skipUnknownField(input, tag)) {
        return this;
      }
    }
  }

  /** The message in the wire format. */
  public static byte[] toBytes(EventConverter message) {
    byte[] bytes = new byte[message.getSerializedSize()];
    try {
      message.writeTo(new CodedOutput(bytes));
    } catch (UnsupportedEncodingException e) {
      throw new ParseException("UTF-8 is not supported", e);
    }
    return bytes;
  }

  /** Reads the fields in bytes into message and returns it. */
  public static EventConverter mergeFrom(EventConverter message, byte[] bytes) {
    CodedInput input = new CodedInput(bytes);
    message.mergeFrom(input);
    input.checkLastTagWas(0);
    return message;
  }
}
