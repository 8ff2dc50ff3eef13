/*
 * Serializable description of one filter condition and its options. clone gives an independent
 * copy whose option selections can change without touching the original.
 */
package com.prilalio.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个筛选条件：名称（type）、请求参数名（key）、选项，以及选项是否全部展开。clone 连选项一起复制
 */
public class Filter implements Serializable, Cloneable {
    private String type;
    private String key;
    private List<Lable> lables = new ArrayList<>();
    private boolean showAll;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<Lable> getLables() {
        return lables;
    }

    public void setLables(List<Lable> lables) {
        this.lables = lables;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    @Override
    public Object clone() {
        try {
            // super.clone copies type, key and showAll. The option list is then replaced, because
            // a shared list would let edits in the copy change this filter's selections.
            Filter copy = (Filter) super.clone();
            copy.lables = new ArrayList<>();
            for (Lable lable : lables) copy.lables.add((Lable) lable.clone());
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
