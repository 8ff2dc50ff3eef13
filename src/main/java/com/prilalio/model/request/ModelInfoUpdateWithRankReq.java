/*
 * Adds a rank field to the inherited update fields; rank stays 0 unless it is set.
 */
package com.prilalio.model.request;

/**
 * /rest/app/user/info/update 带上用户填写的位次
 */
public class ModelInfoUpdateWithRankReq extends ModelInfoUpdateReq {
    private int rank;

    public void setRank(int rank) {
        this.rank = rank;
    }
}
