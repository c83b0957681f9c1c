package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * Writes message fields into a byte array in the protobuf wire format: each field is a key
 * (field number << 3 | wire type) and a value, as a varint (type 0), a little-endian fixed 64 or
 * 32 bits (types 1 and 5) or a length-prefixed run of bytes (type 2: strings, bytes, messages).
 * The static compute methods count the bytes the writes take, so a message can size its buffer.
 */
public final class CodedOutput {
  private static final int WIRETYPE_VARINT = 0;
  private static final int WIRETYPE_FIXED64 = 1;
  private static final int WIRETYPE_LENGTH_DELIMITED = 2;
  private static final int WIRETYPE_FIXED32 = 5;

  private final byte[] buffer;
  private int position;

  CodedOutput(byte[] buffer) {
    this.buffer = buffer;
  }

  public static int computeTagSize(int fieldNumber) {
    return computeRawVarint32Size(fieldNumber << 3);
  }

  /** The size of value as an unsigned varint. */
  public static int computeRawVarint32Size(int value) {
    int size = 1;
    while ((value & ~0x7f) != 0) {
      value >>>= 7;
      size++;
    }
    return size;
  }

  private static int computeRawVarint64Size(long value) {
    int size = 1;
    while ((value & ~0x7fL) != 0) {
      value >>>= 7;
      size++;
    }
    return size;
  }

  /** A negative int32 is sign-extended to 64 bits, so it takes 10 bytes. */
  public static int computeInt32SizeNoTag(int value) {
    return value >= 0 ? computeRawVarint32Size(value) : 10;
  }

  public static int computeInt32Size(int fieldNumber, int value) {
    return computeTagSize(fieldNumber) + computeInt32SizeNoTag(value);
  }

  public static int computeInt64Size(int fieldNumber, long value) {
    return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
  }

  public static int computeUInt64Size(int fieldNumber, long value) {
    return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
  }

  public static int computeEnumSize(int fieldNumber, int value) {
    return computeInt32Size(fieldNumber, value);
  }

  public static int computeStringSizeNoTag(String value) {
    int length = value.getBytes(StandardCharsets.UTF_8).length;
    return computeRawVarint32Size(length) + length;
  }

  public static int computeStringSize(int fieldNumber, String value) {
    return computeTagSize(fieldNumber) + computeStringSizeNoTag(value);
  }

  public static int computeMessageSize(int fieldNumber, EventConverter value) {
    int size = value.getSerializedSize();
    return computeTagSize(fieldNumber) + computeRawVarint32Size(size) + size;
  }

  public void writeInt32(int fieldNumber, int value) {
    writeTag(fieldNumber, WIRETYPE_VARINT);
    writeRawVarint64(value);
  }

  public void writeInt64(int fieldNumber, long value) {
    writeTag(fieldNumber, WIRETYPE_VARINT);
    writeRawVarint64(value);
  }

  public void writeUInt64(int fieldNumber, long value) {
    writeTag(fieldNumber, WIRETYPE_VARINT);
    writeRawVarint64(value);
  }

  public void writeEnum(int fieldNumber, int value) {
    writeInt32(fieldNumber, value);
  }

  public void writeBool(int fieldNumber, boolean value) {
    writeTag(fieldNumber, WIRETYPE_VARINT);
    writeRawByte(value ? 1 : 0);
  }

  public void writeFloat(int fieldNumber, float value) {
    writeTag(fieldNumber, WIRETYPE_FIXED32);
    writeRawLittleEndian(Float.floatToIntBits(value), 4);
  }

  public void writeDouble(int fieldNumber, double value) {
    writeTag(fieldNumber, WIRETYPE_FIXED64);
    writeRawLittleEndian(Double.doubleToLongBits(value), 8);
  }

  public void writeString(int fieldNumber, String value) {
    writeBytes(fieldNumber, value.getBytes(StandardCharsets.UTF_8));
  }

  public void writeBytes(int fieldNumber, byte[] value) {
    writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
    writeRawVarint64(value.length);
    for (byte b : value) {
      writeRawByte(b);
    }
  }

  public void writeMessage(int fieldNumber, EventConverter value) {
    writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
    writeRawVarint64(value.getSerializedSize());
    try {
      value.writeTo(this);
    } catch (UnsupportedEncodingException e) {
      throw new ParseException("UTF-8 is not supported", e);
    }
  }

  private void writeTag(int fieldNumber, int wireType) {
    writeRawVarint64(fieldNumber << 3 | wireType);
  }

  /**
   * Seven bits a byte, low bits first, the high bit set on all but the last byte. Ints are
   * widened with their sign, so a negative int32 takes 10 bytes as protobuf asks.
   */
  private void writeRawVarint64(long value) {
    while ((value & ~0x7fL) != 0) {
      writeRawByte(((int) value & 0x7f) | 0x80);
      value >>>= 7;
    }
    writeRawByte((int) value);
  }

  private void writeRawLittleEndian(long value, int byteCount) {
    for (int i = 0; i < byteCount; i++) {
      writeRawByte((int) (value >>> (8 * i)));
    }
  }

  private void writeRawByte(int value) {
    if (position == buffer.length) {
      throw new ParseException("The message does not fit its buffer");
    }
    buffer[position++] = (byte) value;
  }
}
