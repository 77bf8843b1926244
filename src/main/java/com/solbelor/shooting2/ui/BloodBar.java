package com.solbelor.shooting2.ui;

import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.score.Score;

public class BloodBar extends GameNode2D {

	private Sprite2D _barBg;
	private Sprite2D _barBlood;

	public void init(Sprite2D barBg, Sprite2D barBlood) {
		_barBg = barBg;
		_barBlood = barBlood;
		addChild(_barBg);
		addChild(_barBlood);
	}

	public void showBlood() {
		// The float cast keeps the division from truncating: life 50 gives 0.5 here, not 0. Values
		// above 100 give a fraction above 1.
		_barBlood.setPart(0, 0, 1, (float) Score.life / Constant.MAXIMUM_LIFE);
	}
}
