/*
 * Wraps one parser opened on a compiled XML resource and forwards every XmlResourceParser call to
 * it unchanged, adding only a getter for the resource id given at construction. The wrapped parser
 * is opened in the constructor and is the only state besides the id. Every read moves that one
 * parser forward, so callers use the wrapper just as they would the parser it holds. close passes
 * through to the wrapped parser, so whoever owns the wrapper must close it once reading ends.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The parser of a compiled XML resource (Resources.getXml) that also knows the id it was opened
 * with, so the keyboard and IME definitions can name their file in messages. Everything else is
 * the resource parser's own, attribute values included: they keep their @ references and typed
 * values when read as an AttributeSet.
 */
public final class ResourceXmlParser implements XmlResourceParser {
  /**
   * Opened once in the constructor and never replaced; all position and event state lives in it,
   * not in this class.
   */
  private final XmlResourceParser parser;
  /**
   * Held only for getResourceId; no parsing method here reads it.
   */
  private final int resourceId;

  /**
   * The parser is opened here, so construction already reads the resources; Resources.getXml
   * throws Resources.NotFoundException when the id names no resource.
   */
  public ResourceXmlParser(Context context, int resourceId) {
    this.parser = context.getResources().getXml(resourceId);
    this.resourceId = resourceId;
  }

  /**
   * Returns the id passed to the constructor, even after close.
   */
  public int getResourceId() {
    return resourceId;
  }

  /**
   * Features and properties are set on the wrapped parser, which decides which it supports; an
   * unsupported one raises XmlPullParserException from there.
   */
  @Override
  public void setFeature(String name, boolean state) throws XmlPullParserException {
    parser.setFeature(name, state);
  }

  @Override
  public boolean getFeature(String name) {
    return parser.getFeature(name);
  }

  @Override
  public void setProperty(String name, Object value) throws XmlPullParserException {
    parser.setProperty(name, value);
  }

  @Override
  public Object getProperty(String name) {
    return parser.getProperty(name);
  }

  /**
   * Neither setInput overload changes the stored id, so getResourceId keeps naming the resource
   * opened in the constructor whatever is passed here.
   */
  @Override
  public void setInput(Reader reader) throws XmlPullParserException {
    parser.setInput(reader);
  }

  @Override
  public void setInput(InputStream inputStream, String inputEncoding)
      throws XmlPullParserException {
    parser.setInput(inputStream, inputEncoding);
  }

  @Override
  public String getInputEncoding() {
    return parser.getInputEncoding();
  }

  @Override
  public void defineEntityReplacementText(String entityName, String replacementText)
      throws XmlPullParserException {
    parser.defineEntityReplacementText(entityName, replacementText);
  }

  /**
   * Depths and positions are those counted by the wrapped parser, since the wrapper keeps no
   * namespace stack of its own.
   */
  @Override
  public int getNamespaceCount(int depth) throws XmlPullParserException {
    return parser.getNamespaceCount(depth);
  }

  @Override
  public String getNamespacePrefix(int pos) throws XmlPullParserException {
    return parser.getNamespacePrefix(pos);
  }

  @Override
  public String getNamespaceUri(int pos) throws XmlPullParserException {
    return parser.getNamespaceUri(pos);
  }

  @Override
  public String getNamespace(String prefix) {
    return parser.getNamespace(prefix);
  }

  @Override
  public int getDepth() {
    return parser.getDepth();
  }

  /**
   * The position description, line and column come straight from the wrapped parser, so they
   * describe the compiled resource; paired with getResourceId they place an error in its file.
   */
  @Override
  public String getPositionDescription() {
    return parser.getPositionDescription();
  }

  @Override
  public int getLineNumber() {
    return parser.getLineNumber();
  }

  @Override
  public int getColumnNumber() {
    return parser.getColumnNumber();
  }

  @Override
  public boolean isWhitespace() throws XmlPullParserException {
    return parser.isWhitespace();
  }

  @Override
  public String getText() {
    return parser.getText();
  }

  /**
   * The returned array and the start and length written into the holder belong to the wrapped
   * parser, and its content may change after the next call that moves it.
   */
  @Override
  public char[] getTextCharacters(int[] holderForStartAndLength) {
    return parser.getTextCharacters(holderForStartAndLength);
  }

  @Override
  public String getNamespace() {
    return parser.getNamespace();
  }

  @Override
  public String getName() {
    return parser.getName();
  }

  @Override
  public String getPrefix() {
    return parser.getPrefix();
  }

  @Override
  public boolean isEmptyElementTag() throws XmlPullParserException {
    return parser.isEmptyElementTag();
  }

  /**
   * Per XmlPullParser this is -1 when the current event is not a start tag; the index getters
   * below expect a start tag to be current.
   */
  @Override
  public int getAttributeCount() {
    return parser.getAttributeCount();
  }

  @Override
  public String getAttributeNamespace(int index) {
    return parser.getAttributeNamespace(index);
  }

  @Override
  public String getAttributeName(int index) {
    return parser.getAttributeName(index);
  }

  @Override
  public String getAttributePrefix(int index) {
    return parser.getAttributePrefix(index);
  }

  @Override
  public String getAttributeType(int index) {
    return parser.getAttributeType(index);
  }

  @Override
  public boolean isAttributeDefault(int index) {
    return parser.isAttributeDefault(index);
  }

  @Override
  public String getAttributeValue(int index) {
    return parser.getAttributeValue(index);
  }

  @Override
  public String getAttributeValue(String namespace, String attribute) {
    return parser.getAttributeValue(namespace, attribute);
  }

  @Override
  public int getEventType() throws XmlPullParserException {
    return parser.getEventType();
  }

  /**
   * next and nextToken advance the one wrapped parser, so any code sharing this wrapper shares its
   * position.
   */
  @Override
  public int next() throws XmlPullParserException, IOException {
    return parser.next();
  }

  @Override
  public int nextToken() throws XmlPullParserException, IOException {
    return parser.nextToken();
  }

  /**
   * The wrapped parser throws XmlPullParserException when the current event does not match; a null
   * namespace or name matches any.
   */
  @Override
  public void require(int type, String namespace, String name)
      throws XmlPullParserException, IOException {
    parser.require(type, namespace, name);
  }

  @Override
  public String nextText() throws XmlPullParserException, IOException {
    return parser.nextText();
  }

  @Override
  public int nextTag() throws XmlPullParserException, IOException {
    return parser.nextTag();
  }

  @Override
  public int getAttributeNameResource(int index) {
    return parser.getAttributeNameResource(index);
  }

  /**
   * The typed getters by namespace and name return the given default when the attribute is absent.
   */
  @Override
  public int getAttributeListValue(
      String namespace, String attribute, String[] options, int defaultValue) {
    return parser.getAttributeListValue(namespace, attribute, options, defaultValue);
  }

  @Override
  public boolean getAttributeBooleanValue(
      String namespace, String attribute, boolean defaultValue) {
    return parser.getAttributeBooleanValue(namespace, attribute, defaultValue);
  }

  @Override
  public int getAttributeResourceValue(String namespace, String attribute, int defaultValue) {
    return parser.getAttributeResourceValue(namespace, attribute, defaultValue);
  }

  @Override
  public int getAttributeIntValue(String namespace, String attribute, int defaultValue) {
    return parser.getAttributeIntValue(namespace, attribute, defaultValue);
  }

  @Override
  public int getAttributeUnsignedIntValue(String namespace, String attribute, int defaultValue) {
    return parser.getAttributeUnsignedIntValue(namespace, attribute, defaultValue);
  }

  @Override
  public float getAttributeFloatValue(String namespace, String attribute, float defaultValue) {
    return parser.getAttributeFloatValue(namespace, attribute, defaultValue);
  }

  /**
   * The index forms address attributes of the current start tag, from 0 to getAttributeCount()
   * minus one.
   */
  @Override
  public int getAttributeListValue(int index, String[] options, int defaultValue) {
    return parser.getAttributeListValue(index, options, defaultValue);
  }

  @Override
  public boolean getAttributeBooleanValue(int index, boolean defaultValue) {
    return parser.getAttributeBooleanValue(index, defaultValue);
  }

  @Override
  public int getAttributeResourceValue(int index, int defaultValue) {
    return parser.getAttributeResourceValue(index, defaultValue);
  }

  @Override
  public int getAttributeIntValue(int index, int defaultValue) {
    return parser.getAttributeIntValue(index, defaultValue);
  }

  @Override
  public int getAttributeUnsignedIntValue(int index, int defaultValue) {
    return parser.getAttributeUnsignedIntValue(index, defaultValue);
  }

  @Override
  public float getAttributeFloatValue(int index, float defaultValue) {
    return parser.getAttributeFloatValue(index, defaultValue);
  }

  @Override
  public String getIdAttribute() {
    return parser.getIdAttribute();
  }

  @Override
  public String getClassAttribute() {
    return parser.getClassAttribute();
  }

  @Override
  public int getIdAttributeResourceValue(int defaultValue) {
    return parser.getIdAttributeResourceValue(defaultValue);
  }

  @Override
  public int getStyleAttribute() {
    return parser.getStyleAttribute();
  }

  /**
   * Releases the wrapped parser; no method here checks for use after close, so later calls go
   * straight to the closed parser.
   */
  @Override
  public void close() {
    parser.close();
  }
}
