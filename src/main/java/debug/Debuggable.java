package debug;

/**
 * An object whose debug mode can be switched.
 */
public interface Debuggable {
    /**
     * Sets whether this object is in debug mode
     *
     * @param debug true if open in debug mode; false otherwise
     */
    public void setDebug(boolean debug);
}
