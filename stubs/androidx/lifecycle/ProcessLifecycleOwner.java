// Stand-in for androidx.lifecycle (ProcessLifecycleOwner, served only as an AAR): the app's lifecycle.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();
    /**
     * Nothing drives this registry here, whereas androidx follows the app's activities.
     */
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    public static LifecycleOwner get() { return instance; }

    @Override
    public Lifecycle getLifecycle() { return registry; }
}
