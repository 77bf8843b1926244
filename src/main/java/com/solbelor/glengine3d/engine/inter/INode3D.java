/*
 * Bundles sensor, 3D touch, update and draw handling into one node contract.
 */
package com.solbelor.glengine3d.engine.inter;

import com.solbelor.glengine3d.engine.handler.ISensorHandler;
import com.solbelor.glengine3d.engine.handler.ITouchHandler3D;

public interface INode3D extends ISensorHandler, ITouchHandler3D, IUpdate,
		IDrawn
{

}
