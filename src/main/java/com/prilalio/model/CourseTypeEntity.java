/*
 * Holds a single course type string.
 */
package com.prilalio.model;

public class CourseTypeEntity {
    public String courseType;
}
