// Stand-in for androidx.work (ExistingPeriodicWorkPolicy): what a same-named request does.
package androidx.work;

public enum ExistingPeriodicWorkPolicy { REPLACE, KEEP }
