/*
 * Stand-in for BaseRecyclerViewAdapterHelper's SectionEntity: an item of a sectioned list that is
 * either a section heading (isHeader, with its text in header) or a plain row.
 */
package com.chad.library.adapter.base.entity;

public class SectionEntity {
    public boolean isHeader;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }
}
