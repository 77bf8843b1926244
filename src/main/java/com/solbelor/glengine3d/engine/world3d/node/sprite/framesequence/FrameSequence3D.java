/*
 * An animation sequence over a contiguous run of a model's stored frames, each shown for one tick.
 * The base index is offset by _start, so applyToGL feeds the model's vertex and normal data for
 * frame _start + index and then draws. set() reuses the object for another model. It restarts at
 * frame 0 and copies the model's getFrame() cube into the existing _frame instead of allocating a
 * new one.
 */
package com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence;

import com.solbelor.glengine3d.math.geom.Cubef;
import com.solbelor.glengine3d.opengl.model.Model;

import javax.microedition.khronos.opengles.GL10;

public class FrameSequence3D extends BaseFrameSequence {
    private int _start;
    private Model _model;
    private Cubef _frame;

    public FrameSequence3D(Model model, int start, int size) {
        int[] dura = new int[size];
        for (int i = 0; i < dura.length; ++i) {
            dura[i] = 1;
        }
        init(size, dura);

        _start = start;
        _model = model;
        _frame = new Cubef(model.getFrame());
    }

    public void set(Model model, int start, int size) {
        _model = model;
        _start = start;
        int[] dura = new int[size];
        for (int i = 0; i < dura.length; ++i) {
            dura[i] = 1;
        }
        // init also resets the index and tick count to zero, so the reused sequence starts from
        // its first frame.
        init(size, dura);
        _frame.set(model.getFrame());
    }

    public void applyToGL(GL10 gl) {
        // With _start 10 and index 2, vertices and normals both come from model frame 12. Texture
        // coordinates are not chosen per frame.
        _model.applyVertices(gl, _start + _frameIndex);
        _model.applyTex(gl);
        _model.applyNormals(gl, _start + _frameIndex);
        _model.bindTexture(gl);
        _model.applyDraw(gl);
        _model.applyDisable(gl);
    }

    public Cubef getFrame() {
        return _frame;
    }
}
