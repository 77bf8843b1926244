/*
 * Shows a sign-up prompt from the signup_dialog layout unless SignUpChecker reports the user as
 * already signed up. Its positive button starts SignupActivity, and its cancel button only closes
 * the dialog.
 */
package com.solbelor.shooting2.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.solbelor.bannerad.signup.SignUpChecker;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.SignupActivity;

public final class SignupDialog {
    /**
     * This static counter is shared by every instance and is reset to zero whenever a new
     * SignupDialog is constructed.
     */
    public static int signupCount = 0;
    Context context;

    public SignupDialog(ShootingActivity activity) {
        context = activity;
        signupCount = 0;
    }

    public final void showSignupDialog() {
        // Returns before inflating anything, so nothing is shown for a user who has already signed
        // up.
        if (SignUpChecker.isSignedUp(context)) {
            return;
        }
        LayoutInflater factory = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogview = factory.inflate(R.layout.signup_dialog,
                null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setView(dialogview)
                .setPositiveButton(R.string.btnSign,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                // Starts SignupActivity from the stored activity context, so no
                                // new-task flag is needed.
                                Intent intent = new Intent(
                                        context,
                                        SignupActivity.class);
                                context.startActivity(intent);

                            }
                        })
                .setNegativeButton(R.string.btnCancel,
                        new DialogInterface.OnClickListener() {

                            // The empty handler means the button just closes the dialog, with no
                            // state saved.
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                            }
                        });
        dialog.show();
    }
}
