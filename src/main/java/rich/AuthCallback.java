/*
 * Declares an empty marker interface with no methods, so implementers owe it nothing.
 */
package rich;

public interface AuthCallback {
}
