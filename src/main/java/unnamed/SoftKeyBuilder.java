/*
 * Reads each softkeys element in two stages: build takes the element's own attributes, then hands
 * the parser this handler so that handleNode receives each child in document order. Keys, named
 * lists, templates and the default layout all persist across build calls until clear, so several
 * elements can be gathered into one layout before finish takes a snapshot. A template must come
 * before any softkey or range that uses it, since the lookup happens when the use is read.
 */
package unnamed;

import android.util.AttributeSet;
import android.util.SparseArray;

import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.SoftKeyDef;
import com.google.android.apps.inputmethod.libs.framework.core.metadata.UnicodeRangeLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a softkeys element into a SoftKeyLayout. Its children: softkey (a key, or with template=
 * a use of a template with its parameters), softkey_template, and range (one key per character
 * from a template). Attributes: layout (the key layout of keys naming none) and id (names the list
 * of all its keys).
 */
public final class SoftKeyBuilder implements SimpleXmlParser.INodeHandler {
  /**
   * One comma splitter, shared by every key parser made here, for list-valued attributes such as
   * label.
   */
  private static final Splitter splitter = Splitter.on(',');

  final List keyDefs = new ArrayList();
  /**
   * List id to an int[] of positions in keyDefs.
   */
  private final SparseArray keyPositions = new SparseArray();
  /**
   * Template id to its parsed SoftKeyDefParser; a softkey_template without an id is stored under
   * 0.
   */
  private final SparseArray templates = new SparseArray();
  private int flags;

  public SoftKeyBuilder clear() {
    keyDefs.clear();
    keyPositions.clear();
    templates.clear();
    flags = 0;
    return this;
  }

  public void addKeyDefs(SoftKeyDef[] defs) {
    keyDefs.addAll(Arrays.asList(defs));
  }

  public void addPositions(SparseArray positions) {
    for (int i = 0; i < positions.size(); i++) {
      keyPositions.put(positions.keyAt(i), positions.valueAt(i));
    }
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  public SoftKeyBuilder build(SimpleXmlParser parser) {
    try {
      AttributeSet attrs = parser.getAttributes();
      // The current flags are the fallback, so an element with no layout attribute keeps the
      // layout of setFlags or of an earlier build.
      flags = attrs.getAttributeResourceValue(null, "layout", flags);
      int listId = attrs.getAttributeResourceValue(null, "id", 0);
      // Taken before parsing, so the list covers only this element's keys: with 3 keys already
      // held and 2 added here, the positions are {3, 4}.
      int first = keyDefs.size();
      parser.parse(this);
      if (listId != 0) {
        int[] positions = new int[keyDefs.size() - first];
        for (int i = 0; i < positions.length; i++) {
          positions[i] = first + i;
        }
        keyPositions.put(listId, positions);
      }
    } catch (Throwable thrown) {
      // sneakyThrow itself throws; the throw here only satisfies the compiler.
      throw sneakyThrow(thrown);
    }
    return this;
  }

  public SoftKeyLayout finish() {
    // The positions map is cloned so a later build or clear does not change the returned layout.
    return new SoftKeyLayout(
        (SoftKeyDef[]) keyDefs.toArray(new SoftKeyDef[keyDefs.size()]), keyPositions.clone(), flags);
  }

  @Override
  public void handleNode(SimpleXmlParser parser) {
    try {
      String name = parser.getElementName();
      AttributeSet attrs = parser.getAttributes();
      int templateId = attrs.getAttributeResourceValue(null, "template", 0);
      if ("softkey".equals(name) && templateId == 0) {
        keyDefs.add(new SoftKeyDefParser(splitter, flags).parse(parser).build());
      } else if ("softkey".equals(name)) {
        // The template's single parser is refilled for each use and built at once, before the next
        // use overwrites it.
        keyDefs.add(findTemplate(parser, templateId).parseUse(parser).build());
      } else if ("softkey_template".equals(name)) {
        templates.put(attrs.getAttributeResourceValue(null, "id", 0),
            new SoftKeyDefParser(splitter, flags).parse(parser));
      } else if ("range".equals(name)) {
        UnicodeRangeLooper looper = UnicodeRangeLooper.fromAttributes(attrs, null);
        if (looper == null) {
          throw parser.createException("Invalid range.");
        }
        looper.iterate(new SoftKeyDefHandler(
            this, findTemplate(parser, templateId), parser.getContext(), parser));
      } else {
        throw parser.createException("Unexpected xml node:" + name);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private SoftKeyDefParser findTemplate(SimpleXmlParser parser, int templateId)
      throws XmlPullParserException {
    SoftKeyDefParser template = (SoftKeyDefParser) templates.get(templateId);
    if (template == null) {
      throw parser.createException("Undefined softkey template.");
    }
    return template;
  }

  // Rethrows checked parser exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at run time, so the exception is rethrown unchanged.
    throw (T) thrown;
  }
}
