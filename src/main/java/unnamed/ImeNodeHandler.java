/*
 * Called for each parsed XML node. Only ime elements are turned into bundles, through the
 * manager's bundle listener, and those bundles are appended to the manager's bundle list.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.InputBundle;
import com.google.android.apps.inputmethod.libs.framework.core.InputBundleManager;
import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;
import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser.INodeHandler;

public final class ImeNodeHandler implements INodeHandler
{
	private InputBundleManager manager;

	public ImeNodeHandler(InputBundleManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void handleNode (SimpleXmlParser xml)
	{
		if ("ime".equals(xml.getElementName()))
		{
			// Nodes the listener cannot load come back null and are skipped, so the list holds no
			// nulls.
			InputBundle bundle = this.manager.bundleListener.loadBundle(xml);
			if (bundle != null) {
				this.manager.bundles.add(bundle);
			}
		}
	}
}
