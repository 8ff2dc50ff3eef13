/*
 * Pairs a list of colleges with a list of wishes. The constructor and setters store the given
 * lists themselves, not copies, so later changes to those lists show through the getters.
 */
package com.prilalio.model;

import java.util.List;

public class RecommendInfo {

    private List<College> colleges;
    private List<Wish> wishes;

    public RecommendInfo(List<College> colleges, List<Wish> wishes) {
        this.colleges = colleges;
        this.wishes = wishes;
    }

    public List<College> getColleges() {
        return colleges;
    }

    public List<Wish> getWishes() {
        return wishes;
    }

    public void setColleges(List<College> colleges) {
        this.colleges = colleges;
    }

    public void setWishes(List<Wish> wishes) {
        this.wishes = wishes;
    }
}
