/*
 * Null-tolerant helpers for collections and maps: the first element or value, or null, and the
 * distinct value strings of a Dict list.
 */
package com.prilalio.utils;

import com.prilalio.model.Dict;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 集合工具
 */
public class CollectionUtils {

    /**
     * 第一个元素，空集合返回null
     */
    public static <T> T first(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) return null;
        // For a List this is index 0. For other collections it is whatever their iterator yields
        // first.
        return collection.iterator().next();
    }

    /**
     * 第一个值，空Map返回null
     */
    public static <K, V> V first(Map<K, V> map) {
        if (map == null) return null;
        return first(map.values());
    }

    /**
     * 字典的value集合
     */
    public static Set<String> valueSet(List<Dict> dicts) {
        // LinkedHashSet keeps the first-seen order and drops repeated values. A null list gives an
        // empty set.
        Set<String> set = new LinkedHashSet<>();
        if (dicts != null) {
            for (Dict dict : dicts) {
                set.add(dict.value);
            }
        }
        return set;
    }
}
