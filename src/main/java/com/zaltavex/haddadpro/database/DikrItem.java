/*
 * Serializable holder for one dikrtable row, filled by DikrDbHelper from a cursor and written back
 * by its updateDikr. toDikrRecord decodes the stored JSON into a DikrRecord.
 */
package com.zaltavex.haddadpro.database;

import com.zaltavex.haddadpro.create.DikrRecord;

import java.io.Serializable;

public class DikrItem implements Serializable{
    private long id;
    private String title;
    private long created;
    /**
     * created and updated have setters but no getters, so the stored values are written here and
     * never read through this class.
     */
    private long updated;
    private long priority;
    /**
     * total holds the record's limit, while counted starts at 0 when a row is inserted.
     */
    private long total;
    private long counted;
    private String json;
    private long lastUsed;

    public long getCounted() {
        return counted;
    }

    /**
     * Decodes json on each call, so the returned record is detached from this item's string until
     * setJson stores new text.
     */
    public DikrRecord toDikrRecord() {
        return new DikrRecord().fromJson(getJson());
    }


    public long getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public long getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public long getTotal() {
        return total;
    }

    public void setCounted(long counted) {
        this.counted = counted;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }


}
