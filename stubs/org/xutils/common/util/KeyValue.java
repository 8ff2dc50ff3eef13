// Stand-in for xUtils3's KeyValue: one named value (text or File) of a multipart body.
package org.xutils.common.util;

public class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return "KeyValue{key='" + key + "', value=" + value + "}";
    }
}
