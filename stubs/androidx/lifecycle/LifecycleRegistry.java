// Stand-in for androidx.lifecycle (LifecycleRegistry): tells observers of start and stop.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry {
    private final LifecycleOwner owner;
    private final List<DefaultLifecycleObserver> observers = new ArrayList<>();
    private boolean started;

    public LifecycleRegistry(LifecycleOwner owner) { this.owner = owner; }

    /** addObserver; one added while started gets onStart at once. */
    public void a(DefaultLifecycleObserver o) {
        observers.add(o);
        if (started) o.onStart(owner);
    }

    public void handleLifecycleEvent(boolean started) {
        this.started = started;
        for (DefaultLifecycleObserver o : observers) if (started) o.onStart(owner); else o.onStop(owner);
    }
}
