/*
 * Wraps androidx Pools so a pool creates a new object when it is empty and runs a resetter on each
 * object given back. FactoryPool.acquire takes an object from the inner pool or falls back to the
 * Factory, and for Poolable objects it clears the released flag on their StateVerifier. release
 * sets that flag, resets the object, then offers it to the inner pool. The static helpers choose
 * SimplePool or SynchronizedPool and default to a no-op resetter; cListWithSize builds a pool of
 * ArrayLists that are cleared on release.
 */
package pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责对象复用
 */
public final class FactoryPools {
    public static final String TAG = "FactoryPools";
    /**
     * Bounds how many idle lists cList keeps, not how many can be acquired, since acquire creates
     * more whenever the pool is empty.
     */
    public static final int POOL_SIZE = 20;

    /**
     * One shared no-op instance; emptyResetter can cast it to any T because reset never touches
     * its argument.
     */
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    /**
     * 构建资源池
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> cp(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        // Poolable objects get the no-op resetter here; FactoryPool still flips their released
        // flag on acquire and release.
        return cpr(pool, factory, emptyResetter());
    }

    @NonNull
    public static <T> Pools.Pool<T> cpr(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPools.FactoryPool<T>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> Resetter<T> emptyResetter() {
        return (Resetter<T>) EMPTY_RESETTER;
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> csl(int size, @NonNull Factory<T> factory) {
        // SimplePool is not synchronized, so a pool from csl should stay on one thread; cs below
        // wraps a SynchronizedPool for shared use.
        return cp(new Pools.SimplePool<T>(size), factory);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> cs(int size, @NonNull Factory<T> factory) {
        return cp(new Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * 一个缓存List的对象池.
     *
     * @param <T> The type of the {@link List} that will be cached.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> cList() {
        return cListWithSize(POOL_SIZE);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> cListWithSize(final int size) {
        return cpr(new Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<T>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> object) {
                        // Because lists are cleared on release, a reused list comes back from
                        // acquire as empty as a new ArrayList.
                        object.clear();
                    }
                });
    }

    /**
     * Allows resetting objects before they are returned to the pool.
     *
     * @param <T> The type of object that will be reset.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    /**
     * Used to create objects that can be cached and reused.
     *
     * @param <T> The type of object that will be created.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Interface for cached objects enables fail fast behavior.
     */
    public interface Poolable {
        @NonNull
        StateVerifier getStateVerifier();
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty inner pool returns null, which triggers the factory; so acquire returns
            // null only if the factory does.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // A reused Poolable still carries the released flag set by release, so it must be
            // cleared before the object is handed out again.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T object) {
            if (object instanceof Poolable) {
                ((Poolable) object).getStateVerifier().setReleased(true);
            }
            // The object is flagged and reset before the inner pool sees it, so even when the pool
            // is full and release returns false, the dropped object is already marked released and
            // reset.
            resetter.reset(object);
            return pool.release(object);
        }
    }
}
