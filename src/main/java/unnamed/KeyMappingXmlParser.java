package unnamed;

import android.util.AttributeSet;

import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;

/**
 * Reads the children of a key_mapping element: key (id= the key view, softkey= the soft key shown
 * in it) and keygroup_mapping (the soft keys of a list view).
 */
final class KeyMappingXmlParser implements SimpleXmlParser.INodeHandler {
  private final KeyMappingBuilder builder;

  KeyMappingXmlParser(KeyMappingBuilder builder) {
    this.builder = builder;
  }

  @Override
  public void handleNode(SimpleXmlParser parser) {
    if ("key".equals(parser.getElementName())) {
      AttributeSet attrs = parser.getAttributes();
      // An undefined soft key is logged by the builder and the key is left unmapped.
      KeyMappingBuilder.mapSoftKeyDef(builder, attrs.getAttributeResourceValue(null, "id", 0),
          attrs.getAttributeResourceValue(null, "softkey", 0));
    } else {
      builder.parseXml(parser);
    }
  }
}
