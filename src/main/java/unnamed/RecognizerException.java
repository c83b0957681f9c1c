package unnamed;

/** A handwriting recognizer failed to do what was asked. */
public class RecognizerException extends Exception {
  public RecognizerException(String message) {
    super(message);
  }
}
