package com.zaltavex.haddadpro.haddad;

import java.util.ArrayList;

/**
 * Built-in texts of the moulids that MoulidActivity reads. No moulid text ships with the code, so
 * each moulid holds its plainest working form: a title, then per section a bookmarked title, a
 * sub title, baith lines, plain lines and a counted line, each a short placeholder line.
 */
public class MoulidText {

    /**
     * A new list on every call, so the reader can restore one entry from it.
     */
    public static ArrayList<Dikr> itemsFor(String projectId) {
        switch (projectId) {
            case "burda_1":
                return burdaItems();
            case "badrMoulid_1":
                return badrItems();
            case "saMoulid_1":
                return MoulidRepository.getAll();
            case "majlis_noor_1":
            case "mah_badriyya_1":
                return sections(projectId, projectId, 2);
            default:
                return manqoosItems();
        }
    }

    public static ArrayList<Dikr> manqoosItems() {
        return sections("manqoos_moulid_1", "Manqoos Moulid", 3);
    }

    public static ArrayList<Dikr> burdaItems() {
        return sections("burda_1", "Burda, Ashraqa, Salam", 3);
    }

    public static ArrayList<Dikr> badrItems() {
        return sections("badrMoulid_1", "Badar Moulid (small)", 2);
    }

    static ArrayList<Dikr> sections(String groupName, String name, int count) {
        Dikr maker = new Dikr();
        ArrayList<Dikr> items = new ArrayList<>();
        items.add(maker.newTitle(groupName, 0, 0, name));
        for (int s = 1; s <= count; s++) {
            String section = name + " " + s;
            items.add(maker.newTitle(groupName, 0, 0, "Section " + s).withBookmarkName("Section " + s));
            items.add(new Dikr(groupName, "sub_title", section, "", "", 0, 0));
            items.add(maker.newBaith(groupName, 0, 0, section + ": line 1 (first half)", section + ": line 1 (second half)"));
            items.add(new Dikr(groupName, "t_dikr", section + ": line 2 (part 1)", section + ": line 2 (part 2)", section + ": line 2 (part 3)", 0, 0));
            items.add(maker.newSimpleDikr(groupName, 0, 0, section + ": line 3"));
            items.add(maker.newSimpleDikr(groupName, 3, 0, section + ": line 4"));
        }
        return items;
    }
}
