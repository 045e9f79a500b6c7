package source;

/**
 * Something that can give its content as JSON text.
 */
public interface JsonSource {
    String getJsonString();
}
