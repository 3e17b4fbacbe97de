// Stand-in for androidx.work (PeriodicWorkRequestBuilder): a builder for the worker type W.
package androidx.work

import java.util.concurrent.TimeUnit

inline fun <reified W : ListenableWorker> PeriodicWorkRequestBuilder(repeatInterval: Long, unit: TimeUnit) =
    PeriodicWorkRequest.Builder(W::class.java, repeatInterval, unit)
