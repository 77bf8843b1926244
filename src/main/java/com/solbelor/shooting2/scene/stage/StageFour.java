/*
 * Builds a stage from the level-four background, five more sprites, a bonus box and an enemy wave
 * group, all children of one root node that starts hidden. The constructor only lays out the
 * scene. enter() makes a fresh WaveSpawner and starts level 3 on the shared GameScene in a paused
 * state, and resume() later unpauses both the stage and the scene. setPaused passes one flag to
 * the enemies, the wave spawner and the bonus box effect, so it needs enter() to have run once.
 */
package com.solbelor.shooting2.scene.stage;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.enemy.BonusBox;
import com.solbelor.shooting2.enemy.EnemyWaveStage;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.pattern.RandomSpawner;
import com.solbelor.shooting2.pattern.WaveSpawner;
import com.solbelor.shooting2.stage.GameScene;
import com.solbelor.shooting2.stage.JitterOffset;
import com.solbelor.shooting2.stage.ShakeOffset;

public final class StageFour extends BaseStage
{
	private GameNode2D root;
	private Sprite2D background;

	private Sprite2D overlay;

	private Sprite2D centerSprite;
	private Sprite2D leftSprite;
	private Sprite2D topSprite;
	private Sprite2D bottomSprite;

	private EnemyWaveStage enemies;
	private WaveSpawner waveSpawner;

	private BonusBox bonusBox;
	private RandomSpawner bonusSpawner;

	public StageFour(GameNode2D parent)
	{
		root = parent.createChild();
		// The root rests at 427, 240, and the per-frame handler below moves it around this same
		// point.
		root.moveTo(427f, 240f);

		background = new Sprite2D(GameAssets.level04BgTexture, 191f, 2f, 697f,
				407f);

		overlay = new Sprite2D(GameAssets.picture12Texture, 2f, 2f, 854f, 480f);
		centerSprite = new Sprite2D(GameAssets.effectSheet, 243f, 312f, 269f,
				200f);

		leftSprite = new Sprite2D(GameAssets.effectSheet, 2f, 2f, 238f, 353f);
		topSprite = new Sprite2D(GameAssets.effectSheet, 242f, 2f, 184f, 283f);
		bottomSprite = new Sprite2D(GameAssets.effectSheet, 2f, 357f, 127f,
				99f);

		root.addChild(background);
		root.addChild(overlay);
		root.addChild(centerSprite);
		root.addChild(leftSprite);
		root.addChild(topSprite);
		root.addChild(bottomSprite);

		root.setVisible(false);

		background.moveTo(348.5f, 277.5f);
		overlay.moveTo(427f, 240f);
		centerSprite.moveTo(718f, 246f);
		leftSprite.moveTo(119f, 303.5f);
		topSprite.moveTo(92f, 202.5f);
		bottomSprite.moveTo(389.5f, 229.5f);
		
		bonusBox = new BonusBox();
		bonusBox.setType(3);
		root.addChild(bonusBox);
		
		bonusSpawner = new RandomSpawner(bonusBox);
		bonusBox.attachSpawner(bonusSpawner);
		
		enemies = new EnemyWaveStage();
		root.addChild(enemies);
		// The enemy group receives the root and all five extra sprites, so they must already exist
		// and be placed before this call.
		enemies.init(root, overlay, centerSprite, leftSprite, topSprite, bottomSprite);
		
		// Each frame the stage is offset by the current shake and jitter
		root.registeUpdate(new IUpdateHandler() {

			@Override
			public final void onUpdate() {
				// Offsets are read before update() advances them, so each frame uses the previous
				// step's values; shake 3 and jitter -1 on x put the root at 429.
				root.moveTo(427f + ShakeOffset.offsetX + JitterOffset.offsetX, 240f
						+ ShakeOffset.offsetY + JitterOffset.offsetY);

				ShakeOffset.update();
				JitterOffset.update();

			}
		});
	}
	
	@Override
	public void resume() {
		root.setVisible(true);
		// This resumes and leaves the root visible; only hide() hides it.
		setPaused(false);
		GameScene.setPaused(false);
		GameScene.running = true;
		GameScene.stageCleared = false;
	}
	
	@Override
	public void enter() {
		// A new spawner is made and attached on every entry, replacing the one from any earlier
		// entry.
		waveSpawner = new WaveSpawner(enemies);
		enemies.attachSpawner(waveSpawner);
		
		GameScene.getInstance().scoreDisplay.hideCombo();
		root.setVisible(true);
		
		setPaused(true);
		bonusBox.activate();
		GameScene.getInstance().startLevel(this, 3);
		GameScene.setPaused(true);
		GameScene.running = true;
		GameScene.stageCleared = false;
		enemies.update();

		GameData.resetRound();
		
		ShakeOffset.stop();
		JitterOffset.stop();
	}

	@Override
	public void setPaused(boolean paused) {
		enemies.setEnabled(paused);
		waveSpawner.setPaused(paused);
		bonusBox.setEffectVisible(paused);
	}

	@Override
	public void hide() {
		root.setVisible(false);
	}

	@Override
	public void shoot(final int x, final int y, final int damage, final int chance) {
		// Damage and chance go only to the enemies; the bonus box checks just the position.
		enemies.hitAt(x, y, damage, chance);
		bonusBox.checkHit(x, y);
	}

}
