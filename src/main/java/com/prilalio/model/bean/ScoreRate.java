/*
 * Read-only wrapper around a single int rank, with no setter.
 */
package com.prilalio.model.bean;

/**
 * 分数对应的位次
 */
public class ScoreRate {
    private int rank;

    public int getRank() {
        return rank;
    }
}
