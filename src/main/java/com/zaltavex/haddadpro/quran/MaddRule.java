/*
 * Serializable record of one madd line, filled by QuranMaddLoader's parsers.
 */
package com.zaltavex.haddadpro.quran;

import java.io.Serializable;

public class MaddRule implements Serializable {
    public int suraIndex;
    public int ayahNumber;
    public String maddText;
    public int maddType;
}
