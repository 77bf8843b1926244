/*
 * Base scene whose hooks all do nothing, so subclasses override only the ones they need;
 * onKeyEvent returning false leaves the key unconsumed.
 */
package com.solbelor.glengine3d.engine.scene;

import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public class BaseScene
{
	public void initGL(GL10 gl)
	{
	};

	public void onDraw(GL10 gl)
	{
	}

	public void onSensor(SensorEvent e)
	{
	}

	public boolean onKeyEvent(KeyEvent e)
	{
		return false;
	}

	public void onTouch(MotionEvent e)
	{
	}
	
	public void onUpdate()
	{
	}

}
