/*
 * Plays short sound effects looked up by integer id in a static map of Sound objects, gated by a
 * flag kept in default preferences. init fills the map only on its first call, copying fields of
 * ResourcesManager, so those sounds must already be loaded by then. Later init calls only refresh
 * the context and reread the flag. While the flag is on, calling play before init, or with an id
 * that was never put in the map, dereferences null.
 */
package com.solbelor.shooting2.sounds;

import android.content.Context;

import com.solbelor.glengine3d.engine.audio.Sound;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.resources.ResourcesManager;
import com.solbelor.util.preference.DefaultPreferenceUtil;

import java.util.HashMap;

public class EffectMusicManager {

    private static HashMap<Integer, Sound> _soundMap = null;
    public static boolean enable = true;
    private static Context _ctx;

    public static void init(Context context) {
        _ctx = context;
        enable = DefaultPreferenceUtil.getBoolean(_ctx, Constant.PREF_ENABLE_EFFECT_MUSIC, true);
        // The map is built once, and the entries keep whatever ResourcesManager held at that
        // moment.
        if (_soundMap == null) {
            _soundMap = new HashMap<Integer, Sound>();
            _soundMap.put(Constant.BUTTON_CLICK, ResourcesManager.buttonClick);
            _soundMap.put(Constant.ENEMY_SHOOT, ResourcesManager.enemyShoot);
            _soundMap.put(Constant.HANDGUN_SHOOT, ResourcesManager.handgunShoot);
            _soundMap.put(Constant.AK47_SHOOT, ResourcesManager.ak47Shoot);
            _soundMap.put(Constant.M203_SHOOT, ResourcesManager.m203Shoot);
            _soundMap.put(Constant.M249_SHOOT, ResourcesManager.m249Shoot);
            _soundMap.put(Constant.MP5_SHOOT, ResourcesManager.mp5Shoot);
            _soundMap.put(Constant.LOAD_BULLET, ResourcesManager.loadBullet);
            _soundMap.put(Constant.EMPTY_SHOOT, ResourcesManager.emptyShoot);
        }
    }

    /**
     * A button click is always played at a fixed 0.2 volume. Every other id uses the Sound's own
     * default play().
     */
    public static void play(final int index) {
        if (enable) {
            // Button clicks play quieter than the other effects
            if (index == Constant.BUTTON_CLICK) {
                _soundMap.get(index).play(0.2f);
            } else {
                _soundMap.get(index).play();
            }
        }
    }

    /**
     * The caller's volume is used for every id, so a button click played here skips the fixed 0.2.
     */
    public static void play(final int index, final float volume) {
        if (enable) {
            _soundMap.get(index).play(volume);
        }
    }

    public static void setEnablePlay(boolean play) {
        enable = play;
        // The choice is saved straight away, using the context stored by init.
        DefaultPreferenceUtil.setBoolean(_ctx, Constant.PREF_ENABLE_EFFECT_MUSIC, play);
    }
}
