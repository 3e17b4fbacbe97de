// Stand-in for androidx.work (WorkManagerImpl): the WorkManager; one request per unique name.
package androidx.work.impl;

import android.content.Context;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import java.util.concurrent.ConcurrentHashMap;

public class WorkManagerImpl extends WorkManager {
    private static WorkManagerImpl instance;
    /**
     * An in-memory map replaces androidx's Room database, so nothing outlives the process.
     */
    public final WorkDatabase workDatabase = new WorkDatabase();
    public final Trackers trackers = new Trackers();
    private final ConcurrentHashMap<String, String> idsByName = new ConcurrentHashMap<>();

    public static synchronized WorkManagerImpl getInstance(Context context) {
        if (instance == null) instance = new WorkManagerImpl();
        return instance;
    }

    @Override
    public synchronized void enqueueUniquePeriodicWork(String name, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        String old = idsByName.get(name);
        if (old != null && policy == ExistingPeriodicWorkPolicy.KEEP) return;
        if (old != null) workDatabase.dao.remove(old);
        idsByName.put(name, request.workSpec.id);
        workDatabase.dao.put(request.workSpec.id, request.workSpec);
    }

    public static class WorkDatabase {
        final WorkSpecDao dao = new WorkSpecDao();

        public WorkSpecDao workSpecDao() { return dao; }
    }

    public static class WorkSpecDao extends ConcurrentHashMap<String, WorkSpec> {
        public WorkSpec getWorkSpec(String id) { return get(id); }
    }
}
