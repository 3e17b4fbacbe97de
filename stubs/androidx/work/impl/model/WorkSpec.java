// Stand-in for androidx.work (WorkSpec): the stored form of a work request.
package androidx.work.impl.model;

public class WorkSpec {
    public final String id;
    public final String workerClassName;
    public final long intervalMillis;
    public boolean requiresNetwork;

    public WorkSpec(String id, String workerClassName, long intervalMillis) {
        this.id = id;
        this.workerClassName = workerClassName;
        this.intervalMillis = intervalMillis;
    }
}
