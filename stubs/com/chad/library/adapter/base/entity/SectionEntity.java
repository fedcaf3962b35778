// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.SectionEntity), not served by
// any registry: a row that is either a section header (isHeader, header) or an item (t).
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {

    public boolean isHeader;

    public T t;

    public String header;

    /**
     * This stub has only the item constructor; BaseRecyclerViewAdapterHelper also has
     * SectionEntity(boolean isHeader, String header) for header rows.
     */
    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
