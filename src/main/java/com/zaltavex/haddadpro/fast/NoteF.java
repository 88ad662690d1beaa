/*
 * NoteF is the fuller note record that the lists display. Besides the fields Note has, it carries
 * used and like counts, moderation flags, tags, languages and a nested rateNote. Like Note, it is
 * mapped by Firestore and Gson and offers JSON list conversion and placeholder factories with
 * category "error". note2NoteF turns a Note into a NoteF.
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

@Keep public class NoteF implements Serializable {

    public String cat = "";
    public String privacy = "private";
    public String content;
    public NoteF rateNote;
    public String name;
    public String user;
    public long updated = 0L;
    /**
     * used and likes are printed as counters after the tags in NotesAdapter rows.
     */
    public long likes = 0L;
    public long used = 0L;
    public boolean liked = false;
    public boolean approved = false;
    public boolean confirmed = false;
    public boolean deleted = false;
    public String des = "";
    public boolean isLarge = false;

    public String source = "";
    /**
     * tags may be null. NotesAdapter checks for null and for an empty list before printing them.
     */
    public ArrayList<String> tags;

    public ArrayList<String> langs;





    /**
     * Excluded from Firestore mapping. Gson ignores this annotation and still reads and writes the
     * id.
     */
    @Exclude
    public String id;

    /**
     * When this is null on write, Firestore fills it with the server's time.
     */
    @ServerTimestamp
    public Date time;


    public NoteF() {

    }

    public NoteF(String id, String name, String content, String user, String cat, String privacy, long updated) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.user = user;
        this.cat = cat;
        this.privacy = privacy;

        this.updated = updated;


    }

    public NoteF(String name, String content, String user, String privacy, long updated) {
        this.name = name;
        this.content = content;
        this.user = user;
        this.privacy = privacy;
        this.updated = updated;
    }

    public NoteF(String name, String user, long updated) {
        this.name = name;
        this.user = user;
        this.updated = updated;
        content = "";
    }

    public String convertArrayToJsonString(ArrayList<NoteF> notes) {
        return new Gson().toJson(notes);
    }

    /**
     * Writes a plain JSON array of strings.
     */
    public String convertStrArrayToJsonString(ArrayList<String> notes) {
        return new Gson().toJson(notes);
    }

    public ArrayList<NoteF> convertJsonToArray(String notesJson) {

        try {
            ArrayList<NoteF> notes = new Gson().fromJson(notesJson, new TypeToken<ArrayList<NoteF>>() {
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
     * Parses the JSON as a list of NoteF objects and keeps each element's content, in order. A
     * null parse result gives an empty list, and so does any exception.
     */
    public ArrayList<String> convertJsonToStrArray(String notesJson) {

        try {
            ArrayList<NoteF> notes = new Gson().fromJson(notesJson, new TypeToken<ArrayList<NoteF>>() {
            }.getType());
            if (notes == null) {
                notes = new ArrayList<>();
            }
            ArrayList<String> temp = new ArrayList<>();
            for (NoteF n : notes) {
                // Null elements are skipped. A note whose content is null still adds a null entry.
                if (n != null) {
                    temp.add(n.content);
                }
            }
            return temp;
        } catch (Exception e) {

            return new ArrayList<>();
        }

    }


    public NoteF emptyNotes() {
        return new NoteF("Empty", "You don't have any Notes", "Not found, Please Try again Later", "user", "error", "public", 100);
    }

    public NoteF loadingNote() {
        return new NoteF("Loading", "Loading Your Notes", "Please wait a moment", "user", "error", "public", 100);
    }

    /**
     * Unlike Note's version, this message only asks the user to reconnect and refresh.
     */
    public NoteF noInternetNote() {
        return new NoteF("no_internet", "NO Connection Found", "Please Connect to internet and Press Refresh", "user", "error", "public", 100);
    }

    public NoteF emptyFavNotes() {
        return new NoteF("Empty", "You don't have any Notes", "Please Add Something to favourate and try again", "user", "error", "public", 100);
    }

    /**
     * Copies only the seven constructor fields. Counts, flags, tags, languages and time keep
     * NoteF's defaults, and Note's likes value is not carried over.
     */
    public NoteF note2NoteF(Note note) {
        return new NoteF(note.id, note.name, note.content, note.user, note.cat, note.privacy, note.updated);

    }

}
