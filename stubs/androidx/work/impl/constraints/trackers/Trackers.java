// Stand-in for androidx.work (Trackers): constraint state, set by the host.
package androidx.work.impl.constraints.trackers;

public class Trackers {
    public volatile boolean networkConnected;
}
