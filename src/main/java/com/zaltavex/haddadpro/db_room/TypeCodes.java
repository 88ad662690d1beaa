/*
 * Defines the type strings stored in DikrEntity.type and a two-letter code for each, and converts
 * between them by prefix matching in either direction. toShortCode tests the long names and
 * toLongName tests the codes, each in a fixed order where the first match wins. Neither matcher
 * keeps the rest of the string, so a round trip returns only the base name: "dikr_5" becomes "dr"
 * and then "dikr".
 */
package com.zaltavex.haddadpro.db_room;

public class TypeCodes {


    /**
     * Each two-letter code pairs with the long name of the same stem below; no code is a prefix of
     * another, so toLongName never depends on test order.
     */
    public static String SURAH_CODE = "sh";
    public static String S_DIKR_CODE = "sr";
    public static String B_DIKR_CODE = "br";
    public static String T_DIKR_CODE = "tr";
    public static String TITLE_CODE = "te";
    public static String SUB_TITLE_CODE = "se";
    public static String COUNTER_CODE = "cr";
    public static String LINK_CODE = "lk";
    public static String YT_LINK_CODE = "yk";
    public static String RADIO_LINK_CODE = "rk";

    public static String GROUP_CODE = "gp";
    public static String PROJECT_CODE = "pt";
    public static String IMAGE_CODE = "ie";
    public static String DIKR_CODE = "dr";
    public static String VIDEO_CODE = "vo";
    public static String AUDIO_CODE = "ao";
    public static String TRANS_CODE = "ts";
    public static String AYATH_CODE = "ah";


    /**
     * These long names are the values matched against type, such as PROJECT for the repository's
     * project lists; none is a prefix of another, so the order in toShortCode does not change any
     * result for these values.
     */
    public  static String GROUP = "group";
    public  static String PROJECT = "project";
    public  static String IMAGE = "image";
    public  static String DIKR = "dikr";
    public  static String VIDEO = "video";
    public  static String AUDIO = "audio";
    public  static String TRANS = "trans";
    public  static String AYATH = "ayath";
    public  static String SURAH = "surah";
    public  static String S_DIKR = "s_dikr";
    public  static String B_DIKR = "b_dikr";
    public  static String T_DIKR = "t_dikr";
    public  static String TITLE = "title";
    public  static String SUB_TITLE = "sub_title";
    public  static String COUNTER = "counter";
    public  static String LINK = "link";
    public  static String YT_LINK = "yt_link";
    public  static String RADIO_LINK = "radio_link";



    // Maps a type name (by prefix) to its two-letter code, or null if none matches.
    public static String toShortCode(String typeName){
        // A null typeName throws NullPointerException at the first startsWith, and an empty string
        // matches nothing and falls through to null. Any suffix is ignored, so "project_7" gives
        // "pt" and "links" gives "lk".
        if(typeName.startsWith(GROUP)){
            return GROUP_CODE;
        }else if(typeName.startsWith(PROJECT)){
            return PROJECT_CODE;
        }else if(typeName.startsWith(IMAGE)){
            return IMAGE_CODE;
        }else if(typeName.startsWith(DIKR)){
            return DIKR_CODE;
        }else if(typeName.startsWith(VIDEO)){
            return VIDEO_CODE;
        }else if(typeName.startsWith(AUDIO)){
            return AUDIO_CODE;
        }else if(typeName.startsWith(TRANS)){
            return TRANS_CODE;
        }else if(typeName.startsWith(AYATH)){
            return AYATH_CODE;
        }else if(typeName.startsWith(SURAH)){
            // surah is tested before s_dikr, but "s_dikr" does not start with "surah", so it still
            // reaches S_DIKR_CODE, "sr".
            return SURAH_CODE;
        }else if(typeName.startsWith(S_DIKR)){
            return S_DIKR_CODE;
        }else if(typeName.startsWith(B_DIKR)){
            return B_DIKR_CODE;
        }else if(typeName.startsWith(T_DIKR)){
            return T_DIKR_CODE;
        }else if(typeName.startsWith(TITLE)){
            return TITLE_CODE;
        }else if(typeName.startsWith(SUB_TITLE)){
            return SUB_TITLE_CODE;
        }else if(typeName.startsWith(COUNTER)){
            return COUNTER_CODE;
        }else if(typeName.startsWith(LINK)){
            // yt_link and radio_link are checked after link and still reach their own codes only
            // because neither starts with "link"; a new name beginning with an earlier entry would
            // be captured by that entry.
            return LINK_CODE;
        }else if(typeName.startsWith(YT_LINK)){
            return YT_LINK_CODE;
        }else if(typeName.startsWith(RADIO_LINK)){
            return RADIO_LINK_CODE;
        }


        return null;
    }
    // Maps a two-letter code (by prefix) back to its type name, or null if none matches.
    public static String toLongName(String shortcode){
        // Only the first two characters decide: "pt" and "pt99" both give "project", while a
        // one-letter string like "p" or an unknown code gives null, and null input throws
        // NullPointerException.
        if(shortcode.startsWith(GROUP_CODE)){
            return GROUP;
        }else if(shortcode.startsWith(PROJECT_CODE)){
            return PROJECT;
        }else if(shortcode.startsWith(IMAGE_CODE)){
            return IMAGE;
        }else if(shortcode.startsWith(DIKR_CODE)){
            return DIKR;
        }else if(shortcode.startsWith(VIDEO_CODE)){
            return VIDEO;
        }else if(shortcode.startsWith(AUDIO_CODE)){
            return AUDIO;
        }else if(shortcode.startsWith(TRANS_CODE)){
            return TRANS;
        }else if(shortcode.startsWith(AYATH_CODE)){
            return AYATH;
        }else if(shortcode.startsWith(SURAH_CODE)){
            return SURAH;
        }else if(shortcode.startsWith(S_DIKR_CODE)){
            return S_DIKR;
        }else if(shortcode.startsWith(B_DIKR_CODE)){
            return B_DIKR;
        }else if(shortcode.startsWith(T_DIKR_CODE)){
            return T_DIKR;
        }else if(shortcode.startsWith(TITLE_CODE)){
            return TITLE;
        }else if(shortcode.startsWith(SUB_TITLE_CODE)){
            return SUB_TITLE;
        }else if(shortcode.startsWith(COUNTER_CODE)){
            return COUNTER;
        }else if(shortcode.startsWith(LINK_CODE)){
            return LINK;
        }else if(shortcode.startsWith(YT_LINK_CODE)){
            return YT_LINK;
        }else if(shortcode.startsWith(RADIO_LINK_CODE)){
            return RADIO_LINK;
        }
        return null;
    }

}
