/*
 * One selectable option of a filter, carrying its filter key, display name and selected flag.
 */
package com.prilalio.beans;

import java.io.Serializable;

/**
 * 筛选条件里的一个选项：所属条件的 key、选项名、是否选中
 */
public class Lable implements Serializable, Cloneable {
    private String key;
    private String name;
    private boolean seleted;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }

    @Override
    public Object clone() {
        try {
            // Field-wise copy. The fields are Strings and a boolean, so the copy's selected flag
            // changes independently, which Filter.clone relies on.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
