// Stand-in for androidx.work (ConstraintTrackingWorkerKt): the worker's log tag.
package androidx.work.impl.workers;

public final class ConstraintTrackingWorkerKt {
    /**
     * This is plain text here, while WorkManager builds this tag with Logger.tagWithPrefix, which
     * puts "WM-" in front.
     */
    public static final String TAG = "ConstraintTrkngWrkr";
}
