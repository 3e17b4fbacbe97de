// Stand-in for androidx core (CancellationSignal): only its cancel listener type.
package androidx.core.os;

/**
 * Lacks cancel and isCanceled.
 */
public final class CancellationSignal {
    public interface OnCancelListener { void onCancel(); }
}
