/*
 * A lazily created singleton node that hosts warning groups. spawnWarning takes a group from a
 * WarningPool, adds its node as a child and shows it. recycleWarning puts the group back in the
 * pool and detaches it. The pool is static and exists only after attachTo.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;

public class WarningManager extends GameNode2D {
    private static WarningPool warningPool;
    private static WarningManager instance;

    public static WarningManager getInstance() {
        // The class lock makes sure only one instance is created, even if several threads ask at
        // the same time.
        synchronized (WarningManager.class) {
            if (WarningManager.instance == null) {
                WarningManager.instance = new WarningManager();
            }
        }

        return WarningManager.instance;
    }

    /**
     * Must run before spawnWarning, clearAll or recycleWarning. Every call replaces the pool.
     */
    public final void attachTo(GameNode2D parent) {
        WarningManager.warningPool = new WarningPool();
        parent.addChild(this);
    }

    public final void spawnWarning() {
        WarningGroup group = WarningManager.warningPool.obtainWarning();
        this.addChild(group.group);
        group.show();
    }

    /**
     * Detaches all groups and empties the pool, so later spawns build fresh groups through obtain.
     */
    public final void clearAll() {
        this.removeAll();
        WarningManager.warningPool.releaseAll();
    }

    public final void recycleWarning(WarningGroup group) {
        WarningManager.warningPool.recycle(group);
        this.removeChild(group.group);
    }
}
