/*
 * A launcher sprite that spawns frisbees, plus a static list of live frisbees from every launcher.
 * launchFrisbee adds each frisbee to the scene and to the list, then gives it an update callback
 * that moves it and removes it once canBeDelete allows. The static hit walks the list to apply
 * shots and update the combo. The combo, score popup and frisbee sequences are also static, so the
 * launcher built last sets them for all.
 */
package com.solbelor.shooting2.targets;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.score.Combo;
import com.solbelor.shooting2.score.RPScore;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.ui.GameUI;

import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Launcher extends AnimitedSprite2D {
	private static ConcurrentLinkedQueue<Frisbee> _frisbeeList = new ConcurrentLinkedQueue<Frisbee>();
	private GameNode2D _gnd;
	private static Combo _combo;
	private static RPScore _rpScore;

	private static FrameSequence2D[] _redFrisbeeFS;
	private static FrameSequence2D[] _writeFrisbeeFS;
	private static Random _random = new Random();
	private Boolean _direction;
	private boolean _pause = false;

	public Launcher(GameNode2D gnd, Combo combo, RPScore rpScore,
			FrameSequence2D[] sequences, FrameSequence2D[] redSequences,
			FrameSequence2D[] writeSequences, Boolean direction) {
		super(sequences);
		_redFrisbeeFS = redSequences;
		_writeFrisbeeFS = writeSequences;
		_gnd = gnd;
		_combo = combo;
		_rpScore = rpScore;
		_direction = direction;
	}

	public void turnStatic() {
		setAction(Constant.ACTION_LAUNCHER_STATIC);
	}

	public void turnLauncher(int baseVx, int baseVy) {
		setAction(Constant.ACTION_LAUNCHER_LAUNCH);
		launchFrisbee(baseVx, baseVy);
	}

	/**
	 * vx is baseVx plus 0 to 4 and vy is baseVy plus 0 to 8; a direction-true launcher keeps vx as
	 * is, and the other negates it.
	 */
	public void launchFrisbee(int baseVx, int baseVy) {
		int vx = _random.nextInt(5) + baseVx;
		int vy = _random.nextInt(9) + baseVy;

		Frisbee f;
		// A roll of 0..59 beats one of 0..29 in 1335 of 1800 pairs, about 74%, and that case picks
		// the TYPE_FRISBEE_WRITE kind.
		if (_random.nextInt(60) > _random.nextInt(30)) {
			f = new Frisbee(_writeFrisbeeFS, Constant.TYPE_FRISBEE_WRITE, _rpScore, _combo);
		} else {
			f = new Frisbee(_redFrisbeeFS, Constant.TYPE_FRISBEE_RED, _rpScore, _combo);
		}
		_gnd.addChild(f);
		f.moveDownTo(GameUI.gun);
		if (_direction) {
			f.init(true, vx, vy);
		} else {
			f.init(false, -vx, vy);
		}
		_frisbeeList.add(f);
		final Frisbee frisbee = f;
		f.registeUpdate(new IUpdateHandler() {

			@Override
			public void onUpdate() {
				// The _pause of the launcher that launched a frisbee controls it; a paused frisbee
				// neither moves nor gets removed.
				if (!_pause) {
					frisbee.doMove();
					if (frisbee.canBeDelete()) {
						frisbee.removeSelf();
						_frisbeeList.remove(frisbee);
					}
				}
			}

		});

	}

	public static void hit(int x, int y, int power, int hitRate) {
		boolean isShooted = false;
		for (Iterator<Frisbee> it = _frisbeeList.iterator(); it.hasNext();) {
			Frisbee f = it.next();
			if (f.isDead) {
				continue;
			}
			if (f.contains(x, y)) {
				// nextInt(100) gives 0..99, so hitRate 70 lands for 70 of 100 rolls; a hitRate of
				// 100 or more always lands, and 0 or less never does.
				if (hitRate > _random.nextInt(100)) {
					f.hit(x, y, power);
					if (f.type != Constant.TYPE_FRISBEE_RED) {
						isShooted = true;
					}
				} else {
					_rpScore.showMissing(x, y);

				}
			}
		}

		// The combo rises by one per shot, however many non-red frisbees that shot hit.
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

	public static void removeAllFrisbees() {
		Iterator<Frisbee> it = _frisbeeList.iterator();
		while (it.hasNext()) {
			Frisbee f = it.next();
			f.removeSelf();
		}
		_frisbeeList.clear();
	}

}
