// Stand-in for androidx.work (WorkManager): where work is enqueued.
package androidx.work;

import android.content.Context;
import androidx.work.impl.WorkManagerImpl;

public abstract class WorkManager {
    /**
     * Never throws, unlike androidx when WorkManager is not initialized.
     */
    public static WorkManager getInstance(Context context) { return WorkManagerImpl.getInstance(context); }

    public abstract void enqueueUniquePeriodicWork(String name, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request);
}
