package unnamed;

import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;
import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser.INodeHandler;

/**
 * An adapter from a <code>INodeHandler</code> that forwards each parsed node
 * to the parser supplied by a <code>NodeParserProvider</code>.
 */
public final class XmlNodeHandlerAdapter implements INodeHandler {
  private NodeParserProvider delegate;

  public XmlNodeHandlerAdapter(NodeParserProvider delegate) {
    super();
    this.delegate = delegate;
  }

  @Override
  public void handleNode(SimpleXmlParser xmlParser) {
    // The parser is fetched from the provider for every node rather than stored, so the provider
    // can change parsers between nodes.
    delegate.getParser().parse(xmlParser);
  }
}
