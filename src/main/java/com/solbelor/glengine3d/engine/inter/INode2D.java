/*
 * What a 2D scene node answers: sensors, touch down, move and up, the back key and a per-frame
 * update.
 */
package com.solbelor.glengine3d.engine.inter;

import android.hardware.SensorEvent;

import com.solbelor.glengine3d.engine.touch.AbsTouchEvent;

public interface INode2D {
    void onSensor(SensorEvent event);

    boolean onDown(AbsTouchEvent event);

    boolean onMove(AbsTouchEvent event);

    boolean onUp(AbsTouchEvent event);

    boolean onKeyBack();

    void onUpdate();
}
