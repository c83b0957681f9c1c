package unnamed;

/** The loader and the configuration a recognizer is set up with. */
public final class RecognizerSetup {
  public final RecognizerLoader loader;
  public final RecognizerConfig config;

  public RecognizerSetup(RecognizerLoader loader, RecognizerConfig config) {
    this.loader = loader;
    this.config = config;
  }
}
