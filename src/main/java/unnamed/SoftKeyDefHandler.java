/*
 * Callback that turns each parameter and value pair it is handed into a SoftKeyDef and appends it
 * to the builder's key definition list. Parsing goes through the shared SoftKeyDefParser with the
 * stored context.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.UnicodeRangeLooper;

import org.xmlpull.v1.XmlPullParserException;

final class SoftKeyDefHandler implements UnicodeRangeLooper.Handler {

    private SoftKeyBuilder target;
    private SoftKeyDefParser keyDefLoader;
    private Context context;
    private SimpleXmlParser parser;

    SoftKeyDefHandler(SoftKeyBuilder target, SoftKeyDefParser keyDefLoader, Context context, SimpleXmlParser parser) {
        this.target = target;
        this.keyDefLoader = keyDefLoader;
        this.context = context;
        this.parser = parser;
    }

    @Override
    public void handle(String param, String value) throws XmlPullParserException {
        try {
            SoftKeyDef def = keyDefLoader.parseDef(context, param, value).build();
            target.keyDefs.add(def);
        } catch (XmlPullParserException e) {
            // Parse errors are rethrown as a new exception made by the enclosing parser from the
            // same message, so callers see the parser's own exception type.
            throw parser.createException(e.getMessage());
        }
    }
}
