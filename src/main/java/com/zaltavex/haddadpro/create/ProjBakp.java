package com.zaltavex.haddadpro.create;

import androidx.annotation.Keep;

import c.c.d.f.b_2;
import c.c.g.f_2;

import com.google.firebase.firestore.n;
import com.zaltavex.haddadpro.db_room.DikrEntity;
import com.zaltavex.haddadpro.haddad.Dikr;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ProjBakp implements Serializable {

    @n
    public String id = "";


    public String project_id = "";

    public String title = "";

    public String cat = "";

    public String user = "user";

    public long date = 2020l;

    public long created = 2020l;

    public long updated = 2020l;

    public String content = "";

    public String json = "";

    public boolean needToImport = true;

    public DikrEntity projectRmtDikr;
    public ArrayList<Dikr> dikrArrayList;


    public String toJsonString() {
        return new f_2().q(this);
    }

    /**
     * Does not use this object, so any instance can serialize the given list.
     */
    public String convertArrayToJsonString(ArrayList<ProjBakp> array) {
        return new f_2().q(array);
    }

    public String convertCsDikrToJsonString(ProjBakp csDikrGrp) {
        return new f_2().q(csDikrGrp);
    }

    /**
     * Returns null if parsing fails.
     */
    public ProjBakp convertJsonStringToCsDikr(String jsonString) {

        ProjBakp csDikr = null;

        try {
            // An anonymous subclass keeps its type argument at runtime, which is how the full
            // generic target type reaches the parser.
            java.lang.reflect.Type type = new b_2<ProjBakp>() {
            }.b();

            csDikr = new f_2().i(jsonString, type);

            return csDikr;
        } catch (Exception ex) {
            return csDikr;
        }
    }

    /**
     * Never returns null: a parse failure and a null parse result both give an empty list.
     */
    public ArrayList<ProjBakp> convertJsonToArray(String jsonString) {

        ArrayList<ProjBakp> array = new ArrayList<>();
        try {
            java.lang.reflect.Type type = new b_2<ArrayList<ProjBakp>>() {
            }.b();

            ArrayList<ProjBakp> tempList = new f_2().i(jsonString, type);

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
