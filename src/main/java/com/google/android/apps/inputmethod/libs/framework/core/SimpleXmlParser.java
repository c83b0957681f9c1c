/*
 * Wraps a resource XML pull parser together with the Context it was opened from, and walks the
 * direct children of one element, passing each to a callback. A caller gets an instance from open
 * and runs parse with a handler that reads the current element through getElementName,
 * getAttributes or createException. The caller then calls close. After close, each accessor that
 * reads the parser throws IllegalStateException, though getContext still works.
 */
package com.google.android.apps.inputmethod.libs.framework.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.ResourceXmlParser;

/**
 * The SimpleXmlParser keeps a resource XML parser together with its context.
 * It also provides convenience functions to make processing embedded elements
 * easier. Call open, parse, close in order.
 */
public final class SimpleXmlParser {
  private ResourceXmlParser xmlParser = null;
  private Context context;

  private SimpleXmlParser() {
  }

  /**
   * A null context or a resource id of 0 is rejected with IllegalArgumentException before any
   * parser is created.
   */
  public static SimpleXmlParser open(Context context, int resourceId) {
    if (context == null || resourceId == 0) {
      throw new IllegalArgumentException();
    }
    SimpleXmlParser simpleParser = new SimpleXmlParser();
    simpleParser.xmlParser = new ResourceXmlParser(context, resourceId);
    simpleParser.context = context;
    return simpleParser;
  }

  public AttributeSet getAttributes() {
    return Xml.asAttributeSet(getParser());
  }

  public String getElementName() {
    return getParser().getName();
  }

  public Context getContext() {
    return context;
  }

  public int getResourceId() {
    return getParser().getResourceId();
  }

  private ResourceXmlParser getParser() {
    if (xmlParser == null) {
      throw new IllegalStateException("The parser has been closed.");
    }

    return xmlParser;
  }

  /**
   * The parser is closed once and the field is set to null, so a second call does nothing.
   */
  public void close() {
    if (xmlParser != null) {
      xmlParser.close();
      xmlParser = null;
    }
  }

  public void parse(SimpleXmlParser.INodeHandler nodeHandler)
      throws XmlPullParserException, IOException {
    ResourceXmlParser parser = getParser();
    int eventType = parser.getEventType();
    // Holds the depth of the first start tag seen, normally the element the parser is on when
    // parse is called; -1 means none seen yet.
    int startDepth = -1;
    while (eventType != ResourceXmlParser.END_DOCUMENT) {
      switch (eventType) {
        case ResourceXmlParser.START_TAG:
          if (startDepth == -1) {
            startDepth = parser.getDepth();
          }
          if (nodeHandler != null) {
            // Only direct children reach the handler: with startDepth 1, a tag at depth 2 is
            // handled and a tag at depth 3 is skipped.
            if (startDepth == parser.getDepth() - 1) {
              nodeHandler.handleNode(this);
            }
          }
          break;
        case ResourceXmlParser.END_TAG:
          // The end tag at startDepth closes the element being walked, so parse returns there
          // instead of reading on to END_DOCUMENT.
          if (startDepth == parser.getDepth()) {
            return;
          }
          break;
      }
      eventType = parser.next();
    }
  }

  /**
   * Builds but does not throw an exception whose message names the resource, the current line and
   * the tag; the parser must still be open.
   */
  public XmlPullParserException createException(String message) {
    String exceptionMessage =
        String.format(
            "%s (position: %s:%d, tag:%s)", message,
            getContext().getResources().getResourceName(getResourceId()),
            getParser().getLineNumber(), getElementName());
    return new XmlPullParserException(exceptionMessage);
  }

  public interface INodeHandler {
      public void handleNode(SimpleXmlParser node);
  }
}
