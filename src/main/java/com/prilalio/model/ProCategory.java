/*
 * Describes a category with an icon, a name and its college count.
 */
package com.prilalio.model;

public class ProCategory {
    public String id;
    public String icon;
    public String name;
    public int collegeCount;
}
