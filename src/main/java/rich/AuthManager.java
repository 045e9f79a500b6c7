/*
 * Provides one lazily created, process-wide AuthManager through double-checked locking. Its
 * Listener interface declares no methods, and the public listener field is only declared here.
 */
package rich;

public class AuthManager {
    public Listener listener;
    public static AuthManager instance = null;

    public interface Listener  {

    }
    public static AuthManager getInstance() {
        // The unlocked first check skips locking once the instance exists. The second check inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }
}
