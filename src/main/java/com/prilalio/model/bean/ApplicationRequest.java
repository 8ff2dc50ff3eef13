/*
 * Holds a boolean adjustable flag and a college_major string behind plain getters and setters,
 * with no checks on either value.
 */
package com.prilalio.model.bean;

public class ApplicationRequest {


    private boolean adjustable;
    private String college_major;

    public boolean isAdjustable() {
        return adjustable;
    }

    public void setAdjustable(boolean adjustable) {
        this.adjustable = adjustable;
    }

    public String getCollege_major() {
        return college_major;
    }

    public void setCollege_major(String college_major) {
        this.college_major = college_major;
    }

    /**
     * Prints college_major inside single quotes, so a null value shows as the text null.
     */
    @Override
    public String toString() {
        return "ApplicationRequest{" +
                "adjustable=" + adjustable +
                ", college_major='" + college_major + '\'' +
                '}';
    }
}
