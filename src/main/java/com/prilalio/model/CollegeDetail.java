/*
 * Detail fields for one college page; slogan is an untyped Object.
 */
package com.prilalio.model;

import java.util.List;

public class CollegeDetail {
    public boolean favorite;
    public boolean goal;
    public String id;
    public String icon;
    public String name;
    public String label;
    public String region;
    public List<String> major;
    public String video;
    public Object slogan;
}
