/*
 * Builds InputBundle instances from ime XML nodes. A reusable BundleXmlReader parses each node
 * into an ImeDef, and only valid definitions become bundles bound to the stored context and
 * delegate.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.inputmethod.libs.framework.core.InputBundle;
import com.google.android.apps.inputmethod.libs.framework.core.InputBundleDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.ImeDef;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class InputBundleFactory
{
	private final BundleXmlReader builder;
	private final Context context;
	private final InputBundleDelegate delegate;

	public InputBundleFactory(Context context, InputBundleDelegate delegate)
	{
		// One reader is shared by every loadBundle call and reset before each parse, so
		// overlapping calls would share its state.
		this.builder = new BundleXmlReader();
		this.context = context;
		this.delegate = delegate;
	}

	public InputBundle loadBundle(SimpleXmlParser xml)
	{
		try
		{
			ImeDef bundleDefinition = builder.reset().parse(xml).build();
			InputBundle bundle = null;
			// An invalid definition returns null instead of a bundle.
			if (bundleDefinition.isValid())
			{
				bundle = new InputBundle(context, delegate, bundleDefinition);
			}
			return bundle;
		}
		catch (XmlPullParserException exception)
		{
			// Parse and I/O errors are logged with the element name and return null.
			// String.valueOf turns a null name into the text null, so the branch that appends the
			// name is taken even then.
			String nodeName = String.valueOf(xml.getElementName());
			Logger.logError(nodeName.length() != 0 ? "Failed to load an ime from xml node:".concat(nodeName) : new String("Failed to load an ime from xml node:"), exception);
			return null;
		}
		catch (IOException exception)
		{
			String nodeName = String.valueOf(xml.getElementName());
			Logger.logError(nodeName.length() != 0 ? "Failed to load an ime from xml node:".concat(nodeName) : new String("Failed to load an ime from xml node:"), exception);
			return null;
		}
	}
}
