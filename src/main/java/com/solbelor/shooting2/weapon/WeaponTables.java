/*
 * Holds five tables of seven entries each, so one index reads a matching row across all of them;
 * levelScores rises from 0 to 250000.
 */
package com.solbelor.shooting2.weapon;

public final class WeaponTables {
    public static final int[] levelScores = new int[]{0, 1000, 5000, 21000, 75000, 150000, 250000};
    public static int[] damageTable = new int[]{11, 8, 6, 10, 10, 10, 12};
    public static int[] rateTable = new int[]{1, 2, 4, 7, 9, 11, 12};
    public static int[] rangeTable = new int[]{2, 5, 11, 7, 8, 9, 8};
    public static int[] reloadTable = new int[]{10, 8, 6, 3, 7, 7, 7};
}
