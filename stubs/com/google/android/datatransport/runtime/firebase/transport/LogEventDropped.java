// Stand-in for datatransport (LogEventDropped): the reason an event was dropped.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    /**
     * This stub has only one reason, while the datatransport enum also has others such as
     * CACHE_FULL and SERVER_ERROR.
     */
    public enum Reason { INVALID_PAYLOD }
}
