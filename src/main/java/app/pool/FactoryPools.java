/*
 * Provides object pools that create a new object when empty and reset objects as they are
 * returned. newPool wraps a fixed-size SimplePool for Poolable objects. Their PoolState is marked
 * released on release and not released on acquire. newListPool does the same for ArrayLists,
 * clearing each on release. Both are built on ResettingPool, which holds the wrapped pool, the
 * creator and the resetter.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    /**
     * One shared do-nothing instance serves every type, since reset ignores its argument. This is
     * why noOpResetter can cast it to any Resetter type.
     */
    private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    public interface Resetter<T> {
        void reset(T t);
    }

    private static <T extends Poolable> Pool<T> createPool(Pool<T> pool, Creator<T> factory) {
        return wrapPool(pool, factory, FactoryPools.<T>noOpResetter());
    }

    private static <T> Pool<T> wrapPool(Pool<T> pool, Creator<T> factory, Resetter<T> resetter) {
        return new ResettingPool<T>(pool, factory, resetter);
    }

    private static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }

    /**
     * size caps how many idle objects the pool keeps. Acquiring more than are stored creates new
     * ones through the creator.
     */
    public static <T extends Poolable> Pool<T> newPool(int size, Creator<T> creator) {
        return createPool(new SimplePool<T>(size), creator);
    }

    /**
     * The default capacity is 20 idle lists.
     */
    public static <T> Pool<List<T>> newDefaultListPool() {
        return newListPool(20);
    }

    public static <T> Pool<List<T>> newListPool(int size) {
        return wrapPool(new SimplePool<List<T>>(size), new Creator<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        }, new Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                object.clear();
            }
        });
    }

    public interface Poolable {
        PoolState getPoolState();
    }

    public interface Creator<T> {
        T create();
    }

    // Creates objects on demand when the wrapped pool is empty and resets them on release.
    private static final class ResettingPool<T> implements Pool<T> {
        private final Creator<T> creator;
        private final Pool<T> pool;
        private final Resetter<T> resetter;

        ResettingPool(Pool<T> pool, Creator<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.creator = factory;
            this.resetter = resetter;
        }

        /**
         * The object is flagged released and reset before it goes back, so a stored list is always
         * empty. The reset runs whatever the wrapped pool's release then returns.
         */
        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().setReleased(true);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }

        @Override
        public T acquire() {
            // An empty SimplePool returns null, which triggers creation. New creations are logged
            // only when the FactoryPools tag is loggable at VERBOSE.
            T result = pool.acquire();
            if (result == null) {
                result = creator.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The released flag is cleared on both reused and newly created objects.
            if (result instanceof Poolable) {
                PoolState poolState = ((Poolable) result).getPoolState();
                poolState.setReleased(false);
            }
            return result;
        }
    }
}
