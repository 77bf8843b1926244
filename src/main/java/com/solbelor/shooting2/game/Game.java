/*
 * Creates the game node from the scene, hides it at start, and passes it with the context to a new
 * LevelManager.
 */
package com.solbelor.shooting2.game;

import android.content.Context;

import com.solbelor.glengine3d.engine.scene.Scene2D;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.shooting2.game.level.LevelManager;

public class Game {

	public final GameNode2D gameNode;
	public LevelManager levelManager;

	public Game(Scene2D scene, Context ctx) {
		gameNode = scene.createNode();
		gameNode.setVisible(false);

		levelManager = new LevelManager(gameNode, ctx);

	}
}
