package unnamed;

/**
 * Raised by the message codec when bytes do not hold a well-formed message (truncated input, a
 * malformed varint, a negative length, an unknown wire type) or when a message does not fit the
 * buffer it is written to. Unchecked, because the messages' mergeFrom methods declare no
 * exceptions.
 */
public class ParseException extends RuntimeException {
  public ParseException(String message) {
    super(message);
  }

  public ParseException(String message, Throwable cause) {
    super(message, cause);
  }
}
