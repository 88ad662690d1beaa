/*
 * Parses the quran_al_madd raw resource into MaddRule objects, one per comma-separated line. The
 * two methods parse the same way and differ only in what they log and whether a read failure's
 * stack trace is printed. Each reads the whole resource and closes it before returning.
 */
package com.zaltavex.haddadpro.quran;

import android.content.Context;
import android.util.Log;

import com.zaltavex.haddadpro.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class QuranMaddLoader {
    /**
     * Reads with the default charset. A line is kept only when its first four fields are
     * non-empty, in the order sura, ayah, type, text. For example, "2,255,3,abc" gives suraIndex
     * 2, ayahNumber 255, maddType 3 and maddText "abc". Extra fields are dropped, so text
     * containing a comma is cut there.
     */
    public static ArrayList<MaddRule> loadMaddRules(Context context) {
        InputStream inputStream = context.getResources().openRawResource(R.raw.quran_al_madd);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);
        String line;
        ArrayList<MaddRule> maddRules = new ArrayList<>();
        // On an IOException the rules read so far are returned.
        try {
            while ((line = buffreader.readLine()) != null) {
                MaddRule rule = new MaddRule();
                // split drops trailing empty fields, so "2,5,1," yields three parts and the line
                // is logged and skipped.
                String[] parts = line.split(",");
                if (parts.length >= 4 && !parts[0].isEmpty() && !parts[1].isEmpty() && !parts[2].isEmpty() && !parts[3].isEmpty()) {
                    // A non-numeric field throws NumberFormatException out of the method, since
                    // only IOException is caught.
                    rule.suraIndex = Integer.parseInt(parts[0]);
                    rule.ayahNumber = Integer.parseInt(parts[1]);
                    rule.maddType = Integer.parseInt(parts[2]);
                    rule.maddText = parts[3];
                    maddRules.add(rule);
                } else {
                    Log.d("done = ", line);
                }
            }
        } catch (IOException e) {
        } finally {
            // Closing the reader closes the raw resource stream under it.
            try {
                buffreader.close();
            } catch (IOException e) {
            }
        }
        return maddRules;
    }

    /**
     * Parses the same way as loadMaddRules, but also logs each kept rule's sura and ayah and
     * prints the stack trace of a read failure.
     */
    public static ArrayList<MaddRule> loadMaddRulesWithLog(Context context) {
        InputStream inputStream = context.getResources().openRawResource(R.raw.quran_al_madd);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);
        String line;
        ArrayList<MaddRule> maddRules = new ArrayList<>();

        try {
            while ((line = buffreader.readLine()) != null) {
                MaddRule rule = new MaddRule();
                String[] parts = line.split(",");
                if (parts.length >= 4 && !parts[0].isEmpty() && !parts[1].isEmpty() && !parts[2].isEmpty() && !parts[3].isEmpty()) {
                    rule.suraIndex = Integer.parseInt(parts[0]);
                    rule.ayahNumber = Integer.parseInt(parts[1]);
                    rule.maddType = Integer.parseInt(parts[2]);
                    Log.d("done = ", "" + parts[0] + " " + rule.ayahNumber);
                    rule.maddText = parts[3];
                    maddRules.add(rule);
                } else {
                    Log.d("done = ", line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader closes the raw resource stream under it.
            try {
                buffreader.close();
            } catch (IOException e) {
            }
        }
        return maddRules;
    }
}
