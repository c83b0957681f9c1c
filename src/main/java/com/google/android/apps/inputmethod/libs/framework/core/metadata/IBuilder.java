/*
 * Builder contract: reset clears state, parse reads an element from a SimpleXmlParser, build
 * returns the result.
 */
package com.google.android.apps.inputmethod.libs.framework.core.metadata;

import com.google.android.apps.inputmethod.libs.framework.core.SimpleXmlParser;

import org.xmlpull.v1.XmlPullParserException;

public interface IBuilder {

  public IBuilder reset();
  public IBuilder parse(SimpleXmlParser parser) throws XmlPullParserException;
  public Object build();
}
