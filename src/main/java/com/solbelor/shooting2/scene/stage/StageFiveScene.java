/*
 * Builds and runs the fifth stage: a layered backdrop, a pulsing light, a bonus box with its
 * random spawner, and the enemy group, all under one child node that stays hidden until enter() or
 * resume() shows it. Each shot goes to the enemies and the bonus box, and a per-frame listener
 * moves the whole node by the shared shake and jitter offsets.
 */
package com.solbelor.shooting2.scene.stage;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.enemy.BonusBox;
import com.solbelor.shooting2.enemy.StageScene;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.pattern.RandomSpawner;
import com.solbelor.shooting2.pattern.ScoreTierPattern;
import com.solbelor.shooting2.stage.GameScene;
import com.solbelor.shooting2.stage.JitterOffset;
import com.solbelor.shooting2.stage.ShakeOffset;

public final class StageFiveScene extends BaseStage
{
	private GameNode2D root;
	private Sprite2D background;
	private Sprite2D middleLayer;
	private Sprite2D behindLayer;
	private Sprite2D carSprite;
	private Sprite2D boxSprite;
	private Sprite2D lightSprite;

	private BonusBox bonusBox;
	private RandomSpawner bonusSpawner;
	private StageScene enemies;
	private ScoreTierPattern enemySpawner;

	/**
	 * Starts at full alpha, so the first step turns the pulse downward.
	 */
	private float glowAlpha = 1f;
	/**
	 * Counts frames up to frameInterval; the alpha changes by one step each time they match.
	 */
	private int frameCounter = 0;
	private int frameInterval = 2;
	private boolean glowIncreasing = false;

	public StageFiveScene(GameNode2D scene)
	{
		root = scene.createChild();
		// 427, 240 is half of the 854 by 480 background, which is centered on the same point.
		root.setCenter(427, 240);

		background = new Sprite2D(GameAssets.level05BgTexture, 2, 2, 854, 480);

		middleLayer = new Sprite2D(GameAssets.itemFrames.get("middle"));
		behindLayer = new Sprite2D(GameAssets.itemFrames.get("behind"));
		carSprite = new Sprite2D(GameAssets.itemFrames.get("car"));
		boxSprite = new Sprite2D(GameAssets.itemFrames.get("box"));
		lightSprite = new Sprite2D(GameAssets.itemFrames.get("light"));

		root.addChild(background);
		root.addChild(behindLayer);
		root.addChild(middleLayer);
		root.addChild(carSprite);
		root.addChild(boxSprite);
		root.addChild(lightSprite);

		background.setCenter(427, 240);
		behindLayer.setTopLeft(453, 480);
		middleLayer.setTopLeft(221, 223);
		carSprite.setTopLeft(0, 348);
		boxSprite.setTopLeft(377, 359);
		lightSprite.setScale(4);
		lightSprite.setTopLeft(0, 423);

		// Pulses the light's alpha between 0 and 1, lingering longer near full brightness
		lightSprite.setUpdateListener(new IUpdateHandler()
		{
			@Override
			public final void onUpdate()
			{
				frameCounter++;
				// The counter resets whenever it matches, and frameInterval only changes right
				// after that reset, so it never runs past the interval.
				if (frameCounter == frameInterval)
				{
					frameCounter = 0;
					if (glowAlpha >= 1f)
						glowIncreasing = false;
					else if (glowAlpha <= 0f)
						glowIncreasing = true;
					if (glowIncreasing)
						glowAlpha += 0.01;
					else
						glowAlpha -= 0.01;
					// From 0 to 0.8 takes 80 steps of 2 frames (160 frames), and 0.8 to 1 takes 20
					// steps of 5 frames (100 frames).
					if (glowAlpha >= 0.8)
						frameInterval = 5;
					else
						frameInterval = 2;
					lightSprite.setColor(1, 1, 1, glowAlpha);
				}
			}
		});

		// Stays hidden until enter() or resume() shows it.
		root.setVisible(false);

		bonusBox = new BonusBox();
		bonusBox.setType(4);
		root.addChild(bonusBox);
		// The box and its spawner each hold a reference to the other.
		bonusSpawner = new RandomSpawner(bonusBox);
		bonusBox.attachSpawner(bonusSpawner);

		enemies = new StageScene();
		root.addChild(enemies);
		// Hands the scenery sprites to the enemy group with the stage root.
		enemies.loadLayout(root, middleLayer, behindLayer, carSprite, boxSprite);

		// Applies the current screen shake offsets every frame
		root.setUpdateListener(new IUpdateHandler()
		{
			@Override
			public final void onUpdate()
			{
				// The offsets are read before update() advances them, so each frame shows the
				// values computed on the frame before.
				root.setCenter(427 + ShakeOffset.offsetX + JitterOffset.offsetX,
						240 + ShakeOffset.offsetY + JitterOffset.offsetY);
				ShakeOffset.update();
				JitterOffset.update();
			}
		});
	}

	@Override
	public final void resume()
	{
		root.setVisible(true);
		setPaused(false);
		GameScene.getInstance().setPaused(false);
		GameScene.running = true;
		GameScene.stageCleared = false;
	}

	@Override
	public final void enter()
	{
		// Must come before setPaused(), which calls enemySpawner and would fail while it is still
		// null.
		enemySpawner = new ScoreTierPattern(enemies);
		enemies.setPattern(enemySpawner);

		GameScene.getInstance().scoreDisplay.hideCombo();
		root.setVisible(true);
		setPaused(true);
		bonusBox.activate();

		// Passes 4, the same number StageManager.selectStage uses for this stage.
		GameScene.getInstance().startLevel(this, 4);
		GameScene.getInstance().setPaused(true);
		GameScene.running = true;
		GameScene.stageCleared = false;

		enemies.update();

		GameData.resetRound();

		ShakeOffset.stop();
		// Clears any shake or jitter left over from earlier play.
		JitterOffset.stop();
	}

	@Override
	public final void setPaused(boolean paused)
	{
		// All three parts receive the same flag.
		enemies.setEnabled(paused);
		enemySpawner.setPaused(paused);
		bonusBox.setEffectVisible(paused);
	}

	@Override
	public final void hide()
	{
		root.setVisible(false);
	}

	@Override
	public final void shoot(int x, int y, int damage, int chance)
	{
		// Every shot is checked against both the enemies and the bonus box.
		enemies.hitAt(x, y, damage, chance);
		bonusBox.checkHit(x, y);
	}
}
