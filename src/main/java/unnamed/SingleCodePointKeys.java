package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseBooleanArray;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Set of code points that appear as the whole first label of a key in one layout.
 */
public final class SingleCodePointKeys {
  private static SingleCodePointKeys instance;
  private SparseBooleanArray supportedCodePoints = new SparseBooleanArray();

  public static synchronized SingleCodePointKeys getInstance(Context paramContext)
  {
      // Only the first caller's context is used to load the layout.
      if(instance == null)
          instance = new SingleCodePointKeys(paramContext, 2131034331);
      return instance;
  }

  /**
   * Only first labels of exactly one code point below 65536 are recorded. Keys with no labels,
   * longer labels and higher code points are skipped.
   */
  private SingleCodePointKeys(Context paramContext, int paramInt)
  {
    try {
        for (SoftKeyDef localSoftKeyDef : SoftKeyLoader.getInstance(paramContext).loadLayout(paramInt).softKeyDefs)
        {
            int j = localSoftKeyDef.labels.length;
            if(j > 0)
            {
                String str = (String)localSoftKeyDef.labels[0];
                int k;
                if(str.codePointCount(0, str.length()) == 1)
                {
                    k = ((String)localSoftKeyDef.labels[0]).codePointAt(0);
                    if(k < 65536)
                        supportedCodePoints.append(k, true);
                }
            }
        }
    } catch(XmlPullParserException localXmlPullParserException) {
        // The layout could not be loaded; keep whatever was collected.
    } catch(IOException localIOException) {
    } catch(Resources.NotFoundException localNotFoundException) {
    }
  }

  /**
   * Code points at or above 65536 always count as supported, since the constructor never records
   * them. Below that, only collected ones do.
   */
  public final boolean isSupported(int paramInt)
  {
    boolean bool2;
    if (paramInt >= 65536)
      bool2 = true;
    else {
    boolean bool = this.supportedCodePoints.get(paramInt);
    bool2 = false;
    if (bool)
      bool2 = true;
    }
    return bool2;
  }
}
