package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the data files of the handwriting recognizers once per process and keeps them, since a
 * recognizer is made anew on every activation of the handwriting IME.
 */
public final class RecognizerLoader {
  private static final RecognizerLoader INSTANCE = new RecognizerLoader();

  private final Map<String, byte[]> files = new HashMap<String, byte[]>();

  public static RecognizerLoader getInstance() {
    return INSTANCE;
  }

  /** Returns the content of the named file, read through the source the first time. */
  public synchronized byte[] load(RecognizerFileSource source, String name) throws IOException {
    byte[] content = files.get(name);
    if (content == null) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try (InputStream in = source.open(name)) {
        byte[] buffer = new byte[4096];
        for (int count; (count = in.read(buffer)) > 0; ) {
          bytes.write(buffer, 0, count);
        }
      }
      content = bytes.toByteArray();
      files.put(name, content);
    }
    return content;
  }
}
