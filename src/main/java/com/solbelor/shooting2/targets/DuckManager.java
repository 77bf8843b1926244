/*
 * Builds three duck layers that share one combo and one score popup, attaches them to a scene
 * node, and passes shots, pauses and restarts on to them. init must run before registeHandler, and
 * both must run before setPause, because those methods read fields that start out null. Shots and
 * the restart both go through static DuckLayer methods and hold the same private lock.
 */
package com.solbelor.shooting2.targets;

import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.handler.DuckLayerHandler;
import com.solbelor.shooting2.score.Combo;
import com.solbelor.shooting2.score.RPScore;

public class DuckManager {
	private Combo _combo;
	private DuckLayer _frontDuckLayer;
	private DuckLayer _middleDuckLayer;
	private DuckLayer _backDuckLayer;
	private RPScore _rpScore;
	private DuckLayerHandler _frontHandler;
	private DuckLayerHandler _middleHandler;
	private DuckLayerHandler _backHandler;

	private Object _lock = new Object();

	/**
	 * All three layers get the same RPScore, so hit popups from any layer appear on one score
	 * node; the combo passed in is also added to gnd here.
	 */
	public void init(Combo combo, GameNode2D gnd, Sprite2D bg2) {
		_combo = combo;
		_rpScore = new RPScore();

		_frontDuckLayer = new DuckLayer(gnd, bg2, _combo, _rpScore, Constant.DUCK_LAYER_FRONT);
		_middleDuckLayer = new DuckLayer(gnd, bg2, _combo, _rpScore, Constant.DUCK_LAYER_MIDDLE);
		_backDuckLayer = new DuckLayer(gnd, bg2, _combo, _rpScore, Constant.DUCK_LAYER_BACK);

		gnd.addChild(_frontDuckLayer);
		gnd.addChild(_middleDuckLayer);
		gnd.addChild(_backDuckLayer);
		gnd.addChild(_rpScore);
		gnd.addChild(_combo);
	}

	public void registeHandler() {
		_frontHandler = new DuckLayerHandler(_frontDuckLayer);
		_middleHandler = new DuckLayerHandler(_middleDuckLayer);
		_backHandler = new DuckLayerHandler(_backDuckLayer);

		_frontDuckLayer.registeUpdate(_frontHandler);
		_middleDuckLayer.registeUpdate(_middleHandler);
		_backDuckLayer.registeUpdate(_backHandler);

	}

	/**
	 * Holding _lock keeps a shot from running while start is clearing the ducks.
	 */
	public void hit(int x, int y, int power, int hitRate) {
		synchronized (_lock) {
			DuckLayer.hit(x, y, power, hitRate);
		}
	}

	public void setPause(boolean pause) {
		_frontDuckLayer.setPause(pause);
		_middleHandler.setPause(pause);
		_backHandler.setPause(pause);

		_frontHandler.setPause(pause);
		_middleHandler.setPause(pause);
		_backHandler.setPause(pause);

	}

	/**
	 * Clears the ducks through the static DuckLayer method, holding the same lock as hit.
	 */
	public void start() {
		synchronized (_lock) {
			DuckLayer.removeAllDucks();
		}

	}
}
