/*
 * One callback that takes a raw Android SensorEvent.
 */
package com.solbelor.glengine3d.engine.handler;

import android.hardware.SensorEvent;

public interface ISensorHandler {
    void onSensor(SensorEvent event);
}
