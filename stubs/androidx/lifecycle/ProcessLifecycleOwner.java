// Stand-in for androidx.lifecycle (ProcessLifecycleOwner): the app's lifecycle.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    public static final ProcessLifecycleOwner i = new ProcessLifecycleOwner();
    public final LifecycleRegistry f = new LifecycleRegistry(this);
}
