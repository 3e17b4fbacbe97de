// Stand-in for androidx.work (ListenableWorker): work that reports its Result through a future.
package androidx.work;

import android.content.Context;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class ListenableWorker {
    private final Context context;
    private final WorkerParameters params;

    public ListenableWorker(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    public Context getApplicationContext() { return context; }
    public UUID getId() { return params.id; }
    public Data getInputData() { return params.inputData; }
    public WorkerFactory getWorkerFactory() { return params.workerFactory; }
    public Executor getBackgroundExecutor() { return params.backgroundExecutor; }

    public abstract ListenableFuture<Result> startWork();

    /**
     * Lacks androidx's success(), failure() and retry() factories and output data, so the nested
     * classes are built directly.
     */
    public abstract static class Result {
        public static final class Success extends Result {}
        public static final class Failure extends Result {}
        public static final class Retry extends Result {}
    }
}
