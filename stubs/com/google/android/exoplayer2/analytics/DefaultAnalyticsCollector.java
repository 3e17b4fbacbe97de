// Stand-in for ExoPlayer 2 (DefaultAnalyticsCollector): holds the latest event time per event.
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

public class DefaultAnalyticsCollector {
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
}
