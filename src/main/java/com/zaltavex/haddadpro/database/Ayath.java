package com.zaltavex.haddadpro.database;

/**
 * Row of the Room table ayaths: one field per column that AyathDatabase_Impl creates, in the same
 * order. Flags are stored as INTEGER 1 or 0.
 */
public class Ayath {
    public int id;
    public int surah;
    public int ayah;
    public String text;
    public String note;
    public int juz;
    public int hizb;
    public int fz1;
    public String fz6;
    public boolean important;
    public boolean dua;
    public boolean isHizb;
    public boolean isJuz;
    public boolean isBm;
    public boolean isLast;
}
