/*
 * Turns a list of Dikr into one string and parses it back through a callback. The string is
 * groupName, sectionSeparator, catName, sectionSeparator, then one record per Dikr. Each record
 * starts with lineStart, puts fieldSeparator before each field, and closes with fieldSeparator and
 * lineEnd. decompress splits by section, then by record, then by field, and calls its callback
 * synchronously before it returns.
 */
package com.zaltavex.haddadpro.haddad;

import android.util.Log;

import com.zaltavex.haddadpro.db_room.TypeCodes;

import java.util.ArrayList;

public class DikrCompressor {

    /**
     * The markers are used as regular expressions in split and replaceAll. Field text must not
     * contain them, or the field is cut at that point on decoding.
     */
    public static String fieldSeparator = "#:", lineStart = "<#", lineEnd = "#>", sectionSeparator = "##f##";

    /**
     * An empty list gives "", which decompress rejects. A non-empty list gives records like
     * "<##:code#:3#:0#:text#:...#:notes#:#>". Null entries are logged and skipped. The field order
     * here sets the indexes decompress reads.
     */
    public static String compress(ArrayList<Dikr> mds, String groupName, String catName) {
        if (mds.isEmpty()) return "";
        StringBuilder compressedStr = new StringBuilder(512);
        compressedStr.append(groupName).append(sectionSeparator);
        compressedStr.append(catName).append(sectionSeparator);
        for (Dikr md : mds) {
            if (md == null) {
                Log.d("mdcodec compress", "md == null, not compressed !!");
                continue;
            }
            compressedStr.append(lineStart);
            compressedStr.append(fieldSeparator).append(TypeCodes.toShortCode(md.type));
            compressedStr.append(fieldSeparator).append(md.startCount);
            compressedStr.append(fieldSeparator).append(md.endCount);
            compressedStr.append(fieldSeparator).append(md.text);
            compressedStr.append(fieldSeparator).append(md.textSecond);
            compressedStr.append(fieldSeparator).append(md.textThird);
            compressedStr.append(fieldSeparator).append(md.bookmarkName);
            compressedStr.append(fieldSeparator).append(md.withCounter ? 1 : 0);
            compressedStr.append(fieldSeparator).append(md.repeatCount);
            compressedStr.append(fieldSeparator).append(md.notes);
            compressedStr.append(fieldSeparator).append(lineEnd);
        }
        return compressedStr.toString();
    }

    /**
     * Removes the markers and parses what remains, so "#>" alone gives 0. Non-numeric text throws
     * NumberFormatException out of decompress.
     */
    private static long parseLongField(String s) {
        String tempVal = s.replaceAll(DikrCompressor.fieldSeparator, "").replaceAll(DikrCompressor.lineStart, "").replaceAll(DikrCompressor.lineEnd, "");
        if (tempVal.length() > 0)
            return Long.parseLong(tempVal);
        return 0;
    }

    /**
     * Removes any marker text left in a piece, such as a trailing "#>".
     */
    private static String stripMarkers(String s) {
        return s.replaceAll(DikrCompressor.fieldSeparator, "").replaceAll(DikrCompressor.lineStart, "").replaceAll(DikrCompressor.lineEnd, "");
    }

    /**
     * The input needs at least three sections, or the index into sections throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void decompress(String compressedMdList, DecompressCallback callback) {
        if (compressedMdList.isEmpty()) {
            callback.onDecompressFailed("compressedMdList.isEmpty()");
            return;
        }
        String[] sections = compressedMdList.split(DikrCompressor.sectionSeparator);
        String groupName = sections[0], catName = sections[1];
        String[] dkLines = sections[2].split(DikrCompressor.lineStart);
        Log.d("mdcodec decompress", "dkLines == " + dkLines.length);
        // split returns an empty array only when the record section holds nothing but lineStart
        // markers.
        if (dkLines.length == 0) {
            callback.onDecompressFailed("dkLines.length==0");
            return;
        }
        ArrayList<Dikr> mds = new ArrayList<>();
        for (String line : dkLines) {
            Dikr md = new Dikr();
            String[] elements = line.split(fieldSeparator);
            // A record from compress splits into 12 pieces: an empty one before the first
            // fieldSeparator, 10 fields, and "#>". The empty piece before the first lineStart
            // splits to one element and is skipped here.
            if (elements.length < 11)
                continue;
            md.type = TypeCodes.toLongName(stripMarkers(elements[1]));
            md.startCount = parseLongField(elements[2]);
            md.endCount = parseLongField(elements[3]);
            // strip the separator markers from the text fields
            md.text = stripMarkers(elements[4]);
            if (md.text == null) {
                md.text = "null";
                Log.d("mdcodec decompress", "md.dikr1 == null");
            }
            md.textSecond = stripMarkers(elements[5]);
            md.textThird = stripMarkers(elements[6]);
            md.bookmarkName = stripMarkers(elements[7]);
            md.withCounter = stripMarkers(elements[8]).equals("1");
            md.repeatCount = parseLongField(elements[9]);
            md.notes = stripMarkers(elements[10]);
            // A group or category name that still contains fieldSeparator is cut at its first
            // occurrence.
            md.groupName = groupName.contains(fieldSeparator) ? groupName.split(fieldSeparator)[0] : groupName;
            md.owner = catName.contains(fieldSeparator) ? catName.split(fieldSeparator)[0] : catName;
            // Rows whose short code TypeCodes maps to no name fall back to s_dikr.
            if (md.type == null) {
                md.type = "s_dikr";
                Log.d("mdcodec decompress", "md.view_type == null" + md.text);
            }
            mds.add(md);
        }
        // The callback receives the group and category names exactly as split, untrimmed. It is
        // called even when every record was skipped.
        callback.onDecompressed(mds, groupName, catName);
    }

    public interface DecompressCallback {
        void onDecompressed(ArrayList<Dikr> mds, String groupName, String catName);

        void onDecompressFailed(String message);
    }
}
