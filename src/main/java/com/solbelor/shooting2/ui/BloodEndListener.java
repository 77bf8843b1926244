/*
 * Finishes the game-over sequence once the left door's move animation ends. It hides the level and
 * game node, re-enables the menu buttons, sets menuChange to 4, shows ads and then calls
 * NewGames.showPlay.
 */
package com.solbelor.shooting2.ui;

import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.shooting2.game.App;
import com.solbelor.shooting2.game.menu.MenuControl;
import com.solbelor.shooting2.game.menu.NewGames;

class BloodEndListener extends AnimationEndListener {
	final BloodUpdateHandler	owner;

	BloodEndListener(BloodUpdateHandler owner){
		this.owner = owner;
	}
	@Override
	public void onAnimationEnd() {
		GameUI._level.setVis(false);
		MenuControl.buttonEnable = true;
		App.game.gameNode.setVisible(false);
		MenuControl.menuChange = 4;
		GameUI.activity.showAds();
		NewGames.showPlay();
	}
}
