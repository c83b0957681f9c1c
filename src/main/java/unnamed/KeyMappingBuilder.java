/*
 * Builds key-to-SoftKeyDef mappings and per-group-view definition lists from key_mapping and
 * keygroup_mapping elements, then passes itself to the KeyMappingDef constructor in build.
 * SoftKeyDefs and their groups are looked up in the tables given through withSoftKeyDefs and
 * withSoftKeyDefGroups, which must be set before any lookup. Nested elements are parsed by
 * KeyMappingXmlParser and SoftKeyGroupXmlParser, which both receive this builder. clear resets
 * flags, mappings and groups but keeps both lookup tables.
 */
package unnamed;

import android.util.AttributeSet;
import android.util.SparseArray;

import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.IBuilder;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.KeyMappingDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public final class KeyMappingBuilder implements IBuilder {
  private long flags = 0;
  /**
   * Maps SoftKeyDef ids to their definitions; findSoftKeyDef reads it with no null check, so it
   * must be set first.
   */
  private SparseArray softKeyDefsById;
  /**
   * Maps a group view id to the list of definitions collected for it; it is final and cleared in
   * place.
   */
  private final SparseArray groupsById = new SparseArray();
  /**
   * Maps key ids to SoftKeyDefs; null until the first successful mapSoftKeyDef call or a
   * setSoftKeyDefs call.
   */
  SparseArray softKeyDefs;
  SparseArray softKeyDefGroups;
  /**
   * Cleared at the start of each parseXml call, so afterwards it holds the id of the latest
   * keygroup_mapping, or nothing after a key_mapping.
   */
  public final List groupViewIds = new ArrayList();

  public static long getFlags(KeyMappingBuilder builder) {
    return builder.flags;
  }

  public static SparseArray getSoftKeyDefs(KeyMappingBuilder builder) {
    return builder.softKeyDefs;
  }

  public static SparseArray setSoftKeyDefs(KeyMappingBuilder builder, SparseArray softKeyDefs) {
    builder.softKeyDefs = softKeyDefs;
    return softKeyDefs;
  }

  static SoftKeyDef lookupSoftKeyDef(KeyMappingBuilder builder, int id) {
    return builder.findSoftKeyDef(id);
  }

  // Maps the key to the SoftKeyDef with the given id; false if that SoftKeyDef is not defined.
  static boolean mapSoftKeyDef(KeyMappingBuilder builder, int keyId, int softKeyDefId) {
    // An unknown id is logged by findSoftKeyDef, and the mapping is left unchanged.
    SoftKeyDef def = builder.findSoftKeyDef(softKeyDefId);
    if (def == null) {
      return false;
    }
    if (builder.softKeyDefs == null) {
      builder.softKeyDefs = new SparseArray();
    }
    builder.softKeyDefs.put(keyId, def);
    return true;
  }

  static SoftKeyDef[] findSoftKeyDefGroup(KeyMappingBuilder builder, int groupId) {
    // Needs withSoftKeyDefGroups to have been called; an unknown group id is logged and null is
    // returned.
    SoftKeyDef[] defs = (SoftKeyDef[]) builder.softKeyDefGroups.get(groupId);

    if (defs == null) {
      Logger.e("SoftKeyDefGroup 0x%x has not been defined.", new Object[] {
          Integer.valueOf(groupId) });
    }

    return defs;
  }

  public static SparseArray getGroupsById(KeyMappingBuilder builder) {
    return builder.groupsById;
  }

  @Override
  public Object build() {
    return createKeyMappingDef();
  }

  @Override
  public IBuilder parse(SimpleXmlParser parser) {
    return parseXml(parser);
  }

  @Override
  public IBuilder reset() {
    return clear();
  }

  public KeyMappingDef createKeyMappingDef() {
    return new KeyMappingDef(this, (byte) 0);
  }

  public KeyMappingBuilder parseXml(SimpleXmlParser parser) {
    try {
      groupViewIds.clear();
      String elementName = parser.getElementName();
      if ("key_mapping".equals(elementName)) {
        parser.parse(new KeyMappingXmlParser(this));
      } else if ("keygroup_mapping".equals(elementName)) {
        AttributeSet attributeSet = parser.getAttributes();
        // group_view_id must be a resource reference; a missing attribute or plain text reads as 0
        // and is rejected.
        int groupViewId = attributeSet.getAttributeResourceValue(null, "group_view_id", 0);
        if (groupViewId == 0) {
          throw new XmlPullParserException("SoftKeyViewGroup ID is not set or invalid.");
        }

        groupViewIds.add(groupViewId);

        // Repeated keygroup_mapping elements with the same group view id add to one shared list.
        List defs = (List) groupsById.get(groupViewId);
        if (defs == null) {
          defs = new ArrayList();
          groupsById.put(groupViewId, defs);
        }
        parser.parse(new SoftKeyGroupXmlParser(this, defs));
      } else {
        throw new XmlPullParserException((new StringBuilder()).append("Unexpected xml node:").append(elementName).toString());
      }
    } catch (Throwable thrown) {
      // Checked parser exceptions propagate unchanged even though parseXml declares none.
      throw sneakyThrow(thrown);
    }

    return this;
  }

  public KeyMappingBuilder clear() {
    flags = 0;
    softKeyDefs = null;
    groupsById.clear();
    groupViewIds.clear();
    return this;
  }

  public KeyMappingBuilder withSoftKeyDefs(SparseArray softKeyDefs) {
    this.softKeyDefsById = softKeyDefs;
    return this;
  }

  public KeyMappingBuilder withSoftKeyDefGroups(SparseArray softKeyDefGroups) {
    this.softKeyDefGroups = softKeyDefGroups;
    return this;
  }

  public void setFlags(long flags) {
    this.flags = flags;
  }

  private SoftKeyDef findSoftKeyDef(int id) {
    SoftKeyDef def = (SoftKeyDef) softKeyDefsById.get(id);

    if (def == null) {
      Logger.e("SoftKeyDef 0x%x has not been defined.", new Object[] {
          Integer.valueOf(id) });
    }

    return def;
  }

  // Rethrows checked parser exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so no throws clause is needed; the
    // method never returns normally.
    throw (T) thrown;
  }

}
