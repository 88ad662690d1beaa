/*
 * Note is a serializable data record that is mapped by Firestore and Gson. It has helpers that
 * turn a list of notes into JSON and back, and factories for placeholder notes. Every placeholder
 * uses the category "error" and an update time of 100.
 */
package com.zaltavex.haddadpro.fast;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.google.firebase.firestore.ServerTimestamp;
import com.google.firebase.firestore.Exclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

@Keep public class Note implements Serializable {

    public String cat = "";
    public String privacy = "private";
    public String content;
    public String user;
    /**
     * Firestore's object mapping skips this field, so the id is not stored among the document's
     * fields.
     */
    @Exclude
    public String id;
    public String name;
    public long updated = 0L;
    public int likes = 0;

    /**
     * When this is null on write, Firestore fills it with the server's time.
     */
    @ServerTimestamp
    public Date time;


    /**
     * No-argument constructor needed by Firestore's object mapping.
     */
    public Note() {

    }

    public Note(String id, String name, String content, String user, String cat, String privacy, long updated) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.user = user;
        this.cat = cat;
        this.privacy = privacy;

        this.updated = updated;


    }

    public Note(String name, String content, String user, String privacy, long updated) {
        this.name = name;
        this.content = content;
        this.user = user;
        this.privacy = privacy;
        this.updated = updated;
    }

    /**
     * Content starts empty rather than null, and cat and privacy keep their defaults.
     */
    public Note(String name, String user, long updated) {
        this.name = name;
        this.user = user;
        this.updated = updated;
        content = "";
    }

    public String convertArrayToJsonString(ArrayList<Note> notes) {
        return new Gson().toJson(notes);
    }

    /**
     * A null Gson result or any parse exception gives an empty list, so this never returns null.
     */
    public ArrayList<Note> convertJsonToArray(String notesJson) {

        try {
            ArrayList<Note> notes = new Gson().fromJson(notesJson, new TypeToken<ArrayList<Note>>() {
            }.getType());
            if (notes == null) {
                notes = new ArrayList<>();
            }
            return notes;
        } catch (Exception e) {

            return new ArrayList<>();
        }

    }


    /**
     * Placeholder for an empty result. The argument order is id, name, content, user, cat,
     * privacy, updated.
     */
    public Note emptyNotes() {
        return new Note("Empty", "You don't have any Notes", "Not found, Please Try again Later", "user", "error", "public", 100);
    }

    public Note loadingNote() {
        return new Note("Loading", "Loading Your Notes", "Please wait a moment", "user", "error", "public", 100);
    }

    public Note noInternetNote() {
        return new Note("no_internet", "NO Connection Found", "Offline Mode Only Available after subscribe.\n Otherwise Please Connect to internet and Press Refresh\n\n If you already subscribed, connect and refresh for first time only.", "user", "error", "public", 100);
    }

    public Note emptyFavNotes() {
        return new Note("Empty", "You don't have any Notes", "Please Add Something to favourate and try again", "user", "error", "public", 100);
    }


}
