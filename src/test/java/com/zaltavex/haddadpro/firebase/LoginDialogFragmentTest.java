/*
 * Drives the sign-in dialog that the launcher shows each time it is created under DebugModeShadow.
 * The tests cover sign-up, sign-out, sign-in with a wrong then the right password, field checks,
 * no network, a taken email and the reset-mail prompt. open builds the launcher once and recreates
 * it after that, so the FirebaseRepo singleton and its auth state carry over between calls in one
 * test. submit fills both fields and clicks a button. Results are read from toasts, field errors,
 * the message view and whether the fragment is still added.
 */
package com.zaltavex.haddadpro.firebase;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.PicassoProvider;
import com.zaltavex.haddadpro.DebugModeShadow;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.launcher.LauncherGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DebugModeShadow.class)
public class LoginDialogFragmentTest {

    /**
     * Kept across open calls within one test; it starts as null in each test, since JUnit makes a
     * new instance for every test.
     */
    private ActivityController<LauncherGroupActivity> launcher;

    /** In debug mode the launcher shows the sign-in dialog each time it is created. */
    private DialogFragment open() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The first call builds and sets up the launcher; later calls recreate it, and each
        // creation shows a fresh dialog.
        launcher = launcher == null ? Robolectric.buildActivity(LauncherGroupActivity.class).setup() : launcher.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) launcher.get().getSupportFragmentManager().findFragmentByTag("");
    }

    private static void submit(DialogFragment dialog, String email, String password, int button) {
        View root = dialog.getView();
        ((EditText) root.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) root.findViewById(R.id.editTextPassword)).setText(password);
        // The click runs the field checks and then the auth call; idling the main looper delivers
        // the result callbacks before anything is asserted.
        root.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpSignOutAndSignInWithTheWrongThenTheRightPassword() {
        DialogFragment dialog = open();
        // The logout link stays hidden while no one is signed in.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.textViewLogout).getVisibility());
        submit(dialog, "reader@mail.example", "secret7", R.id.textViewSignup);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // A successful sign-up dismisses the dialog.
        assertFalse("dismissed", dialog.isAdded());
        // This message comes from the launcher's listener, not from the dialog.
        assertEquals("the launcher's listener", "Signed Success fully",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        FirebaseRepo repo = FirebaseRepo.getInstance(launcher.get());
        assertTrue(repo.signedIn);

        // The recreated launcher shows a new dialog, which now sees a signed-in user.
        dialog = open();
        View logout = dialog.getView().findViewById(R.id.textViewLogout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // Logout clears the current user at once, with no idling needed.
        assertNull(repo.auth.getCurrentUser());

        dialog = open();
        submit(dialog, "reader@mail.example", "secret8", R.id.buttonLogin);
        assertEquals("The supplied auth credential is incorrect.", ShadowToast.getTextOfLatestToast());
        // A failed sign-in leaves the dialog open for another try.
        assertTrue("stays open", dialog.isAdded());
        submit(dialog, "reader@mail.example", "secret7", R.id.buttonLogin);
        assertEquals("Success !!", ShadowToast.getTextOfLatestToast());
        assertEquals("reader@mail.example", repo.auth.getCurrentUser().getEmail());
    }

    @Test
    public void fieldChecksStopBeforeTheAccountIsAsked() {
        DialogFragment dialog = open();
        EditText email = dialog.getView().findViewById(R.id.editTextEmail);
        EditText password = dialog.getView().findViewById(R.id.editTextPassword);
        // An email of only a space counts as missing.
        submit(dialog, " ", "secret7", R.id.buttonLogin);
        assertEquals("Need Email", email.getError().toString());
        // Sign-up runs the same checks as login.
        submit(dialog, "reader@", "secret7", R.id.textViewSignup);
        assertEquals("Need Correct Email", email.getError().toString());
        // Five characters fail the six-character length check.
        submit(dialog, "reader@mail.example", "five5", R.id.textViewSignup);
        assertEquals("Password length must be 6", password.getError().toString());
        // None of the rejected submits created an account.
        assertNull(FirebaseRepo.getInstance(launcher.get()).auth.getCurrentUser());

        // With no active network, the dialog shows the connection message in tvmsg and stays open.
        shadowOf((ConnectivityManager) launcher.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        submit(dialog, "reader@mail.example", "secret7", R.id.buttonLogin);
        assertEquals(launcher.get().getString(R.string.conInternet),
                ((TextView) dialog.getView().findViewById(R.id.tvmsg)).getText().toString());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void aTakenEmailIsRefusedAndAResetMailIsAskedForAfterConfirming() {
        // The first sign-up creates the account; the next open then recreates the launcher with
        // that user signed in.
        submit(open(), "reader@mail.example", "secret7", R.id.textViewSignup);
        DialogFragment dialog = open();
        submit(dialog, "reader@mail.example", "secret9", R.id.textViewSignup);
        assertEquals("Already registered so try login", ShadowToast.getTextOfLatestToast());

        View forget = dialog.getView().findViewById(R.id.tvForget);
        // Clicking forget asks for confirmation in an AlertDialog, and confirming hides the forget
        // link.
        forget.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, forget.getVisibility());
    }
}
