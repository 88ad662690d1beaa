/*
 * A plain data record for one dikr whose public fields are written to and read from JSON with
 * Gson. ThasbiHomeAct builds new ones for the add flows and stores edited ones on a DikrItem as
 * JSON.
 */
package com.zaltavex.haddadpro.create;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.google.firebase.firestore.Exclude;

import java.io.Serializable;

public class DikrRecord implements Serializable {

    @Exclude
    public String documentId = "id";
    public String user = "user";
    public long addedTime = 2020;
    public long editedTime = 2020;
    public long usedTime = 2020;
    public long counter = 0;
    public long lastIndex = 0;

    public boolean enabled = true;
    public String collectionName = "s_dikr";
    public String title = "";
    public String note = "";
    public String description = "";
    public String arabicText = "";
    public String transliteration = "";

    public long defaultTarget = 25;
    public boolean isFavorite = false;
    public boolean isCustom = false;

    public String categoryName = null;
    public String sourceRef = null;
    public String tag = null;

    public String meaning = "";
    public String translation = "";

    public long limit = 0;

    /**
     * Serializes the argument, not this instance.
     */
    public String toJsonOf(DikrRecord record) {

        return new Gson().toJson(record);
    }

    /**
     * Returns null instead of throwing when Gson cannot parse the text; the result never depends
     * on this instance.
     */
    public DikrRecord fromJson(String json) {
        DikrRecord dikr = null;
        try {
            dikr = new Gson().fromJson(json, new TypeToken<DikrRecord>() {
            }.getType());
        } catch (Exception e) {
        }
        return dikr;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
