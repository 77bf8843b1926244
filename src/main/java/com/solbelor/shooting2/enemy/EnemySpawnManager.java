/*
 * Creates three EnemySpawner nodes of kinds 1, 2 and 3 under one parent and drives each with its
 * own TimedSpawner. attach must run before start. start must run before setPaused, which reads the
 * controllers. hit and clearAll reach EnemySpawner's static enemy list and are serialised on this
 * manager's lock.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.pattern.TimedSpawner;

public final class EnemySpawnManager {
	private EnemySpawner spawnerA;
	private EnemySpawner spawnerB;
	private EnemySpawner spawnerC;
	private TimedSpawner ctrlA;
	private TimedSpawner ctrlB;
	private TimedSpawner ctrlC;

	public final void attach(GameNode2D parent,
			Sprite2D target) {
		// All three spawners share the parent and the target sprite. Kind becomes the level of
		// each plane they spawn and sets its scale.
		spawnerA = new EnemySpawner(parent, target, 1);
		spawnerB = new EnemySpawner(parent, target, 2);
		spawnerC = new EnemySpawner(parent, target, 3);

		parent.addChild(spawnerA);
		parent.addChild(spawnerB);
		parent.addChild(spawnerC);
	}

	public final void start() {
		ctrlA = new TimedSpawner(spawnerA);
		ctrlB = new TimedSpawner(spawnerB);
		ctrlC = new TimedSpawner(spawnerC);
		spawnerA.addUpdateListener(ctrlA);
		spawnerB.addUpdateListener(ctrlB);
		spawnerC.addUpdateListener(ctrlC);
	}

	private Object lock = new Object();

	public final void hit(int hitX, int hitY, int damage, int chance) {
		synchronized (lock) {
			EnemySpawner.damageAt(hitX, hitY, damage, chance);
		}
	}

	public final void setPaused(boolean paused) {
		// EnemySpawner.setPaused is static, so this call pauses the update callbacks of the planes
		// from every spawner, not only spawnerA.
		spawnerA.setPaused(paused);

		ctrlB.setPaused(paused);
		ctrlC.setPaused(paused);
		ctrlA.setPaused(paused);
		ctrlB.setPaused(paused);
		ctrlC.setPaused(paused);
	}

	public final void clearAll() {
		synchronized (lock) {
			EnemySpawner.clearAll();
		}
	}

}
