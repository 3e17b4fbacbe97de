// Stand-in for datatransport (Uploader): the uploader's two stores.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.*;

public class Uploader {
    public final EventStore eventStore = new EventStore();
    public final ClientHealthMetricsStore clientHealthMetricsStore = new ClientHealthMetricsStore();
}
