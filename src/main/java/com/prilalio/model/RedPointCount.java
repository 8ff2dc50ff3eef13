/*
 * Holds a count of new buddy notices; the setter returns this so calls can be chained.
 */
package com.prilalio.model;

public class RedPointCount {
    private int newBuddyRedCount;

    public int getNewBuddyRedCount() {
        return newBuddyRedCount;
    }

    public RedPointCount setNewBuddyRedCount(int newBuddyRedCount) {
        this.newBuddyRedCount = newBuddyRedCount;
        return this;
    }
}
