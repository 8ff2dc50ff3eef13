/*
 * Wraps an int id given to the constructor and read back by getId.
 */
package com.prilalio.event;

public class ExploreEvent {
    int id;

    public ExploreEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
