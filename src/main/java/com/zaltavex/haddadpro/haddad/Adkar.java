package com.zaltavex.haddadpro.haddad;

/**
 * One row of the Modern Ratib: the text, how many times it is said, an optional translation and
 * where its recitation starts in haddad_32_bit.mp3, in seconds. DikrAdapter counts `count` down.
 */
public class Adkar {
    public String text;
    public String title;
    public String translation;
    public int count;
    public float seconds;
    public boolean isEnd;

    public Adkar(String text, int count) {
        this.text = text;
        this.title = text;
        this.count = count;
    }
}
