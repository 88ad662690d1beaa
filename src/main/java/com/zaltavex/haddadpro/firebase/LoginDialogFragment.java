/*
 * Shows a dialog for email sign-in, account creation, sign-out and password reset, all carried out
 * through the auth object of the shared FirebaseRepo. Login and register check connectivity and
 * validate the fields in the same order, then show the progress bar. On success they notify the
 * LoginListener if one is set, reload the repo's user state and close the dialog. The listener
 * comes from setListener or from an attaching activity that implements LoginListener, and it is
 * cleared on detach. The logout link is shown only when the repo reports a signed-in user.
 */
package com.zaltavex.haddadpro.firebase;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.R;

/**
 * One fragment handles every click through onClick, telling the views apart by identity or by id.
 */
public class LoginDialogFragment extends DialogFragment implements View.OnClickListener {
    private EditText emailField, passwordField;

    private TextView statusText;
    private FirebaseRepo authManager;
    private ProgressBar progressBar;
    private View rootView;
    private Context context;
    private LoginListener listener;
    private AppHelper messenger;
    private TextView forgotText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // You can use styles or builtin themes as themes for the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dlg_user_login, container, false);
        context = getContext();
        messenger = new AppHelper(context);
        // The repo is a shared instance. loadUserState runs before signedIn is read below, so the
        // logout link matches the current user.
        authManager = FirebaseRepo.getInstance(context);
        authManager.loadUserState();
        statusText = rootView.findViewById(R.id.tvmsg);

        emailField = rootView.findViewById(R.id.editTextEmail);
        passwordField = rootView.findViewById(R.id.editTextPassword);
        progressBar = rootView.findViewById(R.id.pbFsView);
        forgotText = rootView.findViewById(R.id.tvForget);
        // The email field is made visible here, and the signup branch does the same before
        // registering.
        emailField.setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.buttonLogin).setOnClickListener(this);
        rootView.findViewById(R.id.tvForget).setOnClickListener(this);

        rootView.findViewById(R.id.textViewSignup).setOnClickListener(this);
        rootView.findViewById(R.id.textViewLogout).setOnClickListener(this);
        forgotText.setOnClickListener(this);

        if (authManager.signedIn) {
            rootView.findViewById(R.id.textViewLogout).setVisibility(View.VISIBLE);

        } else {
            rootView.findViewById(R.id.textViewLogout).setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so that an auth callback finishing after detach finds no listener. Those
        // callbacks check for null before calling it.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against fresh lookups. The checks are separate ifs, and
        // each clicked view matches only one of them.
        if (v == rootView.findViewById(R.id.textViewSignup)) {
            // Signup does nothing when the email field holds exactly this literal. The check comes
            // before any trimming or validation.
            if (emailField.getText().toString().equals("raa")) {
                return;
            }
            emailField.setVisibility(View.VISIBLE);
            register();

        }

        if (v == rootView.findViewById(R.id.buttonLogin)) {
            login();
        }
        if (v == rootView.findViewById(R.id.textViewLogout)) {
            authManager.auth.signOut();
            dismiss();
        }
        // The reset link is matched by id. Its email is validated without trimming, unlike in
        // login and register.
        if (v.getId() == R.id.tvForget) {

            final String email = emailField.getText().toString();
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailField.setError("Need Correct Mail");
                emailField.requestFocus();
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle("Reset Password")
                    .setMessage("Reset message will send to Mail (Inbox/Spam/Junk Folders: Check in your mail)")
                    .setPositiveButton("Reset", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Nothing is sent until the user presses Reset in the confirmation
                            // dialog.
                            authManager.auth.sendPasswordResetEmail(email)
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if (task.isSuccessful()) {
                                                // After a successful send, the reset link stays
                                                // hidden for the rest of this dialog.
                                                forgotText.setVisibility(View.GONE);

                                                messenger.showMessage("Success, Please check mail");
                                            } else {
                                                messenger.showMessage(task.getException().getMessage());
                                            }
                                        }
                                    });
                        }
                    });

            builder.create().show();
        }

    }


    private void login() {
        // When offline, the message shows both as a toast and in the status text, and no request
        // is made.
        if (messenger.isOffline()) {
            messenger.showToast(context.getString(R.string.conInternet), Toast.LENGTH_LONG);
            statusText.setText(R.string.conInternet);
            return;
        }
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();

        if (email.isEmpty()) {
            emailField.setError("Need Email");
            emailField.requestFocus();
            return;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError("Need Correct Email");
            emailField.requestFocus();
            return;
        }

        if (password.isEmpty()) {
            passwordField.setError("Need Password");
            passwordField.requestFocus();
            return;
        }

        if (password.length() < 6) {
            passwordField.setError("Password length must be 6");
            passwordField.requestFocus();
            return;
        }


        // The bar stays visible until the completion callback hides it, whatever the outcome.
        progressBar.setVisibility(View.VISIBLE);

        authManager.auth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        progressBar.setVisibility(View.GONE);

                        if (task.isSuccessful()) {
                            messenger.showShortToast("Success !!");
                            // The listener is told before the user state is reloaded and the
                            // dialog is closed.
                            if (listener != null)
                                listener.onLoggedIn();
                            authManager.loadUserState();
                            dismiss();
                        } else {
                            // On failure the dialog stays open and shows the exception's message
                            // in a toast.
                            Toast.makeText(context, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Runs the same checks, in the same order, as login, then creates an account instead of
     * signing in.
     */
    private void register() {
        if (messenger.isOffline()) {

            messenger.showToast(context.getString(R.string.conInternet), Toast.LENGTH_LONG);
            statusText.setText(R.string.conInternet);
            return;
        }
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();

        if (email.isEmpty()) {
            emailField.setError("Need Email");
            emailField.requestFocus();
            return;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError("Need Correct Email");
            emailField.requestFocus();
            return;
        }

        if (password.isEmpty()) {
            passwordField.setError("Need Password");
            passwordField.requestFocus();
            return;
        }

        if (password.length() < 6) {
            passwordField.setError("Password length must be 6");
            passwordField.requestFocus();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);

        authManager.auth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        progressBar.setVisibility(View.GONE);

                        if (task.isSuccessful()) {
                            messenger.showLongToast("Success");
                            if (listener != null)

                                listener.onRegistered();

                            // As in login, the user state is reloaded after the listener runs and
                            // before the dialog closes.
                            authManager.loadUserState();

                            dismiss();
                        } else {
                            // The failure type picks the message. A user collision shows the
                            // already-registered hint. Invalid credentials show "Details Error" and
                            // reveal the reset link. Anything else shows the exception's own message.
                            if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                                messenger.showLongToast("Already registered so try login");
                            } else if (task.getException() instanceof com.google.firebase.auth.FirebaseAuthInvalidCredentialsException) {
                                messenger.showLongToast("Details Error");
                                rootView.findViewById(R.id.tvForget).setVisibility(View.VISIBLE);

                            } else {
                                messenger.showLongToast(task.getException().getMessage());
                            }

                        }
                    }
                });

    }




    /**
     * Callbacks for the host, each called only after a successful request.
     */
    public interface LoginListener {
        void onRegistered();

        void onLoggedIn();
    }

    /**
     * Meant to be set before the dialog attaches. An attaching activity that implements
     * LoginListener replaces it, and onDetach clears it.
     */
    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is taken from getActivity() only when the attaching context is a LoginListener.
        // Otherwise one set through setListener is kept.
        if (context instanceof LoginListener) {
            listener = (LoginListener) getActivity();
        }
    }
}
