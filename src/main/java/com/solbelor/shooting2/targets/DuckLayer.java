/*
 * Spawns ducks and pigeons onto one of three depth layers and routes shots to them. Each instance
 * keeps its own layer and texture regions. The duck list, combo, score popup, random source and
 * pause flag are static, though, so all instances share them, and the combo and popup from the
 * most recent constructor are the ones used. createNewDuck builds a Duck, places and scales it by
 * layer, and registers a per-frame handler that moves it and removes it once canBeDelete agrees.
 * The static hit walks the shared list, and removeAllDucks empties it.
 */
package com.solbelor.shooting2.targets;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.resources.ResourcesManager;
import com.solbelor.shooting2.score.Combo;
import com.solbelor.shooting2.score.RPScore;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.ui.GameUI;

import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DuckLayer extends GameNode2D {
	/**
	 * A ConcurrentLinkedQueue has weakly consistent iterators, so update handlers can remove ducks
	 * while hit or removeAllDucks is iterating.
	 */
	private static ConcurrentLinkedQueue<Duck> _duckList = new ConcurrentLinkedQueue<Duck>();
	private static Combo _combo;
	private static RPScore _rpScore;
	private static Random _random;

	// While paused the ducks neither move nor get removed
	private static boolean _pause = false;

	private GameNode2D _gnd;
	private Sprite2D _bg2;

	// Duck of each layer texture regional data
	private float[][] _duckFlyRegion;
	private float[][] _duckHitRegion;
	private float[][] _pigeonFlyRegion;
	private float[][] _pigeonHitRegion;

	// Which of the three layers the ducks belong to
	private int _layer;

	/**
	 * Create ducks
	 * 
	 * @param gnd
	 *            Node the ducks are added to
	 * @param bg2
	 *            Background 2
	 * @param combo
	 * @param rpScore
	 * @param layer
	 *            Which layer is the duck
	 */
	public DuckLayer(GameNode2D gnd, Sprite2D bg2, Combo combo,
			RPScore rpScore, int layer) {
		// These fields are static, so each new layer replaces them for every layer.
		_combo = combo;
		_rpScore = rpScore;
		_random = new Random();

		_gnd = gnd;
		_bg2 = bg2;
		_layer = layer;

		_duckFlyRegion = new float[][] { { 0, 0, 106, 87 },
				{ 107, 0, 106, 87 }, { 214, 0, 106, 87 }, { 321, 0, 106, 87 } };

		_duckHitRegion = new float[][] { { 0, 88, 106, 87 },
				{ 107, 88, 106, 87 }, { 214, 88, 106, 87 },
				{ 321, 88, 106, 87 } };

		_pigeonFlyRegion = new float[][] { { 0, 176, 78, 71 },
				{ 79, 176, 78, 71 }, { 158, 176, 78, 71 },
				{ 237, 176, 78, 71 } };

		_pigeonHitRegion = new float[][] { { 316, 176, 78, 71 },
				{ 395, 176, 78, 71 }, { 0, 248, 78, 71 }, { 79, 248, 78, 71 } };
	}

	/*
	 * Spawns a duck or, less often, a pigeon on this layer
	 */
	public void createNewDuck(int vx, int vy) {
		Duck newDuck;
		// The pick is a duck when a roll from 0 to 79 beats a roll from 0 to 29, which happens
		// about 81% of the time. For example, 25 against 20 gives a duck, and 10 against 20 gives
		// a pigeon.
		if (_random.nextInt(80) > _random.nextInt(30)) {
			FrameSequence2D flyFS = new FrameSequence2D(
					ResourcesManager.picture5, _duckFlyRegion,
					Constant.ACTION_DUCK_FLY, new int[] { 4, 2, 2, 4 });

			FrameSequence2D hitFS = new FrameSequence2D(
					ResourcesManager.picture5, _duckHitRegion,
					Constant.ACTION_DUCK_HIT, new int[] { 2, 2, 2, 1 });

			newDuck = new Duck(flyFS, hitFS, Constant.TYPE_DUCK, _layer,
					_rpScore, _combo);

		} else {
			FrameSequence2D flyFS = new FrameSequence2D(
					ResourcesManager.picture5, _pigeonFlyRegion,
					Constant.ACTION_DUCK_FLY, new int[] { 4, 2, 2, 4 });

			FrameSequence2D hitFS = new FrameSequence2D(
					ResourcesManager.picture5, _pigeonHitRegion,
					Constant.ACTION_DUCK_HIT, new int[] { 2, 2, 2, 1 });

			newDuck = new Duck(flyFS, hitFS, Constant.TYPE_PIGEON, _layer,
					_rpScore, _combo);
		}
		_gnd.addChild(newDuck);
		newDuck.init(vx, vy);
		newDuck.moveDownTo(GameUI.gun);

		// The front layer keeps full size, the middle layer uses 0.7, and the back layer uses 0.5
		// and is also moved down to _bg2.
		if (_layer == Constant.DUCK_LAYER_MIDDLE) {
			newDuck.scaleSelf(0.7f);
		} else if (_layer == Constant.DUCK_LAYER_BACK) {
			newDuck.scaleSelf(0.5f);
			newDuck.moveDownTo(_bg2);
		}

		// The list is shared, so a single hit call reaches ducks on all layers.
		_duckList.add(newDuck);

		final Duck duck = newDuck;
		newDuck.registeUpdate(new IUpdateHandler() {

			@Override
			public void onUpdate() {
				// _pause is static, so pausing any layer freezes the ducks on every layer.
				if (!_pause) {
					duck.doMove();
					if (duck.canBeDelete()) {
						duck.removeSelf();
						_duckList.remove(duck);
					}
				}
			}
		});

	}

	/**
	 * @param x
	 *            x axis of the aimer
	 * @param y
	 *            y axis of the aimer
	 * @param power
	 *            Damage of the gun
	 * @param hitRate
	 */
	public static void hit(int x, int y, int power, int hitRate) {
		boolean isShooted = false;
		Iterator<Duck> it = _duckList.iterator();
		while (it.hasNext()) {
			Duck duck = it.next();

			// Every duck under the point gets its own accuracy roll. With hitRate 70, a roll of 0
			// to 70 hits (71 of 100 values); 99 or more always hits, and below 0 never does.
			if (duck.contains(x, y)) {
				if (hitRate >= _random.nextInt(100)) {
					// Only a non-pigeon that returns true counts: a survived hit or a kill does,
					// while a pigeon hit or an already dead duck does not.
					if (duck.hit(x, y, power)) {
						if (duck.type != Constant.TYPE_PIGEON)
							isShooted = true;
					}
				} else {
					_rpScore.showMissing(x, y);
				}
			}
		}
		// The combo goes up at most once per shot, however many ducks were hit, and shows only
		// from 2 onward. Duck resets it when a duck escapes.
		if (isShooted) {
			Score.comboCount++;

			if (Score.comboCount >= 2) {
				_combo.showNum(Score.comboCount);
				_combo.comboPlusScore();
			}
		}
	}

	public void setPause(boolean pause) {
		_pause = pause;
	}

	/**
	 * Clears ducks on all layers at once, because the list is shared.
	 */
	public static void removeAllDucks() {
		Iterator<Duck> it = _duckList.iterator();
		while (it.hasNext()) {
			Duck duck = it.next();
			duck.removeSelf();
		}
		_duckList.clear();
	}
}
