/*
 * Holds one sync entry: two ids, an install id, old and new data, free-form string data, a count
 * and a position, all as public fields. It implements Serializable so it can go through Java
 * serialization.
 */
package com.zaltavex.haddadpro.haddad;

import java.io.Serializable;

class SyncRecord implements Serializable {

    public String recordId = "id";
    public String parentId = "p_id";
    public String oldData = "oldData";
    public String newData = "newData";
    public String installId = "install_id";
    /**
     * Field initialisers survive only for fields a constructor does not set.
     */
    public long count = 100;
    public long position = 0;
    public String stringData = "stringData";

    public SyncRecord(String recordId, String parentId, String oldData, String newData, String stringData, String installId, long count, long position) {
        this.recordId = recordId;
        this.parentId = parentId;
        this.oldData = oldData;
        this.newData = newData;
        this.count = count;
        this.position = position;
        this.installId = installId;
        this.stringData = stringData;
    }

    /**
     * This constructor leaves oldData and newData at their default strings "oldData" and
     * "newData".
     */
    public SyncRecord(String recordId, String parentId, String stringData, String installId, long count, long position) {
        this.recordId = recordId;
        this.parentId = parentId;
        this.count = count;
        this.position = position;
        this.installId = installId;
        this.stringData = stringData;
    }
}
