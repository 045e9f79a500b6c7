/*
 * A plain mutable pair of a string key and a string value, reachable both as public fields and
 * through accessors.
 */
package face.model;

public class KeyValue {
    public String key;

    public String value;

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
