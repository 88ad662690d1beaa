package com.zaltavex.haddadpro;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
    private static SettingsStore instance;
    private Context context;
    private String prefName = "myPref";
    private String myPrefName = "MyPref";

    SharedPreferences prefs, projectPrefs, settingsPrefs;

    String lastTextKey = "last_text";

    private String usedCountKey = "used_count", kbCounterKey = "kb_counter", lastKeyboardKey = "last_keyboard",
            pointsKey = "points", niwStateKey = "NIWSTATE",
            kbCounterAltKey = "kb_counter", scrollNumKey = "scrlN", speedKey = "speed",
            themeNewKey = "THEMENEW", vbDikrBoolKey = "vbdikrbool", vbAlBoolKey = "vbalbool";

    public SettingsStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(prefName, context.MODE_PRIVATE);

        settingsPrefs = context.getSharedPreferences(myPrefName, context.MODE_PRIVATE);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (null == instance) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public String getDownloadable() {
        return prefs.getString("Downloadable", "");
    }

    public void setDownloadable(String value) {
        prefs.edit().putString("Downloadable", value).apply();
    }

    public void setOneByOne(boolean set) {
        settingsPrefs.edit().putBoolean("Q1By1", set).apply();
    }

    public String getMenuFavs() {
        return prefs.getString("MenuFavs", "");
    }

    public void setMenuFavs(String value) {
        prefs.edit().putString("MenuFavs", value).apply();
    }

    public void setQuranLastAyah(int ayah) {
        prefs.edit().putInt("QurLastAyah", ayah).apply();
    }

    public boolean isMinusCount() {
        return settingsPrefs.getBoolean("MinusCount", false);
    }

    public void setMinusCount(boolean set) {
        settingsPrefs.edit().putBoolean("MinusCount", set).apply();
    }

    public void setQuranCreating(boolean set) {
        prefs.edit().putBoolean("QuranCreating", set).apply();
    }

    public String getMyFont() {
        return settingsPrefs.getString("MyFont", "default");
    }

    public void setFlagAlpha(boolean set) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("cvfdadhgdf", set).apply();
    }


    public void setMyFontFor(String tag, String font) {
        settingsPrefs.edit().putString("MyFont" + tag, font).apply();
    }

    public String getMyFontFor(String tag) {
        return settingsPrefs.getString("MyFont" + tag, "me_quran");
    }
    public void setSurahJson(String set) {
        prefs.edit().putString("SURAH_JSON", set).apply();
    }

    public String getOpaqueValue() {
        return prefs.getString("54s56f4sd5fsdf4", "");
    }
    public void setSpeed(String speed) {
        settingsPrefs.edit().putString(speedKey, speed).apply();
    }
    public String getProjectJson(String tag) {
        projectPrefs = context.getSharedPreferences(tag, context.MODE_PRIVATE);
        return projectPrefs.getString("PROJECT_JSON", "");
    }

    public void setProjectJson(String tag, String json) {
        projectPrefs = context.getSharedPreferences(tag, context.MODE_PRIVATE);
        projectPrefs.edit().putString("PROJECT_JSON", json).apply();
    }

    public void setSortModeDbDikr(String sort) {
        prefs.edit().putString("sortModeDbDikr", sort).apply();
    }

    public boolean isOneByOne() {
        return settingsPrefs.getBoolean("Q1By1", false);
    }


    public void setSortProjects(String sort) {
        prefs.edit().putString("SortProjects", sort).apply();
    }

    public int getQuranLastAyah() {
        return prefs.getInt("QurLastAyah", 0);
    }
    public void setTextSize(int fontSize) {
        settingsPrefs.edit().putInt("TEXT_SIZE", fontSize).apply();
    }

    public boolean isQuranCreating() {
        return prefs.getBoolean("QuranCreating", false);
    }
    public void setTheme(String theme) {
        settingsPrefs.edit().putString("THEME", theme).apply();
    }

    public boolean hasAnyFlag() {
        return isFlagGamma() || prefs.getBoolean("cvfdadhgdf", false);
    }
    public void setThemeFor(String tag, String theme) {
        settingsPrefs.edit().putString("THEME" + tag, theme).apply();
    }
    public String getSurahJson() {
        return prefs.getString("SURAH_JSON", "");
    }

    public void setFlagBeta(boolean set) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("cvfda23423dhgd353f", set).apply();
    }

    public String getSpeed() {
        return settingsPrefs.getString(speedKey, "high");
    }

    public void setVbAlBool(boolean set) {
        settingsPrefs.edit().putBoolean(vbAlBoolKey, set).apply();
    }

    public String getSortModeDbDikr() {
        return prefs.getString("sortModeDbDikr", context.getString(R.string.action_sort_by_added_dsc));
    }

    public void setVbDikrBool(boolean set) {
        settingsPrefs.edit().putBoolean(vbDikrBoolKey, set).apply();
    }

    public String getSortProjects() {
        return prefs.getString("SortProjects", context.getString(R.string.action_sort_by_added_dsc));
    }
    public void setVbThasBi(boolean set) {
        settingsPrefs.edit().putBoolean("VBTHASBI", set).apply();
    }

    public int getTextSize() {
        return settingsPrefs.getInt("TEXT_SIZE", 24);
    }

    public void setVersionCode(int code) {
        settingsPrefs.edit().putInt("getVersionCode", code).apply();
    }
    public String getTheme() {
        return settingsPrefs.getString("THEME", "w_default");
    }
    public void setFlagGamma(boolean set) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("cvfd25542345ad432hgdf", set).apply();
    }
    public String getThemeFor(String tag) {
        return settingsPrefs.getString("THEME" + tag, "y_default");
    }
    public void setYtRunning(boolean set) {
        prefs.edit().putBoolean("YT_Running", set).apply();
    }

    public boolean isFlagBeta() {
        return prefs.getBoolean("cvfda23423dhgd353f", false);
    }
    public void setBannerActiveNative(Boolean loaded) {
        prefs.edit().putBoolean("bannerActive_Native", loaded).apply();
    }

    public int getUsedCount() {
        return settingsPrefs.getInt(usedCountKey, 0);
    }

    public void setMalayalam(boolean malayalam) {
        settingsPrefs.edit().putBoolean("getMalayalam", malayalam).apply();
    }

    public boolean isMalayalam() {
        return settingsPrefs.getBoolean("getMalayalam", false);
    }

    public boolean isVbAlBool() {
        return settingsPrefs.getBoolean(vbAlBoolKey, false);
    }

    public boolean isVbDikrBool() {
        return settingsPrefs.getBoolean(vbDikrBoolKey, true);
    }

    public boolean isVbThasBi() {
        return settingsPrefs.getBoolean("VBTHASBI", true);
    }

    public int getVersionCode() {
        return settingsPrefs.getInt("getVersionCode", 0);
    }

    public boolean isFlagGamma() {
        return prefs.getBoolean("cvfd25542345ad432hgdf", false);
    }

    public boolean isYtRunning() {
        return prefs.getBoolean("YT_Running", false);
    }

    public long addCoins(long sum) {
        long total = getCoins();
        total += sum;
        return setCoins(total);
    }

    public boolean isBannerActiveNative() {
        return prefs.getBoolean("bannerActive_Native", false);
    }


    public void incrementUsedCount() {
        int count = getUsedCount() + 1;
        settingsPrefs.edit().putInt(usedCountKey, count).apply();
    }

    public void setAdmin(boolean admin) {
        prefs.edit().putBoolean("ADMIN", admin).apply();
    }



    public void removeBookmark(String bookmark) {
        settingsPrefs.edit().remove(bookmark + "_bm").apply();
    }

    public void setScrollNumbers(boolean numbers) {
        settingsPrefs.edit().putBoolean(scrollNumKey, numbers).apply();
    }

    public void removeBookmarkEndCount(String bookmark) {
        settingsPrefs.edit().remove(bookmark + "_bm_cd").apply();
    }

    public void setBookmark(String bookmark, int value) {
        settingsPrefs.edit().putInt(bookmark + "_bm", value).apply();
    }

    public boolean isAdmin() {
        return prefs.getBoolean("ADMIN", false);
    }

    public void setBookmarkEndCount(String bookmark, long value) {
        settingsPrefs.edit().putLong(bookmark + "_bm_cd", value).apply();
    }

    public boolean isScrollNumbers() {
        return settingsPrefs.getBoolean(scrollNumKey, true);
    }

    public void setRawValue(String key, String value) {
        settingsPrefs.edit().putString(key, value).apply();
    }

    public int getBookmark(String bookmark) {
        return settingsPrefs.getInt(bookmark + "_bm", -1);
    }

    public long setCoins(long val) {
        prefs.edit().putLong("COINS", val).apply();
        return getCoins();
    }

    public long getBookmarkEndCount(String bookmark) {
        return settingsPrefs.getLong(bookmark + "_bm_cd", -1);
    }

    public void setPlayStoreVersion(long code) {
        prefs.edit().putLong("CurrentPlayStoreVersion", code).apply();
    }

    public String getRawValue(String key) {
        return settingsPrefs.getString(key, "");
    }

    public void setThemeNew(boolean themeNew) {
        settingsPrefs.edit().putBoolean(this.themeNewKey, themeNew).apply();
    }

    public long getCoins() {
        return prefs.getLong("COINS", 0);
    }

    public void setDataVersionCode(int code) {
        prefs.edit().putInt("getDataVersionCode", code).apply();
    }

    public long getPlayStoreVersion() {
        return prefs.getLong("CurrentPlayStoreVersion", 0);
    }

    public void setFbToken(String token) {
        prefs.edit().putString("FbToken", token).apply();
    }

    public boolean isThemeNew() {
        return settingsPrefs.getBoolean(themeNewKey, true);
    }

    public void setHistoryJson(String value) {
        prefs.edit().putString("HISTORY_JSON", value).apply();
    }

    public int getDataVersionCode() {
        return prefs.getInt("getDataVersionCode", 0);
    }

    public void setOpaqueText(String value) {
        prefs.edit().putString("dgfdfgdfhfdsert", value).apply();
    }

    public String getFbToken() {
        return prefs.getString("FbToken", "");
    }

    public void setLastBackupAdkars(String value) {
        prefs.edit().putString("LAST_BackupAdkars", value).apply();
    }

    public String getHistoryJson() {
        return prefs.getString("HISTORY_JSON", "");
    }

    public void setLastCatJson(String value) {
        prefs.edit().putString("LAST_CAT_JSON", value).apply();
    }

    public String getOpaqueText() {
        return prefs.getString("dgfdfgdfhfdsert", "0");
    }

    public void setLastJson(String value) {
        prefs.edit().putString("LAST_JSON", value).apply();
    }

    public void setLastUpdateJson(String value) {
        prefs.edit().putString("LAST_UPDATE_JSON", value).apply();
    }

    public String getLastBackupAdkars() {
        return prefs.getString("LAST_BackupAdkars", "");
    }

    public void setQuizJson(String json) {
        prefs.edit().putString("QUIZ_JSON", json).apply();
    }

    public String getLastCatJson() {
        return prefs.getString("LAST_CAT_JSON", "");
    }

    public void setLastQuizJsonUpdate(String value) {
        settingsPrefs.edit().putString("LAST_QUIZ_JSON_UPDATE", value).apply();
    }

    public String getLastQuizJsonUpdate() {
        return settingsPrefs.getString("LAST_QUIZ_JSON_UPDATE", "");
    }

    public String getLastJson() {
        return prefs.getString("LAST_JSON", "[{\"approved\":true,\"cat\":\"text\",\"confirmed\":true,\"content\":\"\u0627\u064e\u0644\u0633\u0651\u064e\u0644\u064e\u0627\u0645\u064f \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064f\u0645\u0652 \u0648\u064e\u0631\u064e\u062d\u0652\u0645\u064e\u0629\u064f \u0627\u064e\u0644\u0644\u0647\u0650 \u0648\u064e\u0628\u064e\u0631\u064e\u0643\u0627\u062a\u064f\u0647\u064f\u200e\",\"deleted\":false,\"des\":\"20200410072345\",\"id\":\"20200410072345\",\"isLarge\":false,\"langs\":[\"ar\"],\"liked\":false,\"likes\":353,\"name\":\"20200410072345\",\"privacy\":\"public\",\"source\":\"Admin\",\"tags\":[\"\u0633\u064e\u0644\u064e\u0627\u0645\"],\"time\":\"May 1, 2020 10:05:52 PM\",\"updated\":20200410072345,\"used\":3977,\"user\":\"admin\"},{\"approved\":true,\"cat\":\"text\",\"confirmed\":true,\"content\":\"\u0648\u064e\u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064f\u0645\u064f \u0627\u0644\u0633\u0651\u064e\u0644\u064e\u0627\u0645\u0652 \u0648\u064e\u0631\u064e\u062d\u0652\u0645\u064e\u0629\u064f \u0627\u0644\u0644\u0647\u0650 \u0648\u064e\u0628\u064e\u0631\u064e\u0643\u0627\u062a\u064f\u0647\u064f\u200e\ud83e\udd1d\",\"deleted\":false,\"des\":\"20200414102121\",\"id\":\"20200414102121\",\"isLarge\":false,\"langs\":[\"ar\"],\"liked\":false,\"likes\":182,\"name\":\"20200414102121\",\"privacy\":\"public\",\"source\":\"Admin\",\"tags\":[\"\u0633\u064e\u0644\u064e\u0627\u0645\"],\"time\":\"May 1, 2020 10:05:56 PM\",\"updated\":20200414102121,\"used\":2422,\"user\":\"admin\"},{\"approved\":true,\"cat\":\"text\",\"confirmed\":true,\"content\":\"\u062a\u064e\u0642\u064e\u0628\u0651\u064e\u0644\u064e \u0627\u0644\u0644\u0647\u064f \u0645\u0650\u0646\u0651\u064e\u0627 \u0648\u064e\u0645\u0650\u0646\u0652\u0643\u064f\u0645\u0652\",\"deleted\":false,\"des\":\"\",\"id\":\"20200505173346\",\"isLarge\":false,\"langs\":[\"Arabic\"],\"liked\":false,\"likes\":144,\"name\":\"20200505173346\",\"privacy\":\"public\",\"source\":\"Admin\",\"tags\":[\"\u0633\u064e\u0644\u064e\u0627\u0645\",\"\u062f\u064f\u0639\u064e\u0627\u0621\u0652\"],\"time\":\"May 5, 2020 5:33:47 PM\",\"updated\":20200505173346,\"used\":1801,\"user\":\"admin\"},{\"approved\":true,\"cat\":\"text\",\"confirmed\":true,\"content\":\"\u0622\u0645\u0650\u064a\u0646\u0652 \u064a\u064e\u0627 \u0631\u064e\u0628\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0627\u0644\u064e\u0645\u0650\u064a\u0646\",\"deleted\":false,\"des\":\"\",\"id\":\"20200514050456\",\"isLarge\":false,\"langs\":[\"Arabic\"],\"liked\":false,\"likes\":148,\"name\":\"20200514050456\",\"privacy\":\"public\",\"source\":\"Admin\",\"tags\":[\"\u0633\u064e\u0644\u064e\u0627\u0645\",\"\u062f\u064f\u0639\u064e\u0627\u0621\u0652\"],\"time\":\"May 14, 2020 5:04:58 AM\",\"updated\":20200514050456,\"used\":1660,\"user\":\"admin\"},{\"approved\":true,\"cat\":\"text\",\"confirmed\":true,\"content\":\"\u0627\u064e\u0644\u0633\u0651\u064e\u0644\u064e\u0627\u0645\u064f \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064f\u0645\u0652\",\"deleted\":false,\"des\":\"20200409025331\",\"id\":\"20200409025331\",\"isLarge\":false,\"langs\":[\"ar\"],\"liked\":false,\"likes\":236,\"name\":\"20200409025331\",\"privacy\":\"public\",\"source\":\"Admin\",\"tags\":[\"\u0633\u064e\u0644\u064e\u0627\u0645\"],\"time\":\"May 1, 2020 10:05:49 PM\",\"updated\":20200503142608,\"used\":1587,\"user\":\"admin\"},{\"approved\":true,\"cat\":\"text\",\"confirmed\":true,\"content\":\"\u0627\u064e\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0640\u0644\u0651\u0670\u0640\u0647\",\"deleted\":false,\"des\":\"20200410072907\",\"id\":\"20200410072907\",\"isLarge\":false,\"langs\":[\"ar\"],\"liked\":false,\"likes\":184,\"name\":\"20200410072907\",\"privacy\":\"public\",\"source\":\"Admin\",\"tags\":[\"\u0630\u0650\u0643\u0652\u0631\u0652\"],\"time\":\"May 1, 2020 10:05:53 PM\",\"updated\":20200410072907,\"used\":1471,\"user\":\"admin\"},{\"approved\":true,\"cat\":\"text\",\"confirmed\":true,\"content\":\"\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u0651\u064e \u0635\u064e\u0644\u0651\u0650 \u0639\u064e\u0644\u064e\u0649 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u0652 \u0627\u064e\u0644\u0644\u0651\u0647\u064f\u0645\u0651\u064e \u0635\u064e\u0644\u0651\u0650 \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650 \u0648\u064e\u0633\u064e\u0644\u0651\u0650\u0645\u0652\",\"deleted\":false,\"des\":\"20200410071034\",\"id\":\"20200410071034\",\"isLarge\":false,\"langs\":[\"ar\"],\"liked\":false,\"likes\":96,\"name\":\"20200410071034\",\"privacy\":\"public\",\"source\":\"Admin\",\"tags\":[\"\u0635\u064e\u0644\u064e\u0627\u0629\u0652\"],\"time\":\"May 1, 2020 10:05:51 PM\",\"updated\":20200410071034,\"used\":1242,\"user\":\"admin\"}]");
    }

    public void setLikeJson(String value) {
        prefs.edit().putString("LIKE_JSON", value).apply();
    }

    public String getLikeJson() {
        return prefs.getString("LIKE_JSON", "");
    }

    public String getLastUpdateJson() {
        return prefs.getString("LAST_UPDATE_JSON", "");
    }

    public void setLineSpacing(float spaceReal) {
        prefs.edit().putFloat("Line_spacing", spaceReal).apply();
    }

    public float getLineSpacing() {
        return prefs.getFloat("Line_spacing", 1.4F);
    }

    public String getQuizJson() {
        return prefs.getString("QUIZ_JSON", "[{\"ansA\":\"Moosa Nabi(a)\",\"ansB\":\"Yusuf Nabi (a)\",\"ansC\":\"Ibrahim Nabi (a)\",\"ansD\":\"Haroon Nabi (a)\",\"answer\":\"C\",\"approved\":false,\"cat\":\"quiz\",\"confirmed\":false,\"deleted\":false,\"des\":\"\",\"id\":\"20200515172254\",\"isLarge\":false,\"langs\":[\"English\"],\"level\":1,\"liked\":false,\"likes\":0,\"privacy\":\"private\",\"quest\":\"Who is the prophet known as  \\\"Khaleelullah\\\"\",\"source\":\"\",\"tags\":[\"Islamic\"],\"time\":\"May 15, 2020 6:04:44 PM\",\"updated\":0,\"used\":0,\"user\":\"ExampleUserUid000000000001\"},{\"ansA\":\"Nabawi Mosque\",\"ansB\":\"Aqsa Mosque\",\"ansC\":\"Abu Bakr Mosque\",\"ansD\":\"Quba  Mosque\",\"answer\":\"A\",\"approved\":false,\"cat\":\"quiz\",\"confirmed\":false,\"deleted\":false,\"des\":\"\",\"id\":\"20200515225026\",\"isLarge\":false,\"langs\":[\"English\"],\"level\":1,\"liked\":false,\"likes\":0,\"privacy\":\"private\",\"quest\":\"Which is the second Mosque in Madinah\",\"source\":\"\",\"tags\":[\"Islamic Places\"],\"time\":\"May 15, 2020 9:20:28 PM\",\"updated\":0,\"used\":0,\"user\":\"ExampleUserUid000000000001\"},{\"ansA\":\"syed (R)\",\"ansB\":\"Bilal (R)\",\"ansC\":\"Ali (R)\",\"ansD\":\"Thalhat (R)\",\"answer\":\"A\",\"approved\":false,\"cat\":\"quiz\",\"confirmed\":false,\"deleted\":false,\"des\":\"\",\"id\":\"20200515230046\",\"isLarge\":false,\"langs\":[\"English\"],\"level\":1,\"liked\":false,\"likes\":0,\"privacy\":\"private\",\"quest\":\"Who was the first slave to embrace Islam\",\"source\":\"\",\"tags\":[\"Islamic\"],\"time\":\"May 15, 2020 9:30:52 PM\",\"updated\":0,\"used\":0,\"user\":\"ExampleUserUid000000000001\"},{\"ansA\":\"Manna\",\"ansB\":\"Salwa\",\"ansC\":\"Fish Liver\",\"ansD\":\"Milk\",\"answer\":\"C\",\"approved\":false,\"cat\":\"quiz\",\"confirmed\":false,\"deleted\":false,\"des\":\"\",\"id\":\"20200515230318\",\"isLarge\":false,\"langs\":[\"English\"],\"level\":1,\"liked\":false,\"likes\":0,\"privacy\":\"private\",\"quest\":\"What is the first food for the inhabitants  of Heaven\",\"source\":\"\",\"tags\":[\"Islamic\"],\"time\":\"May 15, 2020 9:33:25 PM\",\"updated\":0,\"used\":0,\"user\":\"ExampleUserUid000000000001\"},{\"ansA\":\"zaboor\",\"ansB\":\"Torah\",\"ansC\":\"Quran\",\"ansD\":\"Bible\",\"answer\":\"C\",\"approved\":false,\"cat\":\"quiz\",\"confirmed\":false,\"deleted\":false,\"des\":\"\",\"id\":\"20200524202349\",\"isLarge\":false,\"langs\":[\"English\"],\"level\":1,\"liked\":false,\"likes\":0,\"privacy\":\"private\",\"quest\":\"What is the Holy Book of Islam?\",\"source\":\"\",\"tags\":[\"Quranic\"],\"time\":\"May 24, 2020 6:53:54 PM\",\"updated\":0,\"used\":0,\"user\":\"ExampleUserUid000000000001\"},{\"ansA\":\"Arabic\",\"ansB\":\"English\",\"ansC\":\"Urudu\",\"ansD\":\"Hindi\",\"answer\":\"A\",\"approved\":false,\"cat\":\"quiz\",\"confirmed\":false,\"deleted\":false,\"des\":\"\",\"id\":\"20200524202949\",\"isLarge\":false,\"langs\":[\"English\"],\"level\":1,\"liked\":false,\"likes\":0,\"privacy\":\"private\",\"quest\":\"Which is the language of the Qur\\u0027an?\",\"source\":\"\",\"tags\":[\"Quranic\"],\"time\":\"May 24, 2020 6:59:52 PM\",\"updated\":0,\"used\":0,\"user\":\"ExampleUserUid000000000001\"},{\"ansA\":\"Aysha\",\"ansB\":\"khadija\",\"ansC\":\"zainab\",\"ansD\":\"soudha\",\"answer\":\"B\",\"approved\":false,\"cat\":\"quiz\",\"confirmed\":false,\"deleted\":false,\"des\":\"\",\"id\":\"20200525004527\",\"isLarge\":false,\"langs\":[\"English\"],\"level\":1,\"liked\":false,\"likes\":0,\"privacy\":\"private\",\"quest\":\"Who was the prophet\\u0027s first wife?\",\"source\":\"\",\"tags\":[\"Islamic\"],\"time\":\"May 24, 2020 11:15:30 PM\",\"updated\":0,\"used\":0,\"user\":\"ExampleUserUid000000000001\"},{\"ansA\":\"Abu Bakkar\",\"ansB\":\"Umar\",\"ansC\":\"Usman\",\"ansD\":\"khalid bin valeed\",\"answer\":\"A\",\"approved\":false,\"cat\":\"quiz\",\"confirmed\":false,\"deleted\":false,\"des\":\"\",\"id\":\"20200525210258\",\"isLarge\":false,\"langs\":[\"English\"],\"level\":1,\"liked\":false,\"likes\":0,\"privacy\":\"private\",\"quest\":\"Who is that first caliph( khalif)?\",\"source\":\"\",\"tags\":[\"Islamic\"],\"time\":\"May 25, 2020 7:33:01 PM\",\"updated\":0,\"used\":0,\"user\":\"ExampleUserUid000000000001\"}]");
    }
}
