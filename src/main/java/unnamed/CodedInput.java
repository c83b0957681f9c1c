package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Reads message fields from a byte array in the protobuf wire format that {@link CodedOutput}
 * writes. A message reads tags until readTag gives 0 (the end of the input or of the sub-message
 * being read) and reads each value with the read method of its field's type. Bad input raises
 * {@link ParseException}.
 */
public final class CodedInput {
  private final byte[] buffer;
  private int position;
  /** The end of the message being read: the buffer's end, or a sub-message's. */
  private int limit;
  private int lastTag;

  CodedInput(byte[] buffer) {
    this.buffer = buffer;
    this.limit = buffer.length;
  }

  /** The next field's key (field number << 3 | wire type), or 0 at the end of the message. */
  public int readTag() {
    lastTag = position == limit ? 0 : readRawVarint32();
    return lastTag;
  }

  void checkLastTagWas(int tag) {
    if (lastTag != tag) {
      throw new ParseException("The message ends with an unmatched end-group tag");
    }
  }

  public int readInt32() {
    return (int) readRawVarint64();
  }

  public long readInt64() {
    return readRawVarint64();
  }

  public long readUInt64() {
    return readRawVarint64();
  }

  public int readEnum() {
    return readInt32();
  }

  public boolean readBool() {
    return readRawVarint64() != 0;
  }

  public float readFloat() {
    return Float.intBitsToFloat((int) readRawLittleEndian(4));
  }

  public double readDouble() {
    return Double.longBitsToDouble(readRawLittleEndian(8));
  }

  public String readString() {
    return new String(readBytes(), StandardCharsets.UTF_8);
  }

  public byte[] readBytes() {
    int length = readRawVarint32();
    if (length < 0) {
      throw new ParseException("Negative length");
    }
    byte[] bytes = new byte[length];
    for (int i = 0; i < length; i++) {
      bytes[i] = readRawByte();
    }
    return bytes;
  }

  /** Reads a length-prefixed sub-message into message. */
  public void readMessage(EventConverter message) {
    int length = readRawVarint32();
    if (length < 0) {
      throw new ParseException("Negative length");
    }
    if (length > limit - position) {
      throw new ParseException("Truncated message");
    }
    int oldLimit = limit;
    limit = position + length;
    message.mergeFrom(this);
    checkLastTagWas(0);
    limit = oldLimit;
  }

  int getPosition() {
    return position;
  }

  void rewindToPosition(int position) {
    this.position = position;
  }

  void skipRawBytes(int count) {
    if (count < 0 || count > limit - position) {
      throw new ParseException("Truncated message");
    }
    position += count;
  }

  int readRawVarint32() {
    return (int) readRawVarint64();
  }

  private long readRawVarint64() {
    long result = 0;
    for (int shift = 0; shift < 64; shift += 7) {
      byte b = readRawByte();
      result |= (long) (b & 0x7f) << shift;
      if ((b & 0x80) == 0) {
        return result;
      }
    }
    throw new ParseException("Malformed varint");
  }

  private long readRawLittleEndian(int byteCount) {
    long result = 0;
    for (int i = 0; i < byteCount; i++) {
      result |= (long) (readRawByte() & 0xff) << (8 * i);
    }
    return result;
  }

  private byte readRawByte() {
    if (position == limit) {
      throw new ParseException("Truncated message");
    }
    return buffer[position++];
  }
}
