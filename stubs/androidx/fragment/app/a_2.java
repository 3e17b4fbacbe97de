// Stand-in for androidx fragment (shrunk runnable a_2): runs the runnable it wraps.
package androidx.fragment.app;

public final class a_2 implements Runnable {
    private final Runnable task;

    public a_2(Runnable task) { this.task = task; }

    @Override
    public void run() { task.run(); }
}
