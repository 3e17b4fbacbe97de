// Stand-in for androidx.work (Logger): logs through android.util.Log.
package androidx.work;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() { return INSTANCE; }

    /**
     * Always logs, with none of androidx's minimum-level check.
     */
    public void debug(String tag, String message) { Log.d(tag, message); }
    public void error(String tag, String message, Throwable t) { Log.e(tag, message, t); }
    public void info(String tag, String message) { Log.i(tag, message); }
}
