package source;

/**
 * A JsonSource over JSON text given up front.
 */
public class JsonSourceImpl implements JsonSource {
    private final String jsonString;

    public JsonSourceImpl(String jsonString) {
        this.jsonString = jsonString;
    }

    @Override
    public String getJsonString() {
        return jsonString;
    }
}
