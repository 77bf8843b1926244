package com.solbelor.glengine3d.engine.physics;

/**
 * The physics step of a 2D scene. The engine has no physics yet, so the step does nothing.
 */
public class PhysicsWorld {
    public static void update() {
    }
}
