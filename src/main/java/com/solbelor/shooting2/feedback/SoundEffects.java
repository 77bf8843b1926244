/*
 * Plays short sound effects by integer id, gated by the "effectMusic" flag kept in prefs.
 * initSounds builds the id-to-Sound map from the GameAssets fields and stores the context that
 * setSoundEnabled later writes through. playSound and playSoundWithVolume then look up ids in that
 * map.
 */
package com.solbelor.shooting2.feedback;

import android.content.Context;

import com.solbelor.glengine3d.engine.audio.Sound;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.util.prefs.Prefs;

import java.util.HashMap;

public final class SoundEffects {

    private static HashMap<Integer, Sound> soundMap = null;
    public static boolean soundEnabled = true;
    private static Context context;

    public static void initSounds(Context context) {
        SoundEffects.context = context;
        soundEnabled = Prefs.getBoolean(context, "effectMusic", true);

        // The map is built only on the first call. Later calls refresh the context and flag, but
        // keep the Sound objects captured the first time.
        if (soundMap == null) {
            soundMap = new HashMap<Integer, Sound>();
            soundMap.put(0, GameAssets.soundEffect0);
            soundMap.put(1, GameAssets.soundEffect1);
            soundMap.put(12, GameAssets.soundEffect12);
            soundMap.put(2, GameAssets.soundEffect2);
            soundMap.put(3, GameAssets.soundEffect3);
            soundMap.put(4, GameAssets.soundEffect4);
            soundMap.put(5, GameAssets.soundEffect5);
            soundMap.put(6, GameAssets.soundEffect6);
            soundMap.put(9, GameAssets.soundEffect9);
            soundMap.put(10, GameAssets.soundEffect10);
            soundMap.put(7, GameAssets.soundEffect7);
            soundMap.put(8, GameAssets.soundEffect8);
            soundMap.put(11, GameAssets.soundEffect11);
        }
    }

    /**
     * Id 0 always plays at volume 0.2, and every other id uses the Sound's default play(). Ids 0
     * to 12 have entries, and any other id finds none.
     */
    public static void playSound(int id) {
        if (soundEnabled) {
            if (id == 0) {
                soundMap.get(id).play(0.2f);
            } else {
                soundMap.get(id).play();

            }

        }
    }

    public static void playSoundWithVolume(int id, float volume) {
        if (soundEnabled) {
            soundMap.get(id).play(volume);
        }
    }

    /**
     * The new flag is written with the context from the last initSounds call, so initSounds must
     * run first.
     */
    public static void setSoundEnabled(boolean b) {
        soundEnabled = b;
        Prefs.putBoolean(context, "effectMusic", soundEnabled);
    }

}
