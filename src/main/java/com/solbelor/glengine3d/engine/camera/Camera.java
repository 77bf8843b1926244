/*
 * A look-at camera that turns degree angles into a direction vector and can hold a fixed offset
 * from a scene node. Angles and follow offsets are stored and only become the final eye position
 * when apply runs each frame and loads the result through gluLookAt.
 */
package com.solbelor.glengine3d.engine.camera;

import android.opengl.GLU;

import com.solbelor.glengine3d.engine.world3d.node.BaseNode3D;
import com.solbelor.glengine3d.math.geom.Point3f;

import javax.microedition.khronos.opengles.GL10;

public class Camera
{
	private Point3f _position, _objDirection, _upDirection;

	/**
	 * Camera position minus the followed node's translation; apply adds it back to the node's
	 * current translation.
	 */
	private Point3f _followVector;

	private float _rightAngle, _upAngle;

	private BaseNode3D _followNode;

	private boolean _followX, _followY, _followZ;

	public Camera()
	{
		_position = new Point3f();
		_objDirection = new Point3f();
		_upDirection = new Point3f();
		_followVector = new Point3f();
		_rightAngle = 0;
		_upAngle = 0;

		_followX = false;
		_followY = false;
		_followZ = false;
	}

	public void setPosition(float x, float y, float z)
	{
		_position.x = x;
		_position.y = y;
		_position.z = z;

		// While following, a new position becomes the new offset, so the next apply does not undo
		// it.
		if (_followNode != null)
		{
			_followVector.x = _position.x - _followNode.translateX();
			_followVector.y = _position.y - _followNode.translateY();
			_followVector.z = _position.z - _followNode.translateZ();
		}
	}

	public void setObjDirection(float x, float y, float z)
	{
		_objDirection.x = x;
		_objDirection.y = y;
		_objDirection.z = z;
	}

	public void setUpDirection(float x, float y, float z)
	{
		_upDirection.x = x;
		_upDirection.y = y;
		_upDirection.z = z;
	}

	public void setUpAngle(float angle)
	{
		float x, y, z;
		// Stored in radians; the view direction is the unit vector with elevation _upAngle and
		// azimuth _rightAngle, measured from +Y toward +X. Example: upAngle -45 with rightAngle 0
		// gives (0, 0.707, -0.707).
		_upAngle = (float) (Math.PI * angle / 180);

		x = (float) (Math.cos(_upAngle) * Math.sin(_rightAngle));
		y = (float) (Math.cos(_upAngle) * Math.cos(_rightAngle));
		z = (float) (Math.sin(_upAngle));

		setObjDirection(x, y, z);

		x = (float) (Math.cos(_upAngle + 90) * Math.sin(_rightAngle));
		y = (float) (Math.cos(_upAngle + 90) * Math.cos(_rightAngle));
		z = (float) (Math.sin(_upAngle + 90));

		setUpDirection(x, y, z);
	}

	public void setRightAngle(float angle)
	{
		float x, y, z;
		_rightAngle = (float) (Math.PI * angle / 180);

		x = (float) (Math.cos(_upAngle) * Math.sin(_rightAngle));
		y = (float) (Math.cos(_upAngle) * Math.cos(_rightAngle));
		z = (float) (Math.sin(_upAngle));

		setObjDirection(x, y, z);

		x = (float) (Math.cos(_upAngle + 90) * Math.sin(_rightAngle));
		y = (float) (Math.cos(_upAngle + 90) * Math.cos(_rightAngle));
		z = (float) (Math.sin(_upAngle + 90));

		setUpDirection(x, y, z);
		setUpDirection(x, y, z);
	}

	public float getCurrentUpAngle()
	{
		// Converts back to degrees; turnUp accumulates without wrapping, so the result can go past
		// 360.
		return (float) (_upAngle * 180 / Math.PI);
	}

	public void turnUp(float angle)
	{
		float x, y, z;
		// Adds to the current angle, where setUpAngle replaces it.
		_upAngle += (float) (Math.PI * angle / 180);

		x = (float) (Math.cos(_upAngle) * Math.sin(_rightAngle));
		y = (float) (Math.cos(_upAngle) * Math.cos(_rightAngle));
		z = (float) (Math.sin(_upAngle));

		setObjDirection(x, y, z);

		x = (float) (Math.cos(_upAngle + 90) * Math.sin(_rightAngle));
		y = (float) (Math.cos(_upAngle + 90) * Math.cos(_rightAngle));
		z = (float) (Math.sin(_upAngle + 90));

		setUpDirection(x, y, z);
	}

	public void turnRight(float angle)
	{
		float x, y, z;
		_rightAngle += (float) (Math.PI * angle / 180);

		x = (float) (Math.cos(_upAngle) * Math.sin(_rightAngle));
		y = (float) (Math.cos(_upAngle) * Math.cos(_rightAngle));
		z = (float) (Math.sin(_upAngle));

		setObjDirection(x, y, z);

		x = (float) (Math.cos(_upAngle + 90) * Math.sin(_rightAngle));
		y = (float) (Math.cos(_upAngle + 90) * Math.cos(_rightAngle));
		z = (float) (Math.sin(_upAngle + 90));

		setUpDirection(x, y, z);
	}

	public void move(float x, float y, float z)
	{
		// Offsetting the follow vector as well keeps the move when apply next places the camera
		// relative to the node.
		_position.offset(x, y, z);

		if (_followNode != null)
		{
			_followVector.offset(x, y, z);
		}
	}

	/**
	 * node must not be null; the offset comes from the current position, so the camera does not
	 * jump, and all three axes are tracked.
	 */
	public void follow(BaseNode3D node)
	{
		_followNode = node;

		_followVector.x = _position.x - node.translateX();

		_followVector.y = _position.y - node.translateY();

		_followVector.z = _position.z - node.translateZ();

		_followX = true;
		_followY = true;
		_followZ = true;

	}

	/**
	 * Only Y is tracked; X and Z keep whatever position the camera last had.
	 */
	public void followY(BaseNode3D node)
	{
		_followNode = node;

		_followVector.x = _position.x - node.translateX();

		_followVector.y = _position.y - node.translateY();

		_followVector.z = _position.z - node.translateZ();

		_followX = false;
		_followY = true;
		_followZ = false;
	}

	public void quitFollow()
	{
		// The follow flags stay set but are ignored while no node is held.
		_followNode = null;
	}

	public Point3f getPosition()
	{
		// Returns the live object, so changing it moves the camera.
		return _position;
	}

	public Point3f getObjDirection()
	{
		return _objDirection;
	}

	public Point3f getUpDirection()
	{
		return _upDirection;
	}

	/**
	 * gluLookAt multiplies onto the current modelview matrix, so the caller must reset or push it
	 * first, as Scene3D.onDraw does.
	 */
	public void apply(GL10 gl)
	{
		if (_followNode != null)
		{
			if (_followX)
			{
				_position.x = _followNode.translateX() + _followVector.x;
			}
			if (_followY)
			{
				_position.y = _followNode.translateY() + _followVector.y;
			}
			if (_followZ)
			{
				_position.z = _followNode.translateZ() + _followVector.z;
			}
		}

		float eyeX = _position.x;
		float eyeY = _position.y;
		float eyeZ = _position.z;

		// The target is the eye plus the direction, so only the direction's orientation matters,
		// not its length.
		float centerX = eyeX + _objDirection.x;
		float centerY = eyeY + _objDirection.y;
		float centerZ = eyeZ + _objDirection.z;

		float upX = _upDirection.x;
		float upY = _upDirection.y;
		float upZ = _upDirection.z;

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		GLU.gluLookAt(gl, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX,
				upY, upZ);
	}

}
