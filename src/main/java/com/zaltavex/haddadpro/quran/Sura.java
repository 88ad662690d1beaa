/*
 * Holds one surah's number, name, info text and favourite flag, and turns lists of them to and
 * from JSON with Gson. defaultList builds a fresh unstarred list from AppHelper's names. getAll
 * returns that fresh list, so it never carries stars saved in JSON. getFavorites filters whatever
 * list it is given.
 */
package com.zaltavex.haddadpro.quran;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltavex.haddadpro.AppHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One surah of the home lists. The list of all 114, in order, is kept as JSON in SettingsStore
 * (SURAH_JSON), which is where the favourite stars are stored.
 */
public class Sura {

    public int number = 0;
    public String name = "";
    public String info = "";
    public boolean favorite = false;

    /**
     * Returns an empty list if parsing fails, so callers fall back to defaultList.
     */
    public static ArrayList<Sura> fromJson(String json) {
        try {
            Type type = new TypeToken<ArrayList<Sura>>() {
            }.getType();
            ArrayList<Sura> suras = new Gson().fromJson(json, type);
            // Gson gives null for a null or empty string, and that case also becomes an empty
            // list.
            return suras == null ? new ArrayList<Sura>() : suras;
        } catch (Exception ex) {
            // Any parse failure is swallowed here, whether malformed JSON or a wrong shape.
            return new ArrayList<>();
        }
    }

    public static String listToJson(ArrayList<Sura> suras) {
        return new Gson().toJson(suras);
    }

    /**
     * All 114 surahs in order, none starred. Names come from AppHelper.getSurahNames, whose entry
     * n reads "n. name"; the heading at index 0 is left out, so surah n is at index n - 1.
     */
    public static ArrayList<Sura> defaultList() {
        String[] names = new AppHelper(null).getSurahNames();
        ArrayList<Sura> suras = new ArrayList<>();
        for (int i = 1; i < names.length; i++) {
            Sura sura = new Sura();
            sura.number = i;
            // Example: "2. Al-Baqarah" has ". " at index 1, so the substring starts at 3 and the
            // name is "Al-Baqarah". Without ". " the index is -1, and only the first character is
            // dropped.
            sura.name = names[i].substring(names[i].indexOf(". ") + 2);
            suras.add(sura);
        }
        return suras;
    }

    public static ArrayList<Sura> getAll() {
        return defaultList();
    }

    /**
     * Uses only its argument, not this instance. The returned list holds the same Sura objects, so
     * changing a favourite's flag also changes it in the source list.
     */
    public ArrayList<Sura> getFavorites(ArrayList<Sura> suras) {
        ArrayList<Sura> favorites = new ArrayList<>();
        for (Sura sura : suras) {
            if (sura.favorite) favorites.add(sura);
        }
        return favorites;
    }
}
