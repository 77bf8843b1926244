/*
 * Sets up a stage with the level-two background, a bonus box and a CannonPairManager formation,
 * all under a root node that starts hidden. The formation is built from three left/right pairs of
 * frame sequences: lasers, missiles and turrets. enter() attaches the formation, pauses it along
 * with the bonus spawner, starts level 1 on the shared GameScene in a paused state, then resets
 * the formation and the round. resume() reverses the pause through setPaused, which reaches only
 * the formation and the bonus spawner.
 */
package com.solbelor.shooting2.scene.stage;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.enemy.BonusBox;
import com.solbelor.shooting2.enemy.CannonPairManager;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.pattern.RandomSpawner;
import com.solbelor.shooting2.stage.GameScene;
import com.solbelor.shooting2.stage.JitterOffset;
import com.solbelor.shooting2.stage.ShakeOffset;

public final class StageTwo extends BaseStage {
	private GameNode2D root;
	private Sprite2D background;

	private RandomSpawner bonusSpawner;
	private CannonPairManager formation;

	private BonusBox bonusBox;

	public StageTwo(GameNode2D parent) {
		root = parent.createChild();
		root.moveTo(427f, 240f);

		background = new Sprite2D(GameAssets.level02BgTexture, 2f, 2f, 854f, 480f);
		root.addChild(background);
		root.setVisible(false);
		background.moveTo(427f, 240f);
		
		bonusBox = new BonusBox();
		bonusBox.setType(1);
		root.addChild(bonusBox);
		
		bonusSpawner = new RandomSpawner(bonusBox);
		bonusBox.attachSpawner(bonusSpawner);
		
		// The left laser has one region and the right laser three; the missiles below follow the
		// same shape and reuse Constants.laserZero and Constants.laserOneThree.
		final float[][] laserOfLeft = { { 158, 266, 150, 121 } };
		final float[][] laserOfRights = { { 312, 266, 150, 121 },
				{ 0, 391, 150, 121 }, { 160, 391, 150, 121 } };

		FrameSequence2D laserL = new FrameSequence2D(GameAssets.picture4Texture,
				laserOfLeft, Constants.laserZero);
		FrameSequence2D laserR = new FrameSequence2D(
				GameAssets.picture4Texture, laserOfRights,
				Constants.laserOneThree);
		
		//missiles
		final float[][] missilesLeft={{399, 0, 112, 90}};
		
		final float[][] missilesRight={{399, 91, 112, 90},
									{399, 184, 112, 90},
									{399, 276, 112, 90}};
		
		FrameSequence2D missileL = new FrameSequence2D(GameAssets.picture3Texture,
				missilesLeft, Constants.laserZero);
		FrameSequence2D missileR = new FrameSequence2D(
				GameAssets.picture3Texture, missilesRight,
				Constants.laserOneThree);
		
		final float[][] turretLeft={{191, 1, 148, 112}};
		final float[][] turretRight={{341, 1, 148, 112}};
		
		// Each turret takes one region from GameAssets.digitSheet and has its own
		// Constants.missileZero or Constants.missileOne value.
		FrameSequence2D turretL = new FrameSequence2D(GameAssets.digitSheet,
				turretLeft, Constants.missileZero);
		FrameSequence2D turretR = new FrameSequence2D(
				GameAssets.digitSheet, turretRight, Constants.missileOne);
		
		formation = new CannonPairManager();
		// init is called on the class, not on the formation instance; each array is ordered left,
		// then right.
		CannonPairManager.init(root, new FrameSequence2D[]{laserL,laserR}, 
				new FrameSequence2D[]{missileL,missileR}, new FrameSequence2D[]{turretL,turretR});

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
	public void enter() {
		// The formation is attached first and reset only at the end, after startLevel and the
		// scene flags have been set.
		formation.attach();
		setPaused(true);
		GameScene.getInstance().scoreDisplay.hideCombo();
		root.setVisible(true);
		bonusBox.activate();
		GameScene.getInstance().startLevel(this, 1);
		GameScene.setPaused(true);
		GameScene.running = true;
		GameScene.stageCleared = false;
		formation.reset();

		GameData.resetRound();
		
		ShakeOffset.stop();
		JitterOffset.stop();
	}

	@Override
	public void resume() {
		root.setVisible(true);
		// This resumes the formation and bonus spawner and leaves the root visible; only hide()
		// hides it.
		setPaused(false);
		GameScene.setPaused(false);
		GameScene.running = true;
		GameScene.stageCleared = false;
	}

	@Override
	public void setPaused(boolean paused) {
		formation.setPaused(paused);
		// bonusBox itself is not touched here; it is activated in enter() and checked in shoot().
		bonusSpawner.setPaused(paused);
	}

	@Override
	public void hide() {
		root.setVisible(false);
	}

	@Override
	public void shoot(final int x, final int y, final int damage, final int chance) {
		// Both targets get the same touch; the formation also receives damage.
		formation.hit(x, y, damage, chance);
		// Only the position reaches the bonus box; damage and chance go to the formation alone.
		bonusBox.checkHit(x, y);

	}
}
