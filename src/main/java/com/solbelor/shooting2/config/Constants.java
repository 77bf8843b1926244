/*
 * Holds shared, static Action instances and small lookup tables for the game: single named
 * actions, arrays of actions indexed by weapon slot, spread, enemy kind and stage kind, score
 * thresholds and purchase tiers.
 */
package com.solbelor.shooting2.config;

import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.Action;

public final class Constants {

    public static final Action weaponSlotZero = new Action(0);
    public static final Action weaponSlotOne = new Action(1);

    /**
     * These four are new instances, distinct objects from weaponSlotZero and weaponSlotOne, so an
     * identity comparison against those fields never matches an element here.
     */
    public static final Action[] weaponSlots = {
            new Action(0),
            new Action(1),
            new Action(2),
            new Action(3)
    };

    public static final Action spreadZero = new Action(0);
    public static final Action spreadOne = new Action(1);
    public static final Action spreadTwo = new Action(2);
    public static final Action spreadThree = new Action(3);

    /**
     * Unlike weaponSlots, this array reuses the four named spread instances, so spreadAll[2] ==
     * spreadTwo holds.
     */
    public static final Action[] spreadAll = {spreadZero, spreadOne, spreadTwo, spreadThree};

    public static final Action laserZero = new Action(0);
    /**
     * Uses the two-argument Action constructor, as do bombOneThree, shieldTwoThree and
     * shieldThreeThree.
     */
    public static final Action laserOneThree = new Action(1, 3);

    public static final Action missileZero = new Action(0);
    public static final Action missileOne = new Action(1);

    public static final Action bombZero = new Action(0);
    public static final Action bombOneThree = new Action(1, 3);

    public static final Action[] enemyKinds = {
            new Action(0),
            new Action(1),
            new Action(2),
            new Action(3),
            new Action(4),
            new Action(5)};

    public static final Action shieldZero = new Action(0);
    public static final Action shieldOne = new Action(1);
    public static final Action shieldTwoThree = new Action(2,3);
    public static final Action shieldThreeThree = new Action(3,3);

    public static final Action[] stageKinds = {
            new Action(0),
            new Action(1),
            new Action(2),
            new Action(3),
            new Action(4),
            new Action(5),
            new Action(6)};

    public static final int[] scoreThresholds = {250,210,500,270,400};

    public static final Action ghostZero = new Action(0);
    public static final Action ghostOne = new Action(1);

    // purchase values & prices
    public static final float purchaseTiers[][] =
            new float[][] { {10000, 0.99f} ,
                           {65000, 4.99f},
                          {150000, 9.99f},
                          {500000, 19.99f},
            };
}
