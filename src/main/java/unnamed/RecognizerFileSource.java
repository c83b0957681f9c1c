package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Opens the data files of a handwriting recognizer: a file under the base path if there is one,
 * else the file the program ships on its class path.
 */
public final class RecognizerFileSource {
  private final String basePath;

  public RecognizerFileSource(String basePath) {
    this.basePath = basePath;
  }

  public InputStream open(String name) throws FileNotFoundException {
    File file = new File(basePath + name);
    if (file.isFile()) {
      return new FileInputStream(file);
    }
    InputStream stream = RecognizerFileSource.class.getClassLoader().getResourceAsStream(name);
    if (stream == null) {
      throw new FileNotFoundException(name);
    }
    return stream;
  }
}
