/*
 * Static holders for the single shared GameWorld and GameStage instances.
 */
package com.solbelor.shooting2.scene;

public final class GameHolder {
    public static GameWorld world;
    public static GameStage scene;
}
