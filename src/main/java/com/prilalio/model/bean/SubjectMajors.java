/*
 * Holds one read-only string; nothing here checks that it is a valid file name.
 */
package com.prilalio.model.bean;

/**
 * 某学科门类下的一个专业：name_id 即专业名，也用作专业图标的文件名
 */
public class SubjectMajors {
    private String name_id;

    public String getName_id() {
        return name_id;
    }
}
