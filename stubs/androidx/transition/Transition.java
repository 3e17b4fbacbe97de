// Stand-in for androidx transition (Transition): a transition that can be cancelled.
package androidx.transition;

public class Transition {
    public boolean canceled;

    public void cancel() { canceled = true; }
}
