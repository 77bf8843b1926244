package com.solbelor.shooting2.scene.stage;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.enemy.BonusBox;
import com.solbelor.shooting2.enemy.EnemySpawnManager;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.pattern.RandomSpawner;
import com.solbelor.shooting2.stage.GameScene;
import com.solbelor.shooting2.stage.JitterOffset;
import com.solbelor.shooting2.stage.ShakeOffset;

public final class StageThree extends BaseStage {
	private GameNode2D root;
	private Sprite2D background;

	private EnemySpawnManager spawnManager;
	private Sprite2D title;
	private RandomSpawner bonusSpawner;

	private BonusBox bonusBox;

	public StageThree(GameNode2D parent) {
		root = parent.createChild();
		root.moveTo(427f, 240f);

		background = new Sprite2D(GameAssets.level03BgTexture, 2f, 2f, 854f, 480f);
		root.addChild(background);
		root.setVisible(false);
		background.moveTo(427f, 240f);
		
		// The 512 by 173 title cell scaled by 1.0352 is about 530 by 179.
		title = root.addSprite(GameAssets.digitSheet, 0, 339, 512, 173);
		title.setScale(1.0352f);
		title.moveTo(320f, 298f);
		
		bonusBox = new BonusBox();
		bonusBox.setType(2);
		root.addChild(bonusBox);
		
		bonusSpawner = new RandomSpawner(bonusBox);
		bonusBox.attachSpawner(bonusSpawner);

		spawnManager = new EnemySpawnManager();
		// The spawn manager is tied to the root and the title sprite.
		spawnManager.attach(root, title);

		// Each frame the stage is offset by the current shake and jitter
		root.registeUpdate(new IUpdateHandler() {

			@Override
			public final void onUpdate() {
				root.moveTo(427f + ShakeOffset.offsetX + JitterOffset.offsetX, 240f
						+ ShakeOffset.offsetY + JitterOffset.offsetY);

				ShakeOffset.update();
				JitterOffset.update();

			}
		});
	}
	
	@Override
	public void enter() {
		// The spawn manager starts before the pause and startLevel, and its targets are cleared only
		// after them.
		spawnManager.start();
		root.setVisible(true);
		
		GameScene.getInstance().scoreDisplay.hideCombo();
		// Entry leaves the stage paused; resume() undoes this with setPaused(false).
		setPaused(true);
		bonusBox.activate();
		GameScene.getInstance().startLevel(this, 2);
		GameScene.setPaused(true);
		GameScene.running = true;
		GameScene.stageCleared = false;
		spawnManager.clearAll();
		
		GameData.resetRound();
		
		ShakeOffset.stop();
		JitterOffset.stop();
	}

	@Override
	public void resume() {
		root.setVisible(true);
		// This resumes but leaves the root visible; only hide() hides it.
		setPaused(false);
		GameScene.setPaused(false);
		GameScene.running = true;
		GameScene.stageCleared = false;
	}

	@Override
	public void setPaused(boolean paused) {
		spawnManager.setPaused(paused);
		bonusSpawner.setPaused(paused);
	}

	@Override
	public void hide() {
		root.setVisible(false);
	}

	@Override
	public void shoot(final int x, final int y, final int damage, final int chance) {
		// The same touch goes to the spawn manager and the bonus box.
		spawnManager.hit(x, y, damage, chance);
		bonusBox.checkHit(x, y);

	}
}
