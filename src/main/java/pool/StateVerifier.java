package pool;

import androidx.annotation.NonNull;

/**
 * Verifies whether an object has been released.
 *
 * 负责验证状态
 */
public abstract class StateVerifier {
    public static final boolean DEBUG = false;

    /**
     * Creates the default implementation.
     */
    @NonNull
    public static StateVerifier create() {
        // Always returns the flag-based verifier, never the debug one.
        return new DefaultStateVerifier();
    }

    public StateVerifier() {
    }

    /**
     * Throws an exception if this object is in the "released" state set by
     * {@link #setReleased(boolean)}.
     */
    public abstract void throwIfReleased();

    /**
     * Sets whether or not this class has entered a "released" state, after which any calls to
     * {@link #throwIfReleased()} should cause an exception to be thrown.
     */
    public abstract void setReleased(boolean isReleased);

    public static class DefaultStateVerifier extends StateVerifier {
        /**
         * volatile so that a release on one thread is seen by throwIfReleased on another.
         */
        public volatile boolean released;

        public DefaultStateVerifier() {
            super();
        }

        @Override
        public void throwIfReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean isReleased) {
            released = isReleased;
        }
    }

    public static class DebugStateVerifier extends StateVerifier {
        /**
         * Holds an exception created at release time; it becomes the cause of the later
         * IllegalStateException, so its stack trace shows where the object was released.
         */
        public volatile RuntimeException released;

        public DebugStateVerifier() {
            super();
        }

        @Override
        public void throwIfReleased() {
            if (released != null) {
                throw new IllegalStateException("Already released", released);
            }
        }

        @Override
        public void setReleased(boolean isReleased) {
            if (isReleased) {
                released = new RuntimeException("Released");
            } else {
                // Clearing to null returns the object to the live state.
                released = null;
            }
        }
    }
}
