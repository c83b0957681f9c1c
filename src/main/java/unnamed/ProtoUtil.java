package unnamed;

/**
 * Helpers the messages share: the empty arrays repeated fields start from, the lock guarding the
 * messages' shared empty arrays, counting a run of repeated fields and skipping unknown fields.
 */
public final class ProtoUtil {
  public static final int[] EMPTY_INT_ARRAY = new int[0];
  public static final float[] EMPTY_FLOAT_ARRAY = new float[0];
  public static final String[] EMPTY_STRING_ARRAY = new String[0];
  public static final byte[] EMPTY_BYTES = new byte[0];
  public static final Object LOCK = new Object();

  private ProtoUtil() {
  }

  /**
   * Counts the fields with this tag that follow one another, the one whose tag was just read
   * first, so that a repeated field's array grows once; the input is left where it was.
   */
  public static int getRepeatedFieldArrayLength(CodedInput input, int tag) {
    int start = input.getPosition();
    int count = 1;
    skipUnknownField(input, tag);
    while (input.readTag() == tag) {
      skipUnknownField(input, tag);
      count++;
    }
    input.rewindToPosition(start);
    return count;
  }

  /**
   * Skips the value of the field whose tag was just read. Returns false for an end-group tag,
   * which ends the group being read.
   */
  public static boolean skipUnknownField(CodedInput input, int tag) {
    switch (tag & 7) {
      case 0:
        input.readInt64();
        return true;
      case 1:
        input.skipRawBytes(8);
        return true;
      case 2:
        input.skipRawBytes(input.readRawVarint32());
        return true;
      case 3:
        int fieldTag;
        do {
          fieldTag = input.readTag();
        } while (fieldTag != 0 && skipUnknownField(input, fieldTag));
        input.checkLastTagWas((tag & ~7) | 4);
        return true;
      case 4:
        return false;
      case 5:
        input.skipRawBytes(4);
        return true;
      default:
        throw new ParseException("Invalid wire type");
    }
  }
}
