/*
 * Scene-graph node for the 3D world: each node holds a child list, a local bounding box and a
 * Modify3D with translation, scale, rotation and color. World bounds are worked out on demand, per
 * axis, as translation plus box times scale. Move, scale and rotate calls change this node and
 * then recurse into every child, so a subtree is transformed together. Update, draw, touch and
 * sensor traversals run only while the node is visible and visit this node before its children;
 * subclasses plug in through onManagerUpdate and onManagerDraw.
 */
package com.solbelor.glengine3d.engine.world3d.node;

import android.hardware.SensorEvent;

import com.solbelor.glengine3d.debug.Debug;
import com.solbelor.glengine3d.engine.inter.INode3D;
import com.solbelor.glengine3d.engine.scene.Scene3D;
import com.solbelor.glengine3d.engine.touch.AbsTouchEvent;
import com.solbelor.glengine3d.math.geom.Cubef;
import com.solbelor.glengine3d.opengl.modify.Modify3D;
import com.solbelor.glengine3d.opengl.transform.TransformTool;
import com.solbelor.glengine3d.utils.ArrayListS;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class BaseNode3D extends BaseNode implements INode3D {
    private BaseNode3D _parent = null;
    /**
     * Children owned by this node; addChild sets their parent link and removeChildren clears it.
     */
    private ArrayListS<BaseNode3D> _children;

    /**
     * Box in local units; the bound getters scale it by _modify and offset it by the translation.
     */
    private Cubef _frame;

    /**
     * Holds this node's translation, scale, rotation, color and blend flags, read by
     * applyTransform and by subclasses when drawing.
     */
    protected Modify3D _modify;

    public BaseNode3D() {
        _children = new ArrayListS<BaseNode3D>();
        _frame = new Cubef();
        _modify = new Modify3D();
    }

    protected void addChild(BaseNode3D node) {
        _children.add(node);
        // This back-link is what removeSelf later uses to detach the child.
        node.setParent(this);
    }

    protected void addChild(BaseNode3D node, int tag) {
        _children.add(node);
        node.setParent(this);
        node.setTag(tag);
    }

    protected void removeChildren(BaseNode3D node) {
        _children.remove(node);
        node.setParent(null);
        // A detached node loses its tag, so re-adding it with the one-argument addChild leaves it
        // at DEFAULT_TAG.
        node._tag = DEFAULT_TAG;
    }

    public void removeSelf() {
        // A root or already-detached node only logs an error; nothing is thrown.
        if (_parent == null) {
            Debug.err("NO PARENT");
        } else {
            _parent.removeChildren(this);
        }
    }

    public void setAlphaBlend(boolean alphaBlend) {
        _modify.alhpaBlend = alphaBlend;
    }

    /**
     * @param frame the frame to set
     */
    public void setFrame(Cubef frame) {
        // The values go into this node's own _frame; the argument object itself is not kept.
        _frame.set(frame);
    }

    public void setFrame(float left, float right, float behind, float front, float bottom, float top) {
        _frame.set(left, right, behind, front, bottom, top);
    }

    public float front() {
        // Y is the depth axis here: front and behind use Y, left and right use X, bottom and top
        // use Z. For example, translateY 5, frame.front 2 and scaleY 3 give front 11.
        return translateY() + _frame.front * _modify.scaleY;
    }

    public float behind() {
        return translateY() + _frame.behind * _modify.scaleY;
    }

    public float left() {
        return translateX() + _frame.left * _modify.scaleX;
    }

    public float right() {
        return translateX() + _frame.right * _modify.scaleX;
    }

    public float bottom() {
        return translateZ() + _frame.bottom * _modify.scaleZ;
    }

    public float top() {
        return translateZ() + _frame.top * _modify.scaleZ;
    }

    public float centerX() {
        // Midpoint of the scaled bounds: with translateX 10, frame left -2 and right 2 at scaleX
        // 3, left is 4, right is 16 and centerX is 10.
        return (left() + right()) / 2f;
    }

    public float centerY() {
        return (behind() + front()) / 2f;
    }

    public float centerZ() {
        return (bottom() + top()) / 2f;
    }

    public float widthX() {
        return _frame.widthX() * _modify.scaleX;
    }

    public float widthY() {
        return _frame.widthY() * _modify.scaleY;
    }

    public float height() {
        return _frame.height() * _modify.scaleZ;
    }

    protected void setParent(BaseNode3D parent) {
        this._parent = parent;
    }

    public Cubef frame() {
        // Returns the live box, so changes made to it move every bound getter.
        return _frame;
    }

    public BaseNode3D childByTag(int tag) {
        // Zero is accepted and only negative tags throw. The first direct child with a matching
        // tag wins, null means none matched, and grandchildren are not searched.
        if (tag < 0) {
            throw new IllegalArgumentException("tag must >0");

        } else {
            BaseNode3D node;
            for (int i = 0; i < _children.size(); i++) {
                node = _children.get(i);
                if (node._tag == tag) {
                    return node;
                }
            }
            return null;

        }
    }

    public void setRGBA(float r, float g, float b, float alpha) {
        _modify.r = r;
        _modify.g = g;
        _modify.b = b;
        _modify.alpha = alpha;
    }

    public float translateX() {
        return _modify.translateX;
    }

    public float translateY() {
        return _modify.translateY;
    }

    public float translateZ() {
        return _modify.translateZ;
    }

    public boolean onScreenTouch(AbsTouchEvent event) {
        // An invisible node skips its listener and its whole subtree. Children get the event
        // whether or not a listener is set, and false is returned on every path.
        if (_isVisiable) {
            if (_touchListener != null) {
                _touchListener.onTouchEvent(event);
            }
            {
                for (int i = 0; i < _children.size(); i++)
                    _children.get(i).onScreenTouch(event);
            }
            return false;
        } else
            return false;
    }

    @Override
    public boolean onFTouchEvent(AbsTouchEvent event) {
        return false;
    }

    @Override
    public void onSensor(SensorEvent event) {
        // Same visibility gate as touch: a hidden node also hides its descendants from sensor
        // events.
        if (_isVisiable) {
            if (_sensorHandler != null) {
                _sensorHandler.onSensor(event);
            }
            for (int i = 0; i < _children.size(); i++) {
                _children.get(i).onSensor(event);
            }
        }
    }

    public void move(float dx, float dy, float dz) {
        // Deltas are added, so every descendant keeps its offset from this node.
        _modify.translateX += dx;
        _modify.translateY += dy;
        _modify.translateZ += dz;
        for (int i = 0; i < this._children.size(); i++) {
            this._children.get(i).move(dx, dy, dz);
        }
    }

    /**
     * Every descendant moves by the same delta, so their offsets from this node are kept.
     */
    public void moveTo(float x, float y, float z) {
        float dx = x - _modify.translateX, dy = y - _modify.translateY, dz = z - _modify.translateZ;
        _modify.translateX = x;
        _modify.translateY = y;
        _modify.translateZ = z;
        for (int i = 0; i < this._children.size(); i++) {
            this._children.get(i).move(dx, dy, dz);
        }
    }

    public void moveCenterTo(float cx, float cy, float cz) {
        // Shifts by the gap between the target and the current scaled center; moving center
        // (10,0,0) to (12,0,0) gives move(2,0,0).
        float dx = cx - centerX();
        float dy = cy - centerY();
        float dz = cz - centerZ();
        move(dx, dy, dz);
    }

    public void moveLBhBoTo(float left, float behind, float bottom) {
        // Places the left, behind and bottom corner of the scaled bounds at the given point and
        // keeps the size.
        move(left - left(), behind - behind(), bottom - bottom());
    }

    // ==================scale
    public void scaleSelf(float rate) {
        // Multiplies, so two calls with 2 give four times the starting scale; every descendant is
        // scaled by the same factor.
        _modify.scaleX *= rate;
        _modify.scaleY *= rate;
        _modify.scaleZ *= rate;
        for (int i = 0; i < this._children.size(); i++) {
            this._children.get(i).scaleSelf(rate);
        }
    }

    public void setScaleSelf(float rate) {
        // Absolute: overwrites the scale of this node and of every descendant with the same value,
        // so differing child scales are lost.
        _modify.scaleX = rate;
        _modify.scaleY = rate;
        _modify.scaleZ = rate;
        for (int i = 0; i < this._children.size(); i++) {
            this._children.get(i).setScaleSelf(rate);
        }
    }

    public void scalePosition(float rate, float x, float y, float z) {
        float tx, ty, tz;
        tx = translateX();
        ty = translateY();
        tz = translateZ();
        // The new position is the pivot plus the offset times rate; translateX 10, pivot 4 and
        // rate 2 give 16, so dx is 6.
        float dx = ((tx - x) * rate + x) - tx;
        float dy = ((ty - y) * rate + y) - ty;
        float dz = ((tz - z) * rate + z) - tz;
        move(dx, dy, dz);
        for (int i = 0; i < this._children.size(); i++)
            this._children.get(i).scalePosition(rate, translateX(), translateY(), translateZ());

    }

    public void scale(float rate, float x, float y, float z) {
        // The size changes first, then the position is pushed away from or toward the pivot.
        scaleSelf(rate);
        scalePosition(rate, x, y, z);
    }

    // ================rotate
    public void rotateSelf(float angle, float x, float y, float z) {
        // Adds onto the current rotation in Modify3D; setRotateSelf replaces it instead.
        _modify.rotate(angle, x, y, z);
        for (int i = 0; i < this._children.size(); i++) {
            this._children.get(i).rotateSelf(angle, x, y, z);
        }
    }

    public void setRotateSelf(float angle, float x, float y, float z) {
        _modify.setRotate(angle, x, y, z);
        for (int i = 0; i < this._children.size(); i++) {
            this._children.get(i).setRotateSelf(angle, x, y, z);
        }
    }

    /**
     * Scratch output for applyRotate3D, filled and read within one rotatePosition call before the
     * child loop runs.
     */
    final float[] rotateRet = new float[3];

    /**
     * The offset from the pivot (px, py, pz) is rotated about the axis (vx, vy, vz). moveTo then
     * sets this node to the result, and each child is rotated about this node's new position.
     */
    public void rotatePosition(float angle, float px, float py, float pz, float vx, float vy, float vz) {
        float dx = translateX() - px;
        float dy = translateY() - py;
        float dz = translateZ() - pz;
        TransformTool.applyRotate3D(rotateRet, 0, angle, vx, vy, vz, dx, dy, dz);
        moveTo(rotateRet[0] + px, rotateRet[1] + py, rotateRet[2] + pz);
        for (int i = 0; i < this._children.size(); i++) {
            this._children.get(i).rotatePosition(angle, translateX(), translateY(), translateZ(), vx, vy, vz);
        }
    }

    public void rotate(float angle, float px, float py, float pz, float vx, float vy, float vz) {
        // Turns the orientation, then swings the position around the pivot, using the same angle
        // and axis for both.
        rotateSelf(angle, vx, vy, vz);
        rotatePosition(angle, px, py, pz, vx, vy, vz);
    }

    @Override
    public void onUpdate() {
        // This node's own update and handler run before any child's, and a hidden node skips its
        // whole subtree.
        if (_isVisiable) {
            onManagerUpdate();
            if (_updateHandler != null)
                _updateHandler.onUpdate();
            // Children are iterated from the list getCopyList returns rather than from _children
            // directly.
            ArrayList<BaseNode3D> copyList = _children.getCopyList();
            for (int i = 0; i < copyList.size(); i++) {
                copyList.get(i).onUpdate();
            }
        }
    }

    @Override
    public void onDraw(Scene3D.Render3D render) {
        if (_isVisiable) {
            ArrayList<BaseNode3D> copyList = _children.getCopyList();
            // The parent draws first, so children are drawn over it in list order.
            this.onManagerDraw(render);
            for (int i = 0; i < copyList.size(); i++) {
                copyList.get(i).onDraw(render);
            }
        }
    }

    // ================gl
    protected void applyTransform(GL10 gl) {
        // In fixed-function GL the last call applies first to vertices: a vertex is rotated, then
        // scaled, then translated.
        gl.glTranslatef(_modify.translateX, _modify.translateY, _modify.translateZ);
        gl.glScalef(_modify.scaleX, _modify.scaleY, _modify.scaleZ);
        _modify.applyRotate(gl);
    }

    /**
     * Hook run on each update before the update handler; empty by default.
     */
    protected void onManagerUpdate() {

    }

    /**
     * Hook for this node's own drawing, called before the children draw; empty by default.
     */
    protected void onManagerDraw(Scene3D.Render3D render) {

    }

}
