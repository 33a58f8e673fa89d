/*
 * Keeps a set of lifecycle handles and forwards start, stop and destroy events to each one. The
 * set is backed by a WeakHashMap, so the registry does not keep a handle alive: once nothing else
 * references it, it drops out and stops receiving events. Dispatch walks
 * CollectionUtils.copyOf(handles) rather than the set itself, and the order across handles is not
 * defined.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import app.handle.LifecycleHandle;
import app.util.CollectionUtils;

public final class HandleRegistry implements Lifecycle {

    private final Set<LifecycleHandle<?>> handles = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onDestroy() {
        // onDestroy leaves every handle registered; clearHandles must be called separately to
        // empty the set.
        for (LifecycleHandle handle : CollectionUtils.copyOf(handles)) {
            handle.onDestroy();
        }
    }

    public void clearHandles() {
        handles.clear();
    }

    public List<LifecycleHandle<?>> getHandles() {
        return CollectionUtils.copyOf(handles);
    }

    @Override
    public void onStart() {
        for (LifecycleHandle handle : CollectionUtils.copyOf(handles)) {
            handle.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleHandle handle : CollectionUtils.copyOf(handles)) {
            handle.onStop();
        }
    }

    /**
     * Registering the same handle twice keeps one entry, and unregistering an absent handle does
     * nothing.
     */
    public void register(LifecycleHandle<?> handle) {
        handles.add(handle);
    }

    public void unregister(LifecycleHandle<?> handle) {
        handles.remove(handle);
    }
}
