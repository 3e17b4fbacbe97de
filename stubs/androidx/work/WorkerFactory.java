// Stand-in for androidx.work (WorkerFactory): builds a worker from its class name.
package androidx.work;

import android.content.Context;

/**
 * Concrete, lacking androidx's abstract createWorker, which androidx tries first.
 */
public class WorkerFactory {
    public ListenableWorker createWorkerWithDefaultFallback(Context context, String className, WorkerParameters params) {
        try {
            return Class.forName(className).asSubclass(ListenableWorker.class)
                    .getConstructor(Context.class, WorkerParameters.class).newInstance(context, params);
        } catch (Throwable t) {
            return null;
        }
    }
}
