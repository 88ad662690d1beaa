/*
 * Data-access interface for ayaths; it declares no query methods yet.
 */
package com.zaltavex.haddadpro.database;

public interface AyathDao {
}
