/*
 * Checks how settings and activity pauses affect sound. The Settings button pauses the music and
 * starts the preference screen. Switches turned off there stay off once the game activity resumes.
 * A plain pause and resume stops and then restarts the music.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.preference.CheckBoxPreference;

import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.SettingPreferenceActivity;
import com.solbelor.shooting2.feedback.BgmPlayer;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.feedback.VibrationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsPausesTheMusicAndItsSwitchesHoldWhenTheGameIsBack() throws Exception {
        Launcher game = new Launcher();
        game.start();

        game.tap(700, 192); // Settings
        assertFalse(musicPlaying());
        assertEquals(SettingPreferenceActivity.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());

        // The game activity is paused before the settings screen is built and resumed after its
        // checkboxes change, as when the player comes back from settings.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(game.activity);
        SettingPreferenceActivity settings = Robolectric.buildActivity(SettingPreferenceActivity.class).setup().get();
        // Unchecking the three keys writes false through each CheckBoxPreference, where the game
        // can read it on resume.
        for (String key : new String[] { "bgMusic", "effectMusic", "vibration" }) {
            ((CheckBoxPreference) settings.findPreference(key)).setChecked(false);
        }
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(game.activity);
        // After resume the music stays off and both flags are false, so resuming rereads the
        // switches instead of restoring the old state.
        assertFalse(musicPlaying());
        assertFalse(SoundEffects.soundEnabled);
        assertFalse(VibrationHelper.vibrationEnabled);
    }

    @Test
    public void theMusicStopsWhenThePlayerLeavesTheGameAndPlaysAgainWhenTheyComeBack() throws Exception {
        Launcher game = new Launcher();
        game.start();
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(game.activity);
        assertFalse(musicPlaying());
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(game.activity);
        assertTrue(musicPlaying());
    }

    private static boolean musicPlaying() throws Exception {
        java.lang.reflect.Field f = BgmPlayer.class.getDeclaredField("player");
        f.setAccessible(true);
        return ((MediaPlayer) f.get(null)).isPlaying();
    }
}
