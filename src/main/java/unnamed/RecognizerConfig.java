package unnamed;

/** What a handwriting recognizer is set up with. */
public final class RecognizerConfig {
  public String locale;
  public String dataPath;
  public int versionCode;
  public boolean enableCloud;
  public int maxResults;
}
