/*
 * Request body built in one constructor call; year is an int, the other two are strings, and
 * nothing is validated.
 */
package com.prilalio.model.request;

import java.io.Serializable;

/**
 * /rest/app/application/plans/batches：调用方在 batch 处传省份，subject 为科类或"六选三"
 */
public class ModelPlansBatchesReq implements Serializable {
    private String batch;
    private String subject;
    private int year;

    public ModelPlansBatchesReq(String batch, String subject, int year) {
        this.batch = batch;
        this.subject = subject;
        this.year = year;
    }
}
