package com.solbelor.shooting2.config;

import com.solbelor.glengine3d.framework.scene.node.sprite.frame.Info;

public final class Constants {

    /**
     * weaponSlotZero and weaponSlotOne are separate instances from weaponSlots[0] and [1], so a
     * reference comparison between them is false.
     */
    public static final Info weaponSlotZero = new Info(0);
    public static final Info weaponSlotOne = new Info(1);

    public static final Info[] weaponSlots = {
            new Info(0),
            new Info(1),
            new Info(2),
            new Info(3)
    };

    public static final Info spreadZero = new Info(0);
    public static final Info spreadOne = new Info(1);
    public static final Info spreadTwo = new Info(2);
    public static final Info spreadThree = new Info(3);

    /**
     * Holds the same instances as spreadZero to spreadThree, so spreadAll[i] == the matching named
     * field.
     */
    public static final Info[] spreadAll = {spreadZero, spreadOne, spreadTwo, spreadThree};

    public static final Info laserZero = new Info(0);
    public static final Info laserOneThree = new Info(1, 3);

    public static final Info missileZero = new Info(0);
    public static final Info missileOne = new Info(1);

    public static final Info bombZero = new Info(0);
    public static final Info bombOneThree = new Info(1, 3);

    public static final Info[] enemyKinds = {
            new Info(0),
            new Info(1),
            new Info(2),
            new Info(3),
            new Info(4),
            new Info(5)};

    public static final Info shieldZero = new Info(0);
    public static final Info shieldOne = new Info(1);
    public static final Info shieldTwoThree = new Info(2,3);
    public static final Info shieldThreeThree = new Info(3,3);

    public static final Info[] stageKinds = {
            new Info(0),
            new Info(1),
            new Info(2),
            new Info(3),
            new Info(4),
            new Info(5),
            new Info(6)};

    /**
     * Five entries, not sorted; any index past 4 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] scoreThresholds = {250,210,500,270,400};

    public static final Info ghostZero = new Info(0);
    public static final Info ghostOne = new Info(1);

    // purchase values & prices
    public static final float purchaseTiers[][] =
            new float[][] { {10000, 0.99f} ,
                           {65000, 4.99f},
                          {150000, 9.99f},
                          {500000, 19.99f},
            };
}
