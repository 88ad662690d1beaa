/*
 * Serializable model of a project backup that Gson turns to and from JSON, either singly or as a
 * list. Apart from toJsonString, the conversion helpers ignore the object they are called on.
 */
package com.zaltavex.haddadpro.create;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.google.firebase.firestore.Exclude;
import com.zaltavex.haddadpro.db_room.DikrEntity;
import com.zaltavex.haddadpro.haddad.Dikr;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ProjBakp implements Serializable {

    /**
     * Firestore leaves id out when mapping this object, while Gson ignores that annotation and
     * still writes and reads it.
     */
    @Exclude
    public String id = "";


    public String project_id = "";

    public String title = "";

    public String cat = "";

    public String user = "user";

    /**
     * The three time fields default to 2020 until set.
     */
    public long date = 2020l;

    public long created = 2020l;

    public long updated = 2020l;

    public String content = "";

    public String json = "";

    public boolean needToImport = true;

    public DikrEntity projectRmtDikr;
    public ArrayList<Dikr> dikrArrayList;


    public String toJsonString() {
        return new Gson().toJson(this);
    }

    public String convertArrayToJsonString(ArrayList<ProjBakp> array) {
        return new Gson().toJson(array);
    }

    public String convertBackupToJsonString(ProjBakp backup) {
        return new Gson().toJson(backup);
    }

    /**
     * Returns null when the text is not valid JSON for this type or parses to nothing.
     */
    public ProjBakp convertJsonStringToBackup(String jsonString) {

        ProjBakp backup = null;

        try {
            java.lang.reflect.Type type = new TypeToken<ProjBakp>() {
            }.getType();

            backup = new Gson().fromJson(jsonString, type);

            return backup;
        } catch (Exception ex) {
            return backup;
        }
    }

    /**
     * Never returns null: bad JSON and a null parse both yield a new empty list.
     */
    public ArrayList<ProjBakp> convertJsonToArray(String jsonString) {

        ArrayList<ProjBakp> array = new ArrayList<>();
        try {
            java.lang.reflect.Type type = new TypeToken<ArrayList<ProjBakp>>() {
            }.getType();

            ArrayList<ProjBakp> tempList = new Gson().fromJson(jsonString, type);

            if (tempList != null) {
                return tempList;
            } else {
                return array;
            }
        } catch (Exception ex) {
            return array;
        }
    }

}
