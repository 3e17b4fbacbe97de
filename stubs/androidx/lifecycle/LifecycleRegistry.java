// Stand-in for androidx.lifecycle (LifecycleRegistry, served only as an AAR): tells observers of start and stop.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final List<DefaultLifecycleObserver> observers = new ArrayList<>();
    private State state = State.CREATED;

    public LifecycleRegistry(LifecycleOwner owner) { this.owner = owner; }

    /** One added while started gets onStart at once. */
    @Override
    public void addObserver(LifecycleObserver observer) {
        DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
        observers.add(o);
        if (state.isAtLeast(State.STARTED)) o.onStart(owner);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) { observers.remove(observer); }

    @Override
    public State getCurrentState() { return state; }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (DefaultLifecycleObserver o : observers) {
            // Only start and stop reach observers, and only DefaultLifecycleObserver is accepted.
            // androidx dispatches every event to any LifecycleObserver.
            if (event == Event.ON_START) o.onStart(owner);
            if (event == Event.ON_STOP) o.onStop(owner);
        }
    }
}
