/*
 * Handles each XML node of a soft key layout resource on behalf of SoftKeyLoader. Only a softkeys
 * node is accepted. For it, the builder is reset and seeded from any layout already cached under
 * the same id, then built from the node, and the finished layout replaces the cache entry. Any
 * other node name raises an error naming the node and the resource.
 */
package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;
import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser.INodeHandler;

import org.xmlpull.v1.XmlPullParserException;

final class SoftKeyNodeHandler implements SimpleXmlParser.INodeHandler {

    private SoftKeyLoader owner;
    private SoftKeyBuilder builder;
    private int layoutId;

    SoftKeyNodeHandler(SoftKeyLoader owner, SoftKeyBuilder builder, int layoutId) {
        this.owner = owner;
        this.builder = builder;
        this.layoutId = layoutId;
    }

    @Override
    public void handleNode(SimpleXmlParser parser) {
        try
        {
            String name = parser.getElementName();
            if("softkeys".equals(name))
            {
                // Clearing first keeps state from an earlier node out of this layout.
                builder.clear();
                SoftKeyLayout existingLayout = (SoftKeyLayout)owner.cache.get(layoutId);
                // Merging the cached layout's defs, positions and flags lets a second softkeys
                // node add to the same layout instead of discarding the first.
                if(existingLayout != null)
                {
                    builder.addKeyDefs(existingLayout.softKeyDefs);
                    builder.addPositions(existingLayout.keyPositions);
                    builder.setFlags(existingLayout.flags);
                }
                owner.cache.put(layoutId, builder.build(parser).finish());
            } else
            {
                String nodeName = String.valueOf(String.valueOf(name));
                String resourceName = String.valueOf(String.valueOf(ResourceResolver.getResourceName(owner.context, layoutId)));
                throw new XmlPullParserException((new StringBuilder(24 + nodeName.length() + resourceName.length())).append("Unexpected xml node:").append(nodeName).append(" in:").append(resourceName).toString());
            }
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on handleNode.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
