// Stand-in for androidx.work (ConstraintTrackingWorker): runs a delegate once its constraints are met.
package androidx.work.impl.workers;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.sollario.reader_sdk.fragment.page.edition.pdf.RunnableDispatcher;
import java.util.List;

/**
 * Unlike WorkManager's worker, this stub has no onStopped override, so stopping it never stops the
 * delegate.
 */
public class ConstraintTrackingWorker extends ListenableWorker implements WorkConstraintsTrackerImpl.Callback {
    public final SettableFuture<Result> future = SettableFuture.create();
    public ListenableWorker delegate;
    public final WorkerParameters workerParameters;
    public final Object lock = new Object();
    public boolean areConstraintsUnmet;

    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
        workerParameters = params;
    }

    @Override
    public ListenableFuture<Result> startWork() {
        getBackgroundExecutor().execute(new RunnableDispatcher(this, 25));
        return future;
    }

    @Override
    public void onConstraintsNotMet(List<String> ids) {
        synchronized (lock) { areConstraintsUnmet = true; }
    }
}
