/*
 * Collects the characters from one keyboard layout resource whose keys have a single-code-point
 * first label, and answers whether a code point is covered. It is a lazy singleton built with the
 * first caller's Context, and loading happens once, in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseBooleanArray;

import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class SingleCodePointKeys {
  private static SingleCodePointKeys instance;
  private SparseBooleanArray supportedCodePoints = new SparseBooleanArray();

  public static synchronized SingleCodePointKeys getInstance(Context context)
  {
      if(instance == null)
          instance = new SingleCodePointKeys(context, 2131034331);
      return instance;
  }

  private SingleCodePointKeys(Context context, int layoutResId)
  {
    try {
        for (SoftKeyDef softKeyDef : SoftKeyLoader.getInstance(context).loadLayout(layoutResId).softKeyDefs)
        {
            int labelCount = softKeyDef.labels.length;
            // Keys without labels are skipped; only labels[0] is examined.
            if(labelCount > 0)
            {
                String firstLabel = (String)softKeyDef.labels[0];
                int codePoint;
                if(firstLabel.codePointCount(0, firstLabel.length()) == 1)
                {
                    codePoint = ((String)softKeyDef.labels[0]).codePointAt(0);
                    // Only code points below 65536 are stored: a label "a" stores 97, while a
                    // single-code-point label above that range is not stored.
                    if(codePoint < Character.MIN_SUPPLEMENTARY_CODE_POINT)
                        supportedCodePoints.append(codePoint, true);
                }
            }
        }
    } catch(XmlPullParserException e) {
        // The layout could not be loaded; keep whatever was collected.
    } catch(IOException e) {
    } catch(Resources.NotFoundException e) {
    }
  }

  public final boolean isSupported(int codePoint)
  {
    boolean supported;
    // Code points from 65536 up are never recorded, so they count as supported regardless of the
    // layout; lower ones need a collected key.
    if (codePoint >= Character.MIN_SUPPLEMENTARY_CODE_POINT)
      supported = true;
    else {
    boolean collected = this.supportedCodePoints.get(codePoint);
    supported = false;
    if (collected)
      supported = true;
    }
    return supported;
  }
}
