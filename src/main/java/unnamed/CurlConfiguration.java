package unnamed;

/**
 * Holds a tag and a level for {@link android.util.Log} to use when logging the cURL command.
 */
public final class CurlConfiguration {
    /**
     * Log priority passed to both Log.isLoggable and Log.println.
     */
    public int level;
    public String tag;
}
