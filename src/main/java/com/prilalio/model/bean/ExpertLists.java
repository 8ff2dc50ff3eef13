/*
 * Read-only record of one expert with no setters. None of the integer fields is range-checked, so
 * a star outside 0~5 is passed on as is.
 */
package com.prilalio.model.bean;

/**
 * /rest/app/expert/lists 的一位专家：labels 以“,”分隔，experience 为年数，star 为星级（0~5）
 */
public class ExpertLists {
    /**
     * Kept as a long, unlike the int counters, so large ids are not truncated.
     */
    private long id;
    private String name;
    private String avatar;
    private String provinces;
    private String labels;
    private int experience;
    private int sold;
    private int star;
    private int price;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getProvinces() {
        return provinces;
    }

    public String getLabels() {
        return labels;
    }

    public int getExperience() {
        return experience;
    }

    public int getSold() {
        return sold;
    }

    public int getStar() {
        return star;
    }

    public int getPrice() {
        return price;
    }
}
