/*
 * Loads soft key layouts from XML resources, one loader per Context, and caches each parsed layout
 * by resource id. On a cache miss it opens the resource and lets SoftKeyNodeHandler parse it and
 * store the result in the cache. It then reads the cache back.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.apps.inputmethod.libs.framework.core.KeyBasedInstanceContainer;
import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class SoftKeyLoader {
    final SparseArray cache;
    final Context context;

    private static final KeyBasedInstanceContainer instances = new KeyBasedInstanceContainer(new SoftKeyLoaderCreator());

    public static SoftKeyLoader getInstance(Context context) {
        return (SoftKeyLoader) instances.get(context);
    }

    public synchronized SoftKeyLayout loadLayout(int layoutId) throws XmlPullParserException, IOException {
        SoftKeyLayout layout = (SoftKeyLayout) cache.get(layoutId);
        if(layout == null) {
            SimpleXmlParser parser = SimpleXmlParser.open(context, layoutId);
            try {
                SoftKeyBuilder builder = new SoftKeyBuilder();
                SoftKeyNodeHandler handler = new SoftKeyNodeHandler(this, builder, layoutId);

                parser.parse(handler);
            } finally {
                parser.close();
            }
            // The handler, not this method, writes the cache, so the layout is read again after
            // parsing; if nothing was stored, null is returned.
            layout = (SoftKeyLayout) cache.get(layoutId);
        }
        return layout;
    }

    public void clear() {
        cache.clear();
    }

    private SoftKeyLoader(Context context) {
        cache = new SparseArray();
        this.context = context;
    }

    /**
     * Package-visible route to the private constructor for SoftKeyLoaderCreator; the byte is
     * ignored.
     */
    SoftKeyLoader(Context context, byte unused) {
        this(context);
    }
}
