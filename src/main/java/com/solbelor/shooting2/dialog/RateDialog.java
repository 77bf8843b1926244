/*
 * Shows a rating prompt built from the rate_dialog layout. Its positive button records the rated
 * state and opens a store page for this app's package, while its negative button only saves the
 * current state through GameGlobals.
 */
package com.solbelor.shooting2.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.solbelor.bannerad.store.StoreLauncher;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.gameover.GameGlobals;

public final class RateDialog {

    /**
     * Holds the activity passed to the constructor; it serves both for inflating the layout and
     * for the button callbacks.
     */
    Context context;

    public RateDialog(ShootingActivity activity) {
        context = activity;
    }

    /**
     * Each call inflates a fresh view and shows a new dialog, so calling it twice stacks two
     * dialogs.
     */
    public final void showRateDialog() {
        LayoutInflater factory = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogview = factory.inflate(R.layout.rate_dialog,
                null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setView(dialogview)
                .setPositiveButton(R.string.rate,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                // The flag makes the store launch happen at most once per stored
                                // rated state, even if the prompt is shown again.
                                if (!GameGlobals.rated) {
                                    // The flag is set and saved before the store opens, so the
                                    // choice is persisted even if leaving the app interrupts the
                                    // rest.
                                    GameGlobals.rated = true;
                                    GameGlobals
                                            .saveRateState(context);
                                    StoreLauncher
                                            .openAmazonOrMarket(
                                                    context,
                                                    context.getPackageName());
                                }
                            }
                        })
                .setNegativeButton(R.string.notnow,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                // Saves without changing GameGlobals.rated, so a declined prompt
                                // leaves the flag false.
                                GameGlobals
                                        .saveRateState(context);
                            }
                        });
        dialog.show();
    }

}
