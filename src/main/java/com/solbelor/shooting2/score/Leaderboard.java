package com.solbelor.shooting2.score;

import android.app.AlertDialog;
import android.os.Message;

import com.solbelor.rpc.exception.RpcException;
import com.solbelor.rpc.gamebox.GameBoxTransport;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.ShootingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The GameBox leaderboard. Server calls run on a background thread; the submit result goes to the
 * activity's handler (RankHandler): 999 with the rank as an Integer, or 998 when it failed.
 */
public final class Leaderboard {

    final ShootingActivity activity;

    public Leaderboard(ShootingActivity activity) {
        this.activity = activity;
    }

    public final void submitScore(final String name, final int score) {
        new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                try {
                    message.obj = Integer.valueOf(GameBoxTransport.INSTANCE.submitScore(
                            activity.getPackageName(), name, score));
                    message.what = 999;
                } catch (RpcException e) {
                    message.what = 998;
                }
                activity.getHandler().sendMessage(message);
            }
        }.start();
    }

    /**
     * Lists the best scores, one "NAME score" line each, best first. When the server cannot be
     * reached the list is empty.
     */
    public final void showGameBox() {
        new Thread() {
            @Override
            public void run() {
                List<String> scores;
                try {
                    scores = GameBoxTransport.INSTANCE.topScores(activity.getPackageName());
                } catch (RpcException e) {
                    scores = new ArrayList<String>();
                }
                final String[] lines = scores.toArray(new String[scores.size()]);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.app_name)
                                .setItems(lines, null)
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    }
                });
            }
        }.start();
    }
}
