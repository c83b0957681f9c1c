package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers: the dictionary sync copies the server's reply into a byte buffer before it
 * parses the message in it.
 */
public final class StreamUtils {
  private StreamUtils() {
  }

  /** Copies everything left in input to output; closes neither. */
  public static void copy(InputStream input, OutputStream output) throws IOException {
    byte[] buffer = new byte[4096];
    int count;
    while ((count = input.read(buffer)) != -1) {
      output.write(buffer, 0, count);
    }
  }
}
