/*
 * Holds one ayah's row data and per-row view flags as public fields, and turns the whole object
 * into JSON and back with Gson.
 */
package com.zaltavex.haddadpro.quran;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Serializable so an instance can travel as the "bookmark" Intent extra that QuranReciteAct reads
 * in onCreate.
 */
public class Ayah implements Serializable {

    public int surah = 0;
    public int number = 0;
    public String text = "";
    public String translation = "";

    public int pageNumber = 0;
    public int juzNumber = 0;
    public int hizbNumber = 0;

    public String note = "";

    public int position = 0;
    public boolean selected = false;
    public boolean playing = false;
    public boolean highlighted = false;
    public boolean isJuz = false;
    public boolean bookmarked = false;
    public boolean favorite = false;

    // Columns of qurantable that no screen shows; QuranDatabaseHelper writes and reads them.
    public int fz1 = 0;
    public String fz6 = "";
    public boolean important = false;
    public boolean dua = false;
    public boolean isHizb = false;
    public boolean isLast = false;


    public Ayah(int surah, int number, String text) {
        this.surah = surah;
        this.number = number;
        this.text = text;
    }

    public Ayah() {

    }

    /**
     * Uses no state of the receiver. Any parse failure is caught and returned as null, so callers
     * must check the result.
     */
    public Ayah fromJson(String json) {
        try {
            Type type = new TypeToken<Ayah>() {
            }.getType();
            return new Gson().fromJson(json, type);

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Writes every public field. QuranReciteAct passes this string as the fragment tag when it
     * opens AyahOptionsDialog.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
