/*
 * Looks up description strings by key from a string array resource, building a HashMap from its
 * pairs on the first lookup and reusing it afterwards. Lookups are synchronized, so the map is
 * built only once.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class ContentDescriptions
{
  public static ContentDescriptions instance;
  private Map descriptions = null;
  private final Context context;

  public ContentDescriptions(Context paramContext)
  {
    this.context = paramContext;
  }

  /**
   * When this call creates the instance it passes no Context, so that instance skips resource
   * loading and every lookup on it returns null.
   */
  public static synchronized ContentDescriptions getInstance()
  {
      if (instance == null)
          instance = new ContentDescriptions(null);
      return instance;
  }

  public final synchronized String getDescription(String paramString)
  {
    if (descriptions == null)
    {
      Context localContext = this.context;
      Map localMap = MapFactory.newHashMap();
      descriptions = localMap;
      if (localContext != null)
      {
        // Example: entries {"a", "b", "c", "d"} give a→b and c→d; an odd count throws.
        String[] arrayOfString = localContext.getResources().getStringArray(2131492865);
        if (arrayOfString.length % 2 != 0)
          throw new RuntimeException("Invalid length of default_content_decriptions");
        // The array holds key/description pairs.
        for (int i = 0; i + 1 < arrayOfString.length; i += 2)
          descriptions.put(arrayOfString[i], arrayOfString[(i + 1)]);
      }
    }
    return (String)descriptions.get(paramString);
  }
}
