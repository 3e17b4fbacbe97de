// Stand-in for androidx.work (WorkConstraintsTrackerImpl): checks held specs against the trackers.
package androidx.work.impl.constraints;

import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import java.util.ArrayList;
import java.util.List;

public class WorkConstraintsTrackerImpl {
    public interface Callback { void onConstraintsNotMet(List<String> ids); }

    private final Trackers trackers;
    private final Callback callback;
    private List<WorkSpec> specs = new ArrayList<>();

    public WorkConstraintsTrackerImpl(Trackers trackers, Callback callback) {
        this.trackers = trackers;
        this.callback = callback;
    }

    /** Holds these specs only and names the unmet ones to the callback. */
    public synchronized void replace(List<WorkSpec> workSpecs) {
        specs = new ArrayList<>(workSpecs);
        List<String> unmet = new ArrayList<>();
        for (WorkSpec s : specs) if (!met(s)) unmet.add(s.id);
        if (!unmet.isEmpty()) callback.onConstraintsNotMet(unmet);
    }

    public synchronized boolean areAllConstraintsMet(String id) {
        for (WorkSpec s : specs) if (s.id.equals(id)) return met(s);
        return false;
    }

    /**
     * Only the network constraint counts, whereas androidx also checks battery, charging, storage
     * and idle.
     */
    private boolean met(WorkSpec s) { return !s.requiresNetwork || trackers.networkConnected; }
}
