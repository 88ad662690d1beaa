/*
 * Tests that FirebaseRepo keeps one counter document per note id in likesRef. markUsed and
 * likeNote both add to that document, and nothing is written until SettingsStore's used count
 * passes 20. read() fetches a document and idles the main looper, so the task is complete before
 * getResult is called.
 */
package com.zaltavex.haddadpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.zaltavex.haddadpro.fast.NoteF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseRepoTest {

    private static DocumentSnapshot read(FirebaseRepo repo, String id) {
        Task<DocumentSnapshot> task = repo.likesRef.document(id).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Task.getResult throws if the task has not completed, which the idle above prevents.
        return task.getResult();
    }

    @Test
    public void usedAndLikedCountersAddUpOnOneEntry() {
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication());
        // Twenty-one increments, one more than the other test, whose twenty leave nothing written.
        for (int i = 0; i < 21; i++) {
            settings.incrementUsedCount();
        }
        FirebaseRepo repo = new FirebaseRepo(RuntimeEnvironment.getApplication());
        NoteF note = new NoteF("20200410072345", "salam", "السلام عليكم", "admin", "text", "public", 1L);

        repo.markUsed(note);
        repo.markUsed(note);
        repo.likeNote(note);

        // a second repo, as another screen makes, reads what the first wrote
        DocumentSnapshot entry = read(new FirebaseRepo(RuntimeEnvironment.getApplication()), note.id);
        assertTrue(entry.exists());
        // Two markUsed calls give used 2 and one likeNote gives likes 1, on the same document.
        // Firestore returns whole numbers as Long.
        assertEquals(2L, entry.get("used"));
        assertEquals(1L, entry.get("likes"));
        assertEquals("text", entry.getString("cat"));
        assertTrue(entry.get("updated") instanceof Timestamp);
    }

    @Test
    public void nothingIsWrittenUntilTheTwentyFirstUse() {
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 20; i++) {
            settings.incrementUsedCount();
        }
        FirebaseRepo repo = new FirebaseRepo(RuntimeEnvironment.getApplication());
        NoteF note = new NoteF("20200505173346", "dua", "تقبل الله", "admin", "text", "public", 1L);

        repo.markUsed(note);
        repo.likeNote(note);

        // With twenty uses, neither call creates the document at all.
        assertFalse(read(repo, note.id).exists());
    }
}
