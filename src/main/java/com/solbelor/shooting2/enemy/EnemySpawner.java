/*
 * Spawns enemy planes into a parent node and keeps every live plane, from all spawner instances,
 * in one static list that hit tests and clearing walk. spawn picks a big type 1 or a small type 2
 * plane, adds it to the parent, scales it by kind and attaches an update callback. That callback
 * moves the plane and removes it once it asks to be removed. damageAt applies a hit to every plane
 * under a point and counts a combo hit. The static paused flag freezes all plane callbacks at
 * once.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.stage.GameScene;

import java.util.LinkedList;
import java.util.Random;

public final class EnemySpawner extends GameNode2D {
	private GameNode2D parent;
	private Sprite2D sprite;
	/**
	 * Static but reassigned by every constructor, so all instances and the static damageAt share
	 * the most recently created generator.
	 */
	private static Random random ;
	private int kind;

	public EnemySpawner(GameNode2D parent,
			Sprite2D sprite, int kind) {
		random = new Random();
		this.parent = parent;
		this.sprite = sprite;
		this.kind = kind;
		float[][] frameOne = { { 0, 0, 106, 87 }, { 107, 0, 106, 87 },
				{ 214, 0, 106, 87 }, { 321, 0, 106, 87 } };
		float[][] frameTwo = { { 0, 88, 106, 87 }, { 107, 88, 106, 87 },
				{ 214, 88, 106, 87 }, { 321, 88, 106, 87 } };
		float[][] frameThree = { { 0, 176, 78, 71 }, { 79, 176, 78, 71 },
				{ 158, 176, 78, 71 }, { 237, 176, 78, 71 } };
		float[][] frameFour = { { 316, 176, 78, 71 }, { 395, 176, 78, 71 },
				{ 0, 248, 78, 71 }, { 79, 248, 78, 71 } };

		bigFramesA = frameOne;
		bigFramesB = frameTwo;
		smallFramesA = frameThree;
		smallFramesB = frameFour;
	}

	/**
	 * Shared across all spawners. spawn adds to it, each plane's callback removes that plane when
	 * it exits, and clearAll empties it.
	 */
	private static LinkedList<EnemyPlane> activeEnemies = new LinkedList<EnemyPlane>();
	private float[][] bigFramesA;
	private float[][] bigFramesB;
	private float[][] smallFramesA;
	private float[][] smallFramesB;

	public final void spawn(int speedX, int speedY) {/* Spawn the enemy */
		EnemyPlane newEnemy;

		// Type 1 is picked when nextInt(80) exceeds nextInt(30). For example, rolls of 50 against
		// 12 pick a big plane, and 5 against 12 pick a small one.
		if (random.nextInt(80) > random.nextInt(30)) {
			newEnemy = new EnemyPlane(new FrameSequence2D(GameAssets.picture4Texture,
					bigFramesA, Constants.bombZero, new int[] { 4, 2, 2, 4 }),
					new FrameSequence2D(GameAssets.picture4Texture, bigFramesB,
							Constants.bombOneThree, new int[] { 2, 2, 2, 1 }), 1, kind);
		} else {
			newEnemy = new EnemyPlane(new FrameSequence2D(GameAssets.picture4Texture,
					smallFramesA, Constants.bombZero, new int[] { 4, 2, 2, 4 }),
					new FrameSequence2D(GameAssets.picture4Texture, smallFramesB,
							Constants.bombOneThree, new int[] { 2, 2, 2, 1 }), 2, kind);
		}

		parent.addChild(newEnemy);
		newEnemy.spawn(speedX, speedY);
		// Kind 1 keeps full size. Kind 2 is scaled to 0.7, and kind 3 to 0.5 and is drawn just
		// under the target sprite.
		if (kind == 2) {
			newEnemy.setScaleSelf(0.7f);
		} else if (kind == 3) {
			newEnemy.setScaleSelf(0.5f);
			newEnemy.setAnchor(sprite);
		}

		activeEnemies.add(newEnemy);

		final EnemyPlane enemy = newEnemy;
		newEnemy.addUpdateListener(new IUpdateHandler() {
			@Override
			public final void onUpdate() {
				// Reads the static paused flag, so pausing stops every plane from every spawner.
				if (!paused) {
					enemy.move();
					if (enemy.shouldRemove()) {
						enemy.remove();
						activeEnemies.remove(enemy);
					}
				}
			}
		});
	}

	/**
	 * (hitX, hitY) is the hit point and chance the hit chance: chance >=
	 * nextInt(100) hits in chance + 1 of 100 rolls. Every plane under the point rolls separately.
	 */
	public static void damageAt(int hitX, int hitY, int damage, int chance) {
		
		boolean playExp = false;
		
		for (EnemyPlane enemyPlane : activeEnemies) {

			if (enemyPlane.contains(hitX, hitY)) {

				if (chance >= random.nextInt(100)) {

					// playExp is set for any landed hit on a plane that is not type 2, even one
					// that does not kill it. Several such hits in one call still add only one to
					// killCount.
					if (enemyPlane.takeDamage(hitX, hitY, damage)
							&& enemyPlane.type != 2) {
						playExp = true;
					}
				} else {
					GameScene.getInstance().hudEffects.showMiss(hitX, hitY);
				}
			}
		}

		if (playExp) {
			GameData.killCount++;

			// The combo shows from the second counted hit onwards. For example, killCount going
			// from 1 to 2 shows a combo of 2.
			if (GameData.killCount >= 2) {
				GameScene.getInstance().scoreDisplay
						.showCombo(GameData.killCount);
				GameScene.getInstance().scoreDisplay.checkScoreMilestone();
			}
		}

	}

	private static boolean paused = false;

	public static void setPaused(boolean v) {
		paused = v;
	}

	public static void clearAll() {
		for (EnemyPlane e : activeEnemies) {
			e.remove();
		}
		activeEnemies.clear();
	}
}
