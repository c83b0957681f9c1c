package unnamed;

/**
 * Gives XmlNodeHandlerAdapter the builder that parses the next node of a file; the builder reports
 * XML errors without declaring them, as the node handler cannot.
 */
public interface NodeParserProvider {
  KeyboardDefBuilder getParser();
}
