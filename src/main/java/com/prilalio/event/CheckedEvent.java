/*
 * Wraps a single int count, fixed at construction and read back through getCount.
 */
package com.prilalio.event;

public class CheckedEvent {
    int count;

    public CheckedEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
