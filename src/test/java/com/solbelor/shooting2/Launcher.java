package com.solbelor.shooting2;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.solbelor.glengine3d.framework.view.ReplicaView;
import com.solbelor.shooting2.feedback.BgmPlayer;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.feedback.VibrationHelper;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.gameover.GameGlobals;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.shooting2.stage.GameScene;
import com.solbelor.shooting2.weapon.BaseWeapon;
import com.solbelor.stubs.gl.StubGL;
import com.solbelor.util.prefs.Prefs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the host's part for ShootingActivity under Robolectric, where the GL view draws
 * nothing by itself. It builds the activity, drives ReplicaView's renderer with the GL stand-in
 * (854x480) until loading has ended, then runs the commands of the file named by -Dcommands
 * (tap X Y, hold X Y N, drag X1 Y1 X2 Y2, aim X Y, back, frames N, text S, press positive|negative; saved KEY N
 * before the start) and prints after each what
 * a player would see. Every result comes from the game's own code.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public ShootingActivity activity;
    private ReplicaView view;
    private ReplicaView.Renderer renderer;
    private final StubGL gl = new StubGL();

    /** Starts the game as a device would and plays frames until the main menu is up. */
    public ShootingActivity start() {
        // The device would play the silent sound files; Robolectric's player needs to be told they exist.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        activity = Robolectric.buildActivity(ShootingActivity.class).setup().get();
        view = (ReplicaView) activity.findViewById(R.id.replica_view);
        renderer = view.getRenderer();
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 854, 480);
        // The load thread queues each bitmap and waits for a frame to upload it.
        long end = System.nanoTime() + 120_000_000_000L;
        while (GameGlobals.screenState == 0 && System.nanoTime() < end) {
            frames(1);
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The main menu takes input once its entry slide has ended.
        for (int i = 0; i < 100 && !GameGlobals.inputEnabled; i++) {
            frames(1);
        }
        return activity;
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            renderer.onDrawFrame(gl);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A down and an up at x, y in the view's pixels, then frames for the engine to handle them. */
    public void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(2);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(40);
    }

    /**
     * A down at x, y, n frames held at the game's 100 frames a second (the gun fires by the clock,
     * so a hold takes real time), then an up and frames for the engine to handle it.
     */
    public void hold(float x, float y, int n) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < n; i++) {
            frames(1);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(40);
    }

    /** A drag from x1, y1 to x2, y2 in the view's pixels: a down, a move and an up, a frame after each. */
    public void drag(float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
        frames(1);
    }

    /** Puts the gun's sight on x, y (the game's pixels, y up) by a drag outside the fire area, which moves it by the drag times the gun's factors. */
    public void aim(float x, float y) {
        BaseWeapon gun = GameScene.getInstance().player;
        drag(300, 240, 300 + (x - gun.getScreenX()) / gun.aimSpeed, 240 + (gun.getScreenY() - y) / (gun.aimSpeed - 1));
    }

    public void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames(40);
    }

    public AlertDialog dialog() {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public void text(String s) {
        ((EditText) dialog().findViewById(R.id.input)).setText(s);
    }

    public void press(String which) {
        dialog().getButton(which.equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        frames(40);
    }

    /** Plays the sign-up form the game started: types the address, presses submit, waits for its answer. */
    public void signup(String email) throws InterruptedException {
        SignupActivity form = Robolectric.buildActivity(SignupActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.sign_up_email)).setText(email);
        form.findViewById(R.id.sign_up_submit).performClick();
        for (int i = 0; i < 50 && !form.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        frames(1);
    }

    /**
     * Plays the settings screen the game started: the game pauses, the switch is set on the screen,
     * and the game resumes, as when the player comes back.
     */
    public void settings(String key, boolean on) {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        SettingPreferenceActivity screen = Robolectric.buildActivity(SettingPreferenceActivity.class).setup().get();
        ((CheckBoxPreference) screen.findPreference(key)).setChecked(on);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
        frames(1);
    }

    public String state() {
        StringBuilder s = new StringBuilder();
        s.append("screenState=").append(GameGlobals.screenState);
        s.append(" visible=[");
        if (GameHolder.scene != null) {
            if (GameHolder.scene.mainMenu.isVisible()) s.append(" mainMenu");
            if (GameHolder.scene.mainMenuScreen.isVisible()) s.append(" levelChoose");
            if (GameHolder.scene.gunShop.isVisible()) s.append(" gunShop");
            if (GameHolder.scene.gameOver.isVisible()) s.append(" stagePanel");
            if (GameHolder.scene.goldShop.isVisible()) s.append(" goldShop");
        }
        if (GameHolder.world != null && GameHolder.world.renderScene.isVisible()) s.append(" stage");
        s.append(" ] name=").append(GameGlobals.playerName).append(" total=").append(GameGlobals.totalScore)
                .append(" rank=").append(GameGlobals.playerRank);
        s.append(" music=").append(BgmPlayer.musicEnabled).append(" effects=").append(SoundEffects.soundEnabled)
                .append(" vibration=").append(VibrationHelper.vibrationEnabled);
        s.append(" gold=").append(GameData.gold).append(" score=").append(GameData.score).append(" shield=").append(GameData.shield);
        AlertDialog d = dialog();
        if (d != null) {
            s.append("\n  dialog: ").append(shadowOf(d).getTitle());
            if (d.getButton(DialogInterface.BUTTON_POSITIVE) != null) s.append(" [").append(d.getButton(DialogInterface.BUTTON_POSITIVE).getText()).append("]");
            if (d.getButton(DialogInterface.BUTTON_NEGATIVE) != null) s.append(" [").append(d.getButton(DialogInterface.BUTTON_NEGATIVE).getText()).append("]");
        }
        if (ShadowToast.getLatestToast() != null) {
            s.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            s.append("\n  started: ").append(started.getComponent() != null ? started.getComponent().getClassName() : started.getAction() + " " + started.getData());
        }
        return s.toString();
    }

    @Test
    public void run() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("commands")));
        // saved KEY N: what an earlier play left saved (a best score, say), put there before the start.
        for (String line : lines) {
            String[] w = line.trim().split("\\s+");
            if (w[0].equals("saved")) Prefs.putInt(RuntimeEnvironment.getApplication(), w[1], Integer.parseInt(w[2]));
        }
        start();
        System.out.println("start -> " + state());
        for (String line : lines) {
            String[] w = line.trim().split("\\s+", 2);
            switch (w[0]) {
                case "tap": String[] xy = w[1].split("\\s+"); tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])); break;
                case "hold": String[] xyn = w[1].split("\\s+"); hold(Float.parseFloat(xyn[0]), Float.parseFloat(xyn[1]), Integer.parseInt(xyn[2])); break;
                case "drag": String[] d = w[1].split("\\s+");
                    drag(Float.parseFloat(d[0]), Float.parseFloat(d[1]), Float.parseFloat(d[2]), Float.parseFloat(d[3])); break;
                case "aim": String[] a = w[1].split("\\s+"); aim(Float.parseFloat(a[0]), Float.parseFloat(a[1])); break;
                case "back": back(); break;
                case "frames": frames(Integer.parseInt(w[1])); break;
                case "text": text(w[1]); break;
                case "press": press(w[1]); break;
                case "signup": signup(w[1]); break;
                case "settings": String[] k = w[1].split("\\s+"); settings(k[0], k[1].equals("on")); break;
                default: continue;
            }
            System.out.println(line.trim() + " -> " + state());
        }
    }
}
