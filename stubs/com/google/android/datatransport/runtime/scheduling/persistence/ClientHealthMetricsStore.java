// Stand-in for datatransport (ClientHealthMetricsStore): in-memory dropped counts per log source.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import java.util.HashMap;
import java.util.Map;

public class ClientHealthMetricsStore {
    public final Map<String, Long> dropped = new HashMap<>();

    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        // The reason is ignored here, while the datatransport SQLite store counts per source and
        // reason.
        dropped.merge(logSource, count, Long::sum);
    }
}
