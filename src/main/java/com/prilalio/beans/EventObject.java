/*
 * Immutable event carrier: a type code plus up to two payloads, which the receiver casts according
 * to the type.
 */
package com.prilalio.beans;

/**
 * EventBus 事件：type 区分事件（1001 头像、1002 城市、1003/1004 院校列表），object、object2 为携带的数据
 */
public class EventObject {
    private int type;
    private Object object;
    private Object object2;

    /**
     * object2 stays null with this constructor.
     */
    public EventObject(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public EventObject(int type, Object object, Object object2) {
        this(type, object);
        this.object2 = object2;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public Object getObject2() {
        return object2;
    }

    @Override
    public String toString() {
        // Readable form for logging; each payload prints through its own toString.
        return "EventObject{type=" + type + ", object=" + object + ", object2=" + object2 + '}';
    }
}
