/*
 * Renders one model with the node's transform, color and optional alpha test. Opaque sprites draw
 * at once in onManagerDraw. Translucent ones are handed to the render's cache and drawn through
 * drawAlpha with blending on.
 */
package com.solbelor.glengine3d.engine.world3d.node.sprite;

import com.solbelor.glengine3d.engine.scene.Scene3D;
import com.solbelor.glengine3d.engine.world3d.node.BaseNode3D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence3D;
import com.solbelor.glengine3d.opengl.GLHelper;
import com.solbelor.glengine3d.opengl.model.Model;

import javax.microedition.khronos.opengles.GL10;

/**
 * <pre>
 * return value for {@link BaseNode3D#front()} and the other value for frame are
 * more complex,cause it will be transformed by matrix
 */
public final class Sprite3D extends BaseNode3D {
    private FrameSequence3D _sequence;

    /**
     * When set, the opaque path discards fragments whose alpha is at or below 0.1.
     */
    private boolean _alphaTest;

    public Sprite3D(Model model) {
        setModel(model);

        _alphaTest = false;
    }

    public void setModel(Model model) {
        if (_sequence == null) {
            _sequence = new FrameSequence3D(model, 0, 1);
        } else
            _sequence.set(model, 0, 1);
        // The node box follows the model, so the bounds change with each setModel call.
        setFrame(_sequence.getFrame());
    }

    public void drawAlpha(GL10 gl) {
        gl.glPushMatrix();
        gl.glEnable(GL10.GL_BLEND);
        // Depth writes are off so a translucent surface does not hide geometry drawn after it;
        // blending and depth writes are restored before returning.
        gl.glDepthMask(false);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glColor4f(_modify.r, _modify.g, _modify.b, _modify.alpha);
        applyTransform(gl);
        _sequence.applyToGL(gl);
        gl.glDisable(GL10.GL_BLEND);
        gl.glDepthMask(true);
        gl.glPopMatrix();
    }

    public void setAlphaTest(boolean alphaTest) {
        _alphaTest = alphaTest;
    }

    @Override
    public void onManagerDraw(Scene3D.Render3D render) {
        super.onManagerDraw(render);
        GL10 gl = render.gl;
        if (_sequence != null) {
            // Either an alpha below 1 or the alhpaBlend flag sends the sprite down the translucent
            // path.
            if (_modify.alpha < 1f || _modify.alhpaBlend) {
                // translucent sprites are drawn later by the render
                render.cache(this);
            } else {
                gl.glPushMatrix();
                // Color arrays are disabled so the glColor4f tint below applies to the whole
                // model.
                GLHelper.disableColorArray(gl);
                gl.glColor4f(_modify.r, _modify.g, _modify.b, _modify.alpha);
                applyTransform(gl);
                if (_alphaTest) {
                    GLHelper.enableAlphaTest(gl);
                    GLHelper.setAlphaFunc(gl, GL10.GL_GREATER, 0.1f);
                }
                _sequence.applyToGL(gl);
                // The alpha test is switched off again so it does not affect later draws.
                if (_alphaTest) {
                    GLHelper.disableAlphaTest(gl);
                }
                gl.glPopMatrix();
            }

        }
    }
}
