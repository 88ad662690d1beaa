/*
 * Provides static Gson helpers that parse a Dikr or a DikrEntity from JSON and serialize a
 * DikrEntity back, with each parse returning null on failure.
 */
package com.zaltavex.haddadpro.haddad;

import com.google.firebase.firestore.Exclude;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zaltavex.haddadpro.db_room.DikrEntity;

import java.io.Serializable;

public class DikrJson implements Serializable {

    /**
     * Holds the same labels in the same order as Dikr.typeLabels, so a selected index means the
     * same type in both.
     */
    @Exclude
    public static String[] typeLabels = {"Image","Youtube Link","Title","Normal Dikr","Baith (2 portion)",
                                     "Baith (4 portion)","Title with Bookmarking","Normal Dikr with Counter",
                                     "Baith (2 portion) + Counter", "Baith (4 portion)+ Counter" ,"Quran Ayath","Quran Surah"};


    /**
     * Behaves like Dikr.fromJson and returns null on malformed JSON.
     */
    public static Dikr parseDikr(String jsonstr) {

        Dikr dikr;
        try {
            Gson gson = new Gson();
            dikr = gson.fromJson(jsonstr, new TypeToken<Dikr>() {
            }.getType());
        } catch (Exception ex) {
            dikr = null;
        }
        return dikr;
    }

    /**
     * Returns null when the JSON is malformed or empty, so callers must check before use.
     */
    public static DikrEntity parseEntity(String jsonstr) {

        DikrEntity dikrEntity;
        try {
            Gson gson = new Gson();
            dikrEntity = gson.fromJson(jsonstr, new TypeToken<DikrEntity>() {
            }.getType());
        } catch (Exception ex) {
            dikrEntity = null;
        }
        return dikrEntity;
    }


    /**
     * Produces JSON that parseEntity can read back.
     */
    public static String entityToJson(DikrEntity dikrEntity) {

         Gson gson = new Gson();
         return gson.toJson(dikrEntity);
    }
}
