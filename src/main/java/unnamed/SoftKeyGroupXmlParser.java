package unnamed;

import android.util.AttributeSet;

import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the children of a keygroup_mapping element into the group's list: softkey ref= one soft
 * key, softkeys ref= a whole list of soft keys.
 */
final class SoftKeyGroupXmlParser implements SimpleXmlParser.INodeHandler {
  private final KeyMappingBuilder builder;
  private final List defs;

  SoftKeyGroupXmlParser(KeyMappingBuilder builder, List defs) {
    this.builder = builder;
    this.defs = defs;
  }

  @Override
  public void handleNode(SimpleXmlParser parser) {
    AttributeSet attrs = parser.getAttributes();
    int ref = attrs.getAttributeResourceValue(null, "ref", 0);
    // Undefined soft keys and lists are logged by the builder and left out.
    if ("softkey".equals(parser.getElementName())) {
      SoftKeyDef def = KeyMappingBuilder.lookupSoftKeyDef(builder, ref);
      if (def != null) {
        defs.add(def);
      }
    } else if ("softkeys".equals(parser.getElementName())) {
      SoftKeyDef[] group = KeyMappingBuilder.findSoftKeyDefGroup(builder, ref);
      if (group != null) {
        defs.addAll(Arrays.asList(group));
      }
    }
  }
}
