/*
 * Tracks frame timing in milliseconds: update, called once at each frame start, stores the time
 * since the previous call and restamps the start, so the first call measures from 0.
 */
package com.solbelor.glengine3d.engine.time;

public class Clock
{
    private static long _frameStartTime;
    private static long _frameDuration;

    public static long frameStartTime()
    {
        return _frameStartTime;
    }

    public static long frameDuration()
    {
        return _frameDuration;
    }

    public static float frameDurationSecond()
    {
        return _frameDuration / 1000.0f;
    }

    public static void update()
    {
        _frameDuration = System.currentTimeMillis() - _frameStartTime;
        _frameStartTime = System.currentTimeMillis();
    }

}
