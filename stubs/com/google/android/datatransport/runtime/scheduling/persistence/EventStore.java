// Stand-in for datatransport (EventStore): in-memory pending events.
package com.google.android.datatransport.runtime.scheduling.persistence;

import java.util.ArrayList;
import java.util.List;

public class EventStore {
    public final List<Object> events = new ArrayList<>();

    /** Removes the given events, as they were sent. */
    public void recordSuccess(Iterable<?> sent) {
        for (Object e : sent) events.remove(e);
    }
}
