/*
 * Models one dikr item as a plain object with public fields that both Gson and Firestore map
 * directly, with defaults that apply wherever a value is not set. The factory methods are instance
 * methods that each return a new Dikr; some copy this instance's groupName, and the chainable
 * setters return this so they can follow a factory call. buildEntity turns a type label into a
 * template Dikr, stamps it with a timestamp, serializes it to JSON and wraps that JSON in a
 * DikrEntity. The remaining static helpers convert items and lists to and from JSON, returning
 * null or an empty list when parsing fails.
 */
package com.zaltavex.haddadpro.haddad;

import com.google.firebase.firestore.Exclude;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zaltavex.haddadpro.db_room.DikrEntity;
import com.zaltavex.haddadpro.db_room.TypeCodes;

import java.io.Serializable;
import java.util.ArrayList;

public class Dikr implements Serializable {

    /**
     * Firestore's mapping skips docId, but Gson does not honour this annotation, so every JSON
     * string built here still contains it.
     */
    @Exclude
    public String docId = "id";
    public String groupName = "manqoos_moulid_1";
    public String owner = "admin";
    public long createdAt = 2020;
    public long updatedAt = 2020;
    public boolean active = true;
    public String mainType = "m_dikr";
    public String type = "s_dikr";//s_dikr, b_dikr
    public String author = "admin";
    public String notes = "";
    public String text = "";
    public String textSecond = "";//for baith
    public String textThird = "";
    /**
     * Keeps the default of 45 unless changed; buildEntity sets 18 only for the Quran Surah
     * template.
     */
    public long repeatCount = 45;
    public String category = "default";
    public String bookmarkName = "";
    public boolean withCounter = false;
    /**
     * In the buildEntity templates, the counter variants set startCount to 3 and the 4-portion
     * baith variants set endCount to 1; all others use 0.
     */
    public long startCount = 0;
    public long endCount = 0;

    public ArrayList<String> bookmarks = new ArrayList<>();
    public ArrayList<String> tags = new ArrayList<>();
    public ArrayList<String> links = new ArrayList<>();

    /**
     * buildEntity compares labels by exact, case-sensitive string, so renaming an entry here stops
     * it from matching its branch there.
     */
    @Exclude
    public static String[] typeLabels = {"Image", "Youtube Link",
            "Title", "Normal Dikr", "Baith (2 portion)",
            "Baith (4 portion)", "Title with Bookmarking",
            "Normal Dikr with Counter", "Baith (2 portion) + Counter",
            "Baith (4 portion)+ Counter", "Quran Ayath", "Quran Surah"};


    /**
     * Firestore's object mapping needs a public no-argument constructor, and Gson uses it too, so
     * any field missing from the input keeps its initializer value.
     */
    public Dikr() {
    }

    /**
     * Sets only seven fields; the rest keep their defaults, for example repeatCount 45 and
     * withCounter false.
     */
    public Dikr(String groupName, String type, String text, String textSecond,
                String textThird, long startCount, long endCount) {
        this.groupName = groupName;
        this.type = type;
        this.text = text;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.startCount = startCount;
        this.endCount = endCount;
    }

    public long getRepeatCount() {
        return repeatCount;
    }

    /**
     * Serializes the argument, not the receiver.
     */
    public String encodeItem(Dikr dikr) {
        return new Gson().toJson(dikr);
    }

    /**
     * Reads no fields of the receiver; the returned title has withCounter set to true.
     */
    public Dikr newTitle(String groupName, long startCount, long endCount, String title) {
        return new Dikr(groupName, "title",
                title, "", "", startCount, endCount).setWithCounter(true);
    }

    /**
     * Takes its group from this instance, and callers pass endCount before startCount.
     */
    public Dikr newSubTitle(long endCount, long startCount, String title) {
        return new Dikr(groupName, "sub_title",
                title, "", "", startCount, endCount).setWithCounter(true);
    }
    /**
     * Mutates and returns this, so it can be chained onto a factory result, as buildEntity does
     * after newTitle.
     */
    public Dikr withBookmarkName(String bookmarkName) {
        this.bookmarkName = bookmarkName;
        return this;
    }
    public Dikr newSimpleDikr(String groupName, long startCount, long endCount, String text) {
        return new Dikr(groupName, "s_dikr", text, "", "", startCount, endCount);
    }

    /**
     * Takes the group from this instance and builds an s_dikr item.
     */
    public Dikr newCounterDikr(long startCount, long endCount, String text) {
        return new Dikr(groupName, "s_dikr", text, "", "", startCount, endCount);
    }

    /**
     * The second text goes into textSecond, and textThird stays empty.
     */
    public Dikr newBaith(String groupName, long startCount, long endCount, String text, String text2) {
        return new Dikr(groupName, "b_dikr", text, text2, "", startCount, endCount);
    }

    public Dikr newBaithInGroup(long startCount, long endCount, String baithtext, String baithtext2) {
        return new Dikr(groupName, "b_dikr", baithtext, baithtext2, "", startCount, endCount);
    }

    public Dikr setWithCounter(boolean withCounter) {
        this.withCounter = withCounter;
        return this;
    }

    /**
     * Appends a suffix, so "title" becomes "title_sub_title"; a second call appends it again.
     */
    public Dikr asSubTitle() {
        this.type = type + "_sub_title";
        return this;
    }

    public static String toJsonOf(Dikr dikr) {
        return new Gson().toJson(dikr);
    }

    // Builds a template item for the selected type label; unknown labels keep a default Dikr.
    public static DikrEntity buildEntity(String[] typeLabels, int selectedType, String groupName, long ts) {
        // selectedType must be a valid index into the array passed in, or this throws
        // ArrayIndexOutOfBoundsException.
        String typeLabel = typeLabels[selectedType];
        // Serves both as the receiver for the factory calls and as the result when no label
        // matches.
        Dikr dikr = new Dikr();

        if (typeLabel.equals("Title")) {
            dikr = dikr.newTitle(groupName, 0, 0, "");
        } else if (typeLabel.equals("Title with Bookmarking")) {
            dikr = dikr.newTitle(groupName, 0, 0, "Replace with your title")
                    .withBookmarkName("Bookmark Name(eg: page no: 12)");
        } else if (typeLabel.equals("Normal Dikr")) {
            dikr = dikr.newSimpleDikr(groupName, 0, 0, "eg:سُبْحَانَ الَّذِي...");
        } else if (typeLabel.equals("Normal Dikr with Counter")) {
            // The counter variants differ from their plain forms only in startCount, 3 instead of
            // 0.
            dikr = dikr.newSimpleDikr(groupName, 3, 0, "eg:سُبْحَانَ الَّذِي...");
        } else if (typeLabel.equals("Baith (2 portion)")) {
            dikr = dikr.newBaith(groupName, 0, 0, "eg:(اَلصَّلَاةُ عَلَى النَّبِي...)", "eg:(اَلشَّفِيعِ الْاَبْطَحِي...)");
        } else if (typeLabel.equals("Baith (2 portion) + Counter")) {
            dikr = dikr.newBaith(groupName, 3, 0, "eg:(اَلصَّلَاةُ عَلَى النَّبِي...)", "eg:(اَلشَّفِيعِ الْاَبْطَحِي...)");
        } else if (typeLabel.equals("Baith (4 portion)")) {
            dikr = dikr.newBaith(groupName, 0, 1,
                    "eg: صَلَاةُ اللَّـه سَلَامُ اللَّـه ⚡ عَلَى طَهَ رَسُولِ اللَّـه",
                    "eg:صَلاةُ اللَّـه سَلَامُ اللَّـه ⚡ عَلَى يس حَبِيبِ اللَّـه");
        } else if (typeLabel.equals("Baith (4 portion) + Counter") || typeLabel.equals("Baith (4 portion)+ Counter")) {
            // Accepts the label both with and without a space before the plus sign.
            dikr = dikr.newBaith(groupName, 3, 1,
                    "صَلَاةُ اللَّـه سَلَامُ اللَّـه ⚡ عَلَى طَهَ رَسُولِ اللَّـه",
                    "صَلاةُ اللَّـه سَلَامُ اللَّـه ⚡ عَلَى يس حَبِيبِ اللَّـه");

        } else if (typeLabel.equals("Image")) {
            dikr = dikr.newSimpleDikr(groupName, 0, 0, "");
            // The type is overwritten after the factory call, so the factory only supplies the
            // group, text and counts.
            dikr.type = TypeCodes.IMAGE;

        } else if (typeLabel.equals("Image + Counter")) {
            dikr = dikr.newSimpleDikr(groupName, 3, 0, "");
            dikr.type = TypeCodes.IMAGE;

        } else if (typeLabel.equals("Video")) {
            dikr = dikr.newSimpleDikr(groupName, 0, 0, "");
            dikr.type = TypeCodes.VIDEO;

        } else if (typeLabel.equals("Video + Counter")) {
            dikr = dikr.newSimpleDikr(groupName, 3, 0, "");
            dikr.type = TypeCodes.VIDEO;

        } else if (typeLabel.equals("Web URL")) {
            dikr = dikr.newSimpleDikr(groupName, 0, 0, "http://www.google.com");
            dikr.type = TypeCodes.LINK;

        } else if (typeLabel.equals("Youtube Link")) {
            // Uses newBaith so that text holds the title and textSecond holds the URL.
            dikr = dikr.newBaith(groupName, 0, 0, "Replace with your Video Title", "Replace Youtube Url, example : https://youtu.be/S4FuroDC9D8");
            dikr.type = TypeCodes.YT_LINK;

        } else if (typeLabel.equals("Audio")) {
            dikr = dikr.newSimpleDikr(groupName, 0, 0, "");
            dikr.type = TypeCodes.AUDIO;

        } else if (typeLabel.equals("Radio Link")) {
            dikr = dikr.newSimpleDikr(groupName, 0, 0, "http://www.radio.com/radio.mp3");
            dikr.type = TypeCodes.RADIO_LINK;

        } else if (typeLabel.equals("Quran Ayath")) {
            dikr = dikr.newSimpleDikr(groupName, 0, 0, "Change this to the Quran Ayath");
            dikr.type = TypeCodes.AYATH;

        } else if (typeLabel.equals("Quran Surah")) {
            dikr = dikr.newSimpleDikr(groupName, 0, 0, "Chose Surah from Surah list:- Default is Al Kahf");
            dikr.type = TypeCodes.SURAH;
            // Replaces the default repeatCount of 45 with 18.
            dikr.setRepeatCount(18);
        }

        // The same timestamp goes into the dikr and, below, into the entity, so the stored row and
        // its JSON payload agree.
        dikr.createdAt = ts;
        dikr.updatedAt = ts;

        // Serialized only after the timestamps are set, so the JSON carries them.
        String dikrJson = toJsonOf(dikr);
        // The entity stores the item only as this JSON string, tagged with TypeCodes.DIKR and the
        // group name.
        DikrEntity dikrEntity = new DikrEntity(TypeCodes.DIKR,
                groupName, "", dikrJson);
        dikrEntity.created = ts;
        dikrEntity.updated = ts;

        return dikrEntity;
    }

    /**
     * Gives the same output as toJsonOf(this).
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public void setRepeatCount(long count) {
        this.repeatCount = count;
    }

    public static String toJsonList(ArrayList<Dikr> dikrArrayList) {
        Gson gson = new Gson();
        return gson.toJson(dikrArrayList);
    }

    /**
     * Returns null on malformed JSON; Gson also yields null for null or empty input, so callers
     * must check for it.
     */
    public static Dikr fromJson(String json) {
        Dikr dikr;
        try {
            Gson gson = new Gson();
            dikr = gson.fromJson(json, new TypeToken<Dikr>() {
            }.getType());
        } catch (Exception ex) {
            dikr = null;
        }
        return dikr;
    }


    /**
     * Never returns null: a null result from Gson, such as for empty input, or any parse exception
     * gives an empty list.
     */
    public static ArrayList<Dikr> listFromJson(String json) {
        ArrayList<Dikr> jsonList;
        try {
            Gson gson = new Gson();
            jsonList = gson.fromJson(json, new TypeToken<ArrayList<Dikr>>() {
            }.getType());
            if (jsonList == null) {
                jsonList = new ArrayList<>();
            }
        } catch (Exception ex) {
            jsonList = new ArrayList<>();
        }
        return jsonList;
    }

}
