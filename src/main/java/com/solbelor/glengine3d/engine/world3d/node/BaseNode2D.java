/*
 * Keeps a tree of 2D nodes in which every node stores its position, scale, rotation, flip, color,
 * blend and mask in absolute terms, so each transform is applied to the node and then repeated
 * down its whole subtree. Parents own an ordered child list, and reordering, removal and lookup by
 * tag all go through that list. Touch events travel down the tree from the last child to the
 * first, and a press is tracked from onDown until onMove, onUp or notifyUp ends it. Once per
 * frame, onUpdate applies motion, animation and the update handler, writes draw data and then
 * updates the children.
 */
package com.solbelor.glengine3d.engine.world3d.node;

import android.hardware.SensorEvent;
import android.util.FloatMath;

import com.solbelor.glengine3d.debug.Debug;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.animition.AnimationExecutor;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.handler.lis.FDownListener;
import com.solbelor.glengine3d.engine.handler.lis.FUpListener;
import com.solbelor.glengine3d.engine.handler.lis.FkeybackListener;
import com.solbelor.glengine3d.engine.inter.INode2D;
import com.solbelor.glengine3d.engine.touch.AbsTouchEvent;
import com.solbelor.glengine3d.math.geom.Point2f;
import com.solbelor.glengine3d.math.geom.RectF;
import com.solbelor.glengine3d.opengl.modify.Modify2D;
import com.solbelor.glengine3d.opengl.status.GLStatus;
import com.solbelor.glengine3d.utils.ArrayListS;

import java.util.ArrayList;

public abstract class BaseNode2D extends BaseNode implements INode2D {

	// self info
	protected BaseNode2D _parent = null;
	protected AnimationExecutor _animation = null;
	protected AnimationEndListener _animationLis = null;

	/**
	 * Set by a hit in onDown and cleared when the pointer leaves in onMove, on a release inside in
	 * onUp, or in notifyUp; it blocks a second onDown hit until then.
	 */
	private boolean _isPressed = false;

	/**
	 * List order is the stacking order: the end of the list, where moveTop puts nodes, gets touch
	 * events first and is updated last.
	 */
	protected ArrayListS<BaseNode2D> _children = new ArrayListS<BaseNode2D>();
	/**
	 * Local bounds, relative to the translation and multiplied by the scale in width(), left() and
	 * the other bound getters; y grows upward, so bottom is below top.
	 */
	protected RectF _size = new RectF();
	protected Modify2D _modify = new Modify2D();
	protected boolean _isPause = false;

	/**
	 * Returned by onDown on a hit, so true stops the parent from trying its other children and its
	 * own hit test.
	 */
	protected boolean _isTouchIntercept = false;
	protected boolean _supportMultiTouch = false;
	/**
	 * Added to the translation once per frame by applyMoving, in units per frame.
	 */
	protected Point2f _velocity = new Point2f();

	/**
	 * Added to _velocity once per frame, after the move.
	 */
	protected Point2f _accelerate = new Point2f();

	protected FClickListener _clickLis;
	protected FDownListener _downLis;
	protected FUpListener _upLis;
	protected FkeybackListener _keybackLis;

	public BaseNode2D() {
		Debug.print("new node");
	}

	/**
	 * Restores identity transform and full white color for the whole subtree, and clears motion
	 * and animation; flip flags, blend, mask, size and listeners are left as they are.
	 */
	public void reset() {
		_modify.translateX = 0;
		_modify.translateY = 0;
		_modify.rotateAngle = 0;
		_modify.scaleX = 1;
		_modify.scaleY = 1;
		_modify.r = 1;
		_modify.g = 1;
		_modify.b = 1;
		_modify.alpha = 1;

		_velocity.setEmpty();
		_accelerate.setEmpty();

		_animation = null;
		_animationLis = null;
		_isPause = false;
		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).reset();
		}
	}

	protected void addChild(BaseNode2D node) {
		// Appending puts the new child on top of its siblings.
		_children.add(node);
		// setParent first detaches the node from any previous parent, which also ends its
		// animation.
		node.setParent(this);
		// Children hold absolute coordinates, so a new child starts at the parent's origin, and
		// moving the child also moves its own subtree.
		node.moveTo(_modify.translateX, _modify.translateY);

		// Unpauses the added subtree, even if the node was paused before.
		node.resume();
	}

	protected void addChild(BaseNode2D node, int tag) {
		addChild(node);
		node.setTag(tag);
	}

	private void moveChildUpByIndex(int index) {
		if (index != _children.size() - 1) {
			BaseNode2D child = _children.remove(index);
			_children.add(index + 1, child);
		}
	}

	private void moveChildTopByIndex(int index) {
		if (index != _children.size() - 1) {
			BaseNode2D child = _children.remove(index);
			_children.add(child);
		}
	}

	private void moveChildDownByIndex(int index) {
		if (index != 0) {
			BaseNode2D child = _children.remove(index);
			_children.add(index - 1, child);
		}
	}

	private void moveChildBottomByIndex(int index) {
		if (index != 0) {
			BaseNode2D child = _children.remove(index);
			_children.add(0, child);
		}
	}

	/**
	 * The node is removed before the target is looked up, so targetIdx fits the shortened list;
	 * e.g. moving A above C in [A,B,C,D] gives [B,C] then insert at 2, giving [B,C,A,D].
	 */
	private void moveChildByIndexUpTo(int index, BaseNode2D target) {
		BaseNode2D node = _children.remove(index);
		int targetIdx = _children.indexOf(target);
		_children.add(targetIdx + 1, node);
	}

	private void moveChildByIndexDownTo(int index, BaseNode2D target) {
		BaseNode2D node = _children.remove(index);
		int targetIdx = _children.indexOf(target);
		// Inserting at the target's index places the node just below it, so the target moves up by
		// one.
		_children.add(targetIdx, node);
	}

	private void moveChildUpTo(BaseNode2D child, BaseNode2D target) {
		int index = _children.indexOf(child);
		moveChildByIndexUpTo(index, target);
	}

	private void moveChildDownTo(BaseNode2D child, BaseNode2D target) {
		int index = _children.indexOf(child);
		moveChildByIndexDownTo(index, target);
	}

	private void moveChildUp(BaseNode2D child) {
		int index = _children.indexOf(child);
		moveChildUpByIndex(index);
	}

	private void moveChildTop(BaseNode2D child) {
		int index = _children.indexOf(child);
		moveChildTopByIndex(index);
	}

	private void moveChildDown(BaseNode2D child) {
		int index = _children.indexOf(child);
		moveChildDownByIndex(index);
	}

	private void moveChildBottom(BaseNode2D child) {
		int index = _children.indexOf(child);
		moveChildBottomByIndex(index);
	}

	/**
	 * All reorder calls act on the parent's list and do nothing for a node without a parent.
	 */
	public void moveUpTo(BaseNode2D target) {
		if (_parent != null) {
			_parent.moveChildUpTo(this, target);
		}
	}

	public void moveDownTo(BaseNode2D target) {
		if (_parent != null) {
			_parent.moveChildDownTo(this, target);
		}
	}

	public void moveUp() {
		if (_parent != null) {
			_parent.moveChildUp(this);
		}
	}

	public void moveTop() {
		if (_parent != null) {
			_parent.moveChildTop(this);
		}
	}

	public void moveDown() {
		if (_parent != null) {
			_parent.moveChildDown(this);
		}
	}

	public void moveBottom() {
		if (_parent != null) {
			_parent.moveChildBottom(this);
		}
	}

	public void removeSelf() {
		if (_parent != null) {
			_parent.removeChild(this);
		}
	}

	@Override
	protected void resetForRemove() {
		// Clears the parent link and ends any running animation with end(); the listener in
		// _animationLis is not called from here.
		super.resetForRemove();
		_parent = null;
		if (_animation != null) {
			_animation.end();
			_animation = null;
		}
	}

	public void removeAll() {
		// Each child is reset while still in the list, and the list is cleared afterwards.
		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).resetForRemove();
		}
		_children.clear();
	}

	public void removeAll(ArrayList<BaseNode2D> removedList) {
		// Takes children from the front, so removedList gets them in their stacking order.
		while (_children.size() != 0) {
			BaseNode2D node = _children.remove(0);
			node.resetForRemove();

			removedList.add(node);
		}
	}

	/**
	 * Removes only the first child with the given tag and returns it, or null if none has it.
	 */
	public BaseNode2D removeChild(int tag) {
		for (int i = 0; i < _children.size(); i++) {
			BaseNode2D node = _children.get(i);
			if (node.tag() == tag) {
				_children.remove(i);
				node.resetForRemove();
				return node;
			}
		}
		return null;
	}

	/**
	 * Collects every child with the tag into removedList and resets each one for removal.
	 */
	public void removeChildren(int tag, ArrayList<BaseNode2D> removedList) {
		for (int i = 0; i < _children.size(); i++) {
			BaseNode2D node = _children.get(i);
			if (node.tag() == tag) {
				removedList.add(node);
				node.resetForRemove();
			}
		}

		_children.remove(removedList);
	}

	public boolean removeChildren(int tag) {
		boolean result = false;
		int size = _children.size();
		for (int i = 0; i < size; i++) {
			BaseNode2D node = _children.get(i);
			if (node.tag() == tag) {
				// removeSelf goes through this node's removeChild, which takes the node out of
				// _children and resets it.
				node.removeSelf();
				result = true;
				// the list shrank, so stay on the same index
				size--;
				i--;
			}
		}
		return result;
	}

	public void removeChild(BaseNode2D node) {
		_children.remove(node);
		node.resetForRemove();
	}

	public BaseNode2D childByTag(int tag) {
		for (int i = 0; i < _children.size(); i++) {
			BaseNode2D node = _children.get(i);
			if (node.tag() == tag) {
				return node;
			}
		}
		return null;
	}

	public void childrenByTag(int tag, ArrayList<BaseNode2D> nodes) {
		for (int i = 0; i < _children.size(); i++) {
			BaseNode2D node = _children.get(i);
			if (node.tag() == tag) {
				nodes.add(node);
			}
		}
	}

	public BaseNode2D childByIndex(int index) {
		// Valid indexes are 0 to size()-1; anything else throws, including every index on an empty
		// node.
		if (index < 0 || index > _children.size() - 1) {
			throw new IllegalArgumentException("index exceed the list size!!!");
		}
		return _children.get(index);
	}

	public int size() {
		return _children.size();
	}

	protected void setParent(BaseNode2D parent) {
		// Detaching first keeps a node in at most one parent's list at a time.
		removeSelf();
		_parent = parent;
	}

	public void setSize(float width, float height) {
		// Centers the bounds on the translation; width 100 and height 50 give left -50, bottom
		// -25, right 50, top 25.
		setSize(-width / 2, -height / 2, width, height);
	}

	public void setSize(float left, float bottom, float width, float height) {
		_size.set(left, bottom, left + width, bottom + height);
	}

	public void setV(float vx, float vy) {
		_velocity.set(vx, vy);
	}

	public void setAcc(float ax, float ay) {
		_accelerate.set(ax, ay);
	}

	public float getVx() {
		return _velocity.x;
	}

	public float getVy() {
		return _velocity.y;
	}

	public float getAccX() {
		return _accelerate.x;
	}

	public float getAccY() {
		return _accelerate.y;
	}

	public void pause() {
		_isPause = true;
		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).pause();
		}
	}

	public void resume() {
		_isPause = false;
		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).resume();
		}
	}

	public boolean isPause() {
		return _isPause;
	}

	public float width() {
		// Bounds ignore rotation; only scale and translation are applied.
		return _size.width() * getScaleX();
	}

	public float height() {
		return _size.height() * getScaleY();
	}

	public float left() {
		// Example: translateX 10, _size.left -50 and scaleX 2 give left = 10 + (-100) = -90.
		return translateX() + _size.left * getScaleX();
	}

	public float right() {
		return translateX() + _size.right * getScaleX();
	}

	public float bottom() {
		return translateY() + _size.bottom * getScaleY();
	}

	public float top() {
		return translateY() + _size.top * getScaleY();
	}

	public float centerX() {
		// The midpoint of the scaled local bounds, added to the translation; for a rect from
		// setSize(w, h) this equals translateX().
		return translateX() + (_size.left + _size.right) * getScaleX() / 2;
	}

	public float centerY() {
		return translateY() + (_size.bottom + _size.top) * getScaleY() / 2;
	}

	public float translateX() {
		return _modify.translateX;
	}

	public float translateY() {
		return _modify.translateY;
	}

	protected float getScaleX() {
		return _modify.scaleX;
	}

	protected float getScaleY() {
		return _modify.scaleY;
	}

	protected float getRotateAngle() {
		return _modify.rotateAngle;
	}

	public GLStatus status() {
		return _modify.status;
	}

	/**
	 * Since children store absolute positions, the same offset is applied to every descendant to
	 * keep the layout.
	 */
	public void move(float dx, float dy) {
		_modify.translateX += dx;
		_modify.translateY += dy;
		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).move(dx, dy);
		}
	}

	/**
	 * Places the node relative to its parent's translation, or relative to the origin without a
	 * parent.
	 */
	public void reMoveTo(float x, float y) {
		float px = 0, py = 0;
		if (_parent != null) {
			px = _parent.translateX();
			py = _parent.translateY();
		}
		moveTo(px + x, py + y);
	}

	/**
	 * Turns the target into an offset so that children move by the same amount through move().
	 */
	public void moveTo(float x, float y) {
		float dx = x - translateX();
		float dy = y - translateY();
		move(dx, dy);
	}

	public void moveCenterTo(float x, float y) {
		float dx = x - centerX();
		float dy = y - centerY();
		move(dx, dy);
	}

	public void moveBLTo(float x, float y) {
		// With y upward, a bottom-left corner at (x, y) means the center is half a width right and
		// half a height up.
		moveCenterTo(x + width() / 2, y + height() / 2);
	}

	public void moveBRTo(float x, float y) {
		moveCenterTo(x - width() / 2, y + height() / 2);
	}

	public void moveTRTo(float x, float y) {
		moveCenterTo(x - width() / 2, y - height() / 2);
	}

	public void moveTLTo(float x, float y) {
		moveCenterTo(x + width() / 2, y - height() / 2);
	}

	public void scaleSelf(float rate) {
		scaleSelf(rate, rate);
	}

	/**
	 * Multiplies the scale of every descendant by the same rate, keeping their scale relative to
	 * this node.
	 */
	public void scaleSelf(float rateX, float rateY) {
		_modify.scaleX *= rateX;
		_modify.scaleY *= rateY;

		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).scaleSelf(rateX, rateY);
		}
	}

	/**
	 * Overwrites the scale of the whole subtree with the same value, so a child's own scale is
	 * lost.
	 */
	public void setScaleSelf(float rateX, float rateY) {
		_modify.scaleX = rateX;
		_modify.scaleY = rateY;

		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).setScaleSelf(rateX, rateY);
		}
	}

	public void setScaleSelf(float rate) {
		setScaleSelf(rate, rate);
	}

	public void scalePosition(float rate, float x, float y) {
		float tx = translateX();
		float ty = translateY();
		// Scales this node's offset from (x, y) by rate; tx 10, x 0 and rate 2 give dx = 20 + 0 -
		// 10 = 10, so the node ends at 20.
		float dx = (tx - x) * rate + x - tx;
		float dy = (ty - y) * rate + y - ty;
		move(dx, dy);
		for (int i = 0; i < _children.size(); i++) {
			// Children are scaled about this node's new position, which spreads them out around it
			// by the same rate.
			_children.get(i).scalePosition(rate, translateX(), translateY());
		}
	}

	public void scale(float rate) {
		// Scaling about its own translation leaves this node in place and only spreads its
		// children.
		scale(rate, translateX(), translateY());
	}

	public void scale(float rate, float x, float y) {
		scaleSelf(rate);
		scalePosition(rate, x, y);
	}

	public void rotateSelf(float angle) {
		// Adds to the angle of every descendant, keeping their angle relative to this node.
		_modify.rotateAngle += angle;

		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).rotateSelf(angle);
		}
	}

	public void setRotateSelf(float angle) {
		_modify.rotateAngle = angle;

		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).setRotateSelf(angle);
		}
	}

	public void rotatePosition(float angle, float x, float y) {
		float tx = translateX();
		float ty = translateY();
		float dx = tx - x;
		float dy = ty - y;
		// Polar form of the offset from the pivot; the angle is in degrees, and positive values
		// turn counterclockwise when y points up.
		float th = (float) Math.atan2(dy, dx);
		float r = (float) Math.hypot(dx, dy);
		float ex = r
				* FloatMath.cos((float) (th + angle * Math.PI / 180));
		float ey = r
				* FloatMath.sin((float) (th + angle * Math.PI / 180));
		// Example: node at (10, 0) rotated 90 about the origin gives th 0, r 10, end point (0,
		// 10), so the move is (-10, 10).
		move(ex - dx, ey - dy);
		for (int i = 0; i < _children.size(); i++) {
			// Each child then turns about this node's new position, so the subtree turns as one
			// rigid body.
			_children.get(i).rotatePosition(angle, translateX(), translateY());
		}
	}

	public void rotate(float angle, float x, float y) {
		rotateSelf(angle);
		rotatePosition(angle, x, y);
	}

	public void rotate(float angle) {
		rotate(angle, translateX(), translateY());
	}

	public boolean isFlipX() {
		return _modify.isFlipX;
	}

	public boolean isFlipY() {
		return _modify.isFlipY;
	}

	public void flipXSelf() {
		// Toggles the flag instead of setting it, so calling it twice cancels out, and each
		// descendant toggles its own flag.
		_modify.isFlipX = !_modify.isFlipX;

		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).flipXSelf();
		}
	}

	public void flipYSelf() {
		_modify.isFlipY = !_modify.isFlipY;

		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).flipYSelf();
		}
	}

	public void flipXPosition(float x) {
		float tx = translateX();
		// Mirrors the translation across the vertical line at x; tx 3 and x 5 give dx 4, so the
		// node ends at 7.
		float dx = 2 * (x - tx);
		move(dx, 0);
		// A mirror reverses the direction of turning, so the angle changes sign.
		_modify.rotateAngle = -_modify.rotateAngle;
		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).flipXPosition(translateX());
		}
	}

	public void flipYPosition(float y) {
		float ty = translateY();
		float dy = 2 * (y - ty);
		move(0, dy);
		_modify.rotateAngle = -_modify.rotateAngle;
		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).flipYPosition(translateY());
		}
	}

	public void flipX(float x) {
		flipXSelf();
		flipXPosition(x);
	}

	public void flipY(float y) {
		flipYSelf();
		flipYPosition(y);
	}

	public void setRGBA(float r, float g, float b, float alpha) {
		_modify.r = r;
		_modify.g = g;
		_modify.b = b;
		_modify.alpha = alpha;

		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).setRGBA(r, g, b, alpha);
		}
	}

	public void setBlendFun(int src, int dst) {
		_modify.status.srcBlend = src;
		_modify.status.dstBlend = dst;

		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).setBlendFun(src, dst);
		}
	}

	/**
	 * When true the mask area is fitted to the node's bounds, otherwise the
	 * mask is cleared.
	 * 
	 * @param isMask whether to mask to the node's bounds
	 */
	public void setMask(boolean isMask) {
		int left = 0;
		int bottom = 0;
		int right = 0;
		int top = 0;

		if (isMask) {
			// Bounds are cut to int by the casts; with isMask false the mask is set to an all-zero
			// rect.
			left = (int) left();
			bottom = (int) bottom();
			right = (int) right();
			top = (int) top();
		}

		setMask(left, bottom, right, top);
	}

	public void setMask(int width, int height) {
		// width / 2 is integer division, so an odd width such as 5 gives a half-width of 2.
		setMask((int) (centerX() - width / 2), (int) (centerY() - height / 2),
				(int) (centerX() + width / 2), (int) (centerY() + height / 2));
	}

	public void setMask(int left, int bottom, int right, int top) {
		// Each node in the subtree gets the same screen rect in its GL status.
		_modify.status.maskRect.set(left, bottom, right, top);

		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).setMask(left, bottom, right, top);
		}
	}

	public void setAnimation(AnimationExecutor ex) {
		_animation = ex;
	}

	public AnimationExecutor getAnimation() {
		return _animation;
	}

	public void whenAnimationEnd(AnimationEndListener lis) {
		_animationLis = lis;
	}

	// SENSOR
	@Override
	public void onSensor(SensorEvent event) {

	}

	public void registeClickListener(FClickListener lis) {
		_clickLis = lis;
		// Registering a touch listener also makes the node touchable so that it gets touch events.
		_isTouchable = true;
	}

	public void registeDownListener(FDownListener lis) {
		_downLis = lis;
		_isTouchable = true;
	}

	public void registeUpListener(FUpListener lis) {
		_upLis = lis;
		_isTouchable = true;
	}

	public void registeKeybackListener(FkeybackListener lis) {
		// Unlike the touch listeners, this does not change _isTouchable, because onKeyBack only
		// checks visibility.
		_keybackLis = lis;
	}

	public void setIntercept(boolean isIntercept) {
		_isTouchIntercept = isIntercept;
	}

	public void setMulTouch(boolean supportMultiTouch) {
		_supportMultiTouch = supportMultiTouch;
	}

	@Override
	public boolean onDown(AbsTouchEvent event) {
		// A parent that is not touchable, visible and unpaused also hides its children from the
		// event, since they are tried inside this check.
		if (_isVisiable && _isTouchable && !_isPause) {
			// Topmost child first; the first child that returns true ends the search.
			for (int i = _children.size() - 1; i >= 0; i--) {
				if (_children.get(i).onDown(event)) {
					return true;
				}
			}

			// With multitouch the pointer that caused this event is used, otherwise the primary
			// pointer.
			float x = _supportMultiTouch ? event.getCurrentX() : event.getX();
			float currentY = _supportMultiTouch ? event.getCurrentY() : event
					.getY();

			// Strict comparisons, so a point on an edge is a miss.
			if (!_isPressed && x > left() && x < right() && currentY > bottom()
					&& currentY < top()) {
				Debug.print("hit");
				_isPressed = true;
				if (_downLis != null) {
					_downLis.notify(event);
				}
				return _isTouchIntercept;
			}
		}

		return false;
	}

	@Override
	public boolean onMove(AbsTouchEvent event) {
		if (_isVisiable && _isTouchable && !_isPause) {
			for (int i = _children.size() - 1; i >= 0; i--) {
				// Every child sees the move, whatever the others return.
				_children.get(i).onMove(event);
			}
			if (_supportMultiTouch) {
				for (int i = 0; i < event.getPointerCount(); i++) {
					float x = event.getX(i);
					float y = event.getY(i);
					// With multitouch, any pointer inside the bounds keeps the press.
					if (x > left() && x < right() && y > bottom() && y < top()) {
						return true;
					}
				}
			} else {
				float x = event.getX();
				float y = event.getY();
				if (x > left() && x < right() && y > bottom() && y < top()) {
					return true;
				}
			}

			// the pointer left the node while pressed
			if (_isPressed) {
				// Leaving the bounds ends the press with an up notification but no click, so
				// dragging off a node cancels it.
				if (_upLis != null) {
					_upLis.notify(event);
				}
				_isPressed = false;
			}
		}

		return false;
	}

	@Override
	public boolean onUp(AbsTouchEvent event) {
		if (_isVisiable && _isTouchable && !_isPause) {
			for (int i = _children.size() - 1; i >= 0; i--) {
				_children.get(i).onUp(event);
			}

			// Always uses the pointer that was released, even without multitouch.
			float x = event.getCurrentX();
			float y = event.getCurrentY();
			if (x > left() && x < right() && y > bottom() && y < top()) {
				if (_isPressed) {
					// The up listener runs before the click listener, and both only when the press
					// began on this node.
					if (_upLis != null) {
						_upLis.notify(event);
					}
					if (_clickLis != null) {
						_clickLis.notify(event);
					}
					_isPressed = false;
				}
			}
		}

		// Always false, so every node in the tree sees each release.
		return false;
	}

	public void onScreenTouch(AbsTouchEvent event) {
		if (_isVisiable && _isTouchable && !_isPause) {
			for (int i = _children.size() - 1; i >= 0; i--) {
				_children.get(i).onScreenTouch(event);
			}
			// Runs for any touch on screen, hit or not, after all children have seen it.
			if (_touchListener != null) {
				_touchListener.onTouchEvent(event);
			}
		} else {
			return;
		}
	}

	/**
	 * Ends presses in the whole subtree whatever the pointer position, with no visibility, touch
	 * or pause check and no click.
	 */
	public void notifyUp(AbsTouchEvent event) {
		for (int i = 0; i < _children.size(); i++) {
			_children.get(i).notifyUp(event);
		}

		if (_isPressed) {
			if (_upLis != null) {
				_upLis.notify(event);
			}
			_isPressed = false;
		}
	}

	@Override
	public boolean onKeyBack() {
		// Only visibility is checked; paused or untouchable nodes still take the back key.
		if (_isVisiable) {
			// Topmost child first; the node's own listener only runs if no child returned true.
			for (int i = _children.size() - 1; i >= 0; i--) {
				if (_children.get(i).onKeyBack()) {
					return true;
				}
			}
			if (_keybackLis != null) {
				if (_keybackLis.onKeyBack()) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public void onUpdate() {
		if (_isVisiable) {
			// Paused nodes keep drawing but skip motion, animation, the update handler and
			// onManagerUpdate.
			if (!_isPause) {
				applyMoving();
				applyAnimation();

				if (_updateHandler != null) {
					_updateHandler.onUpdate();
				}
			}

			// Runs before the children update, so a parent's draw data is written before its
			// children's.
			writeDrawData();

			if (!_isPause) {
				onManagerUpdate();
			}

			// iterate a copy so children may be added or removed during update
			ArrayList<BaseNode2D> list = _children.getCopyList();

			for (int i = 0; i < list.size(); i++) {
				list.get(i).onUpdate();
			}
		}
	}

	/**
	 * Moves with the old velocity and then adds the acceleration; v (1,0) and a (0,-1) move (1,0),
	 * then (1,-1) next frame.
	 */
	protected void applyMoving() {
		if (!_velocity.isEmpty()) {
			move(_velocity.x, _velocity.y);
		}
		if (!_accelerate.isEmpty()) {
			_velocity.offset(_accelerate);
		}
	}

	protected void applyAnimation() {
		if (_animation != null) {
			// update returns true when the animation has finished.
			if (_animation.update(this)) {
				// Cleared before the listener runs, so the listener can start a new animation.
				_animation = null;
				if (_animationLis != null) {
					_animationLis.onAnimationEnd();
					// Cleared after the call, so a listener set from inside onAnimationEnd is
					// dropped.
					_animationLis = null;
				}
			}
		}
	}

	public boolean contains(float x, float y) {
		// Same strict bounds test as the touch handlers, ignoring rotation.
		return x > left() && x < right() && y > bottom() && y < top();
	}

	protected void writeDrawData() {

	}

	protected void onManagerUpdate() {

	}

	// Names the game also calls these by.
	public void setPosition(float x, float y) { moveTo(x, y); }
	/**
	 * Sets the scale of the whole subtree, like setScaleSelf.
	 */
	public void setScale(float rate) { setScaleSelf(rate); }
	public float getX() { return translateX(); }
	public float getY() { return translateY(); }
	public float getLeft() { return left(); }
	public float getRight() { return right(); }
	public float getTop() { return top(); }
	public float getWidth() { return width(); }
	public float getHeight() { return height(); }
	public void setColor(float r, float g, float b, float alpha) { setRGBA(r, g, b, alpha); }
	public void setAnimationListener(AnimationEndListener lis) { whenAnimationEnd(lis); }
	public void setEffectListener(AnimationEndListener lis) { whenAnimationEnd(lis); }
	public void remove() { removeSelf(); }
	/**
	 * Changes the scale of the subtree, not the bounds in _size.
	 */
	public void setSize(float rate) { setScaleSelf(rate); }
	public void addUpdateListener(IUpdateHandler handler) { registeUpdate(handler); }
	public void setUpdateListener(IUpdateHandler handler) { registeUpdate(handler); }
	public void enableTouch() { setTouchable(true); }
	/**
	 * Moves the translation, like setPosition, not the center of the bounds.
	 */
	public void setCenter(float x, float y) { moveTo(x, y); }
	/**
	 * Puts the top-left corner of the bounds at (x, y) through moveTLTo.
	 */
	public void setTopLeft(float x, float y) { moveTLTo(x, y); }
	public void setOnClick(FClickListener lis) { registeClickListener(lis); }
	public void setOnTouchDown(FDownListener lis) { registeDownListener(lis); }
	public void setOnTouchUp(FUpListener lis) { registeUpListener(lis); }
}
