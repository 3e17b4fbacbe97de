// Stand-in for androidx.work (PeriodicWorkRequest): a repeating work request.
package androidx.work;

import androidx.work.impl.model.WorkSpec;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PeriodicWorkRequest {
    public final UUID id = UUID.randomUUID();
    public final WorkSpec workSpec;

    PeriodicWorkRequest(Builder b) { workSpec = new WorkSpec(id.toString(), b.workerClass.getName(), b.intervalMillis); }

    public static class Builder {
        final Class<? extends ListenableWorker> workerClass;
        final long intervalMillis;

        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit unit) {
            this.workerClass = workerClass;
            // No 15-minute minimum, whereas androidx raises shorter intervals to it.
            intervalMillis = unit.toMillis(repeatInterval);
        }

        public PeriodicWorkRequest build() { return new PeriodicWorkRequest(this); }
    }
}
