package com.solbelor.shooting2;

import android.preference.PreferenceManager;

import com.solbelor.shooting2.game.GameData;

import java.util.function.IntFunction;

import org.robolectric.RuntimeEnvironment;

/** What the stage tests share: entering a stage, and shooting until a hit scores. */
final class StagePlay {

    /**
     * Starts the game for a player who has a name and owns and holds the PSG (it always hits), and
     * enters the stage: main menu Play, level choose Next to the stage, Start, then the intro's Play.
     */
    static Launcher enter(int stage) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("NAME", "ACE").putBoolean("PSG", true).putInt("CHOOSE_GUN", 6).commit();
        Launcher game = new Launcher();
        game.start();
        game.tap(517, 286);
        for (int i = 0; i < stage; i++) {
            game.tap(760, 208);
        }
        game.tap(637, 398);
        game.tap(755, 280);
        return game;
    }

    /** Aims at spot i (x, y up) in turn, holding fire at each, until a shot scores or tries run out. */
    static void shootUntilScore(Launcher game, int tries, IntFunction<int[]> spot) {
        for (int i = 0; i < tries && GameData.score == 0; i++) {
            game.aim(spot.apply(i)[0], spot.apply(i)[1]);
            game.hold(750, 395, 20);
        }
    }
}
