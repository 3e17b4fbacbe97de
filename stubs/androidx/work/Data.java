// Stand-in for androidx.work (Data): a worker's string inputs.
package androidx.work;

import java.util.Map;

public class Data {
    private final Map<String, String> values;

    /**
     * Keeps the caller's map, whereas androidx copies it.
     */
    public Data(Map<String, String> values) { this.values = values; }

    public String getString(String key) { return values.get(key); }
}
