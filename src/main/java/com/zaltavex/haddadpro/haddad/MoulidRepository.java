package com.zaltavex.haddadpro.haddad;

import java.util.ArrayList;

/**
 * Built-in text of the Sharaful Anam moulid (project saMoulid_1), in the same plain form as
 * MoulidText.
 */
public class MoulidRepository {

    public static ArrayList<Dikr> getAll() {
        return MoulidText.sections("saMoulid_1", "Sharaful Anam Moulid", 3);
    }
}
