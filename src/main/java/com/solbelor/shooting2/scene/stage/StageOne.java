/*
 * Sets up a stage with the level-one background, a bonus box and a TargetManager fed four groups
 * of ship frame sequences, all under a root node that starts hidden. enter() attaches a new
 * RandomSlotSpawner and pauses the ships, spawner and bonus effect. It then starts level 0 on the
 * shared GameScene in a paused state, plays the ships' idle state and resets the round. resume()
 * unpauses the ships and spawner directly rather than through setPaused, so the bonus box effect
 * stays as enter() left it.
 */
package com.solbelor.shooting2.scene.stage;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.enemy.BonusBox;
import com.solbelor.shooting2.enemy.TargetManager;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.pattern.RandomSlotSpawner;
import com.solbelor.shooting2.pattern.RandomSpawner;
import com.solbelor.shooting2.stage.GameScene;
import com.solbelor.shooting2.stage.JitterOffset;
import com.solbelor.shooting2.stage.ShakeOffset;

public final class StageOne extends BaseStage {
	private GameNode2D root;
	private Sprite2D background;

	private RandomSlotSpawner shipSpawner;
	private TargetManager ships;
	private RandomSpawner bonusSpawner;
	private BonusBox bonusBox;

	public StageOne(GameNode2D parent) {
		root = parent.createChild();
		root.moveTo(427f, 240f);

		background = new Sprite2D(GameAssets.level01BgTexture, 2f, 2f, 854f, 480f);
		root.addChild(background);
		root.setVisible(false);
		background.moveTo(427f, 240f);
		
		bonusBox = new BonusBox();
		bonusBox.setType(0);
		root.addChild(bonusBox);
		
		bonusSpawner = new RandomSpawner(bonusBox);
		bonusBox.attachSpawner(bonusSpawner);

		// Each group holds four single-region sequences; in the loop below, group one's first
		// values are 0, 77, 154 and 231, and the other groups step by 83, 84 and 89 instead.
		final float[][][] shipSprites1 = new float[4][][];
		final float[][][] shipSprites2 = new float[4][][];
		final float[][][] shipSprites3 = new float[4][][];
		final float[][][] shipSprites4 = new float[4][][];
		
		for (int i = 0; i < 4; i++) {
			shipSprites1[i] = new float[][] { { i * 77, 0, 76, 108 } };
			shipSprites2[i] = new float[][] { { i * 83, 323, 82, 161 } };
			shipSprites3[i] = new float[][] { { i * 84, 245, 83, 77 } };
			shipSprites4[i] = new float[][] { { i * 89, 120, 88, 122 } };
		}

		FrameSequence2D[] shipFrames1 = new FrameSequence2D[4];
		FrameSequence2D[] shipFrames2 = new FrameSequence2D[4];
		FrameSequence2D[] shipFrames3 = new FrameSequence2D[4];
		FrameSequence2D[] shipFrames4 = new FrameSequence2D[4];

		// Entry i of every group uses the same texture and the same Constants.spreadAll[i] value,
		// so only the regions differ between groups.
		for (int i = 0; i < 4; i++) {
			shipFrames1[i] = new FrameSequence2D(GameAssets.picture3Texture, shipSprites1[i],
					Constants.spreadAll[i]);
			shipFrames2[i] = new FrameSequence2D(GameAssets.picture3Texture, shipSprites2[i],
					Constants.spreadAll[i]);
			shipFrames3[i] = new FrameSequence2D(GameAssets.picture3Texture, shipSprites3[i],
					Constants.spreadAll[i]);
			shipFrames4[i] = new FrameSequence2D(GameAssets.picture3Texture, shipSprites4[i],
					Constants.spreadAll[i]);
		}
		ships = new TargetManager();
		root.addChild(ships);
		// init takes the groups in this order, and ships is already a child of root when it runs.
		ships.init(shipFrames1, shipFrames2, shipFrames3, shipFrames4);

		// Each frame the stage is offset by the current shake and jitter
		root.registeUpdate(new IUpdateHandler() {

			@Override
			public final void onUpdate() {
				// The offsets are read before update() advances them; shake 3 and jitter -1 on x
				// place the root at 429.
				root.moveTo(427f + ShakeOffset.offsetX + JitterOffset.offsetX, 240f
						+ ShakeOffset.offsetY + JitterOffset.offsetY);

				ShakeOffset.update();
				JitterOffset.update();

			}
		});
	}

	@Override
	public void hide() {
		root.setVisible(false);
	}

	@Override
	public void setPaused(boolean paused) {
		ships.setControllersPaused(paused);
		// shipSpawner is only created in enter(), so this must not run before the first entry.
		shipSpawner.setPaused(paused);
		bonusBox.setEffectVisible(paused);
	}

	@Override
	public void enter() {
		// A new spawner replaces the old one on each entry; setPaused and resume use whichever
		// spawner the last entry attached.
		shipSpawner = new RandomSlotSpawner(ships);
		ships.attachSpawner(shipSpawner);
		setPaused(true);

		GameScene.getInstance().scoreDisplay.hideCombo();
		root.setVisible(true);
		bonusBox.activate();
		GameScene.getInstance().startLevel(this, 0);
		// Both the stage and the scene are left paused here, and resume() lifts both.
		GameScene.setPaused(true);
		GameScene.running = true;
		GameScene.stageCleared = false;
		ships.playIdle();
		
		GameData.resetRound();
		
		ShakeOffset.stop();
		JitterOffset.stop();
	}

	@Override
	public void resume() {
		// This leaves the root visible; only hide() hides it.
		root.setVisible(true);
		ships.setControllersPaused(false);
		shipSpawner.setPaused(false);
		GameScene.setPaused(false);
		GameScene.running = true;
		GameScene.stageCleared = false;
	}

	@Override
	public void shoot(final int x, final int y, final int damage, final int chance) {

		// damage is not passed to the ships.
		ships.onTouch(x, y, chance);
		bonusBox.checkHit(x, y);
	}
}
