/*
 * Draws a textured mesh held in a Material as a scene node. onRender counts each node that has a
 * material, hands translucent or blended ones to the render context's deferred list, and draws
 * opaque ones at once inside a pushed matrix, mirrored when the flag is set. render runs the same
 * bind-and-draw sequence after setting the node color, without GLHelper.prepare or mirroring.
 */
package com.solbelor.glengine3d.scene.node.sprite.animation;

import com.solbelor.glengine3d.graphics.GLHelper;
import com.solbelor.glengine3d.graphics.material.Material;
import com.solbelor.glengine3d.scene.node.sprite.RenderNode;
import com.solbelor.glengine3d.scene.render.context.RenderContext;

import javax.microedition.khronos.opengles.GL10;

public final class AnimatedRenderer extends RenderNode {
    /**
     * Shared by all instances and not reset here; it rises by one on each onRender of a node with
     * a material, whether that node is deferred or drawn.
     */
    public static int renderCount = 0;
    private Material material;
    private boolean mirrored;

    /**
     * Binding goes texture, vertices, texture coordinates, then draw; unbinding and glPopMatrix
     * afterwards keep this node's bindings and transform out of later draws.
     */
    public final void render(GL10 gl) {
        gl.glPushMatrix();
        gl.glColor4f(color.red, color.green, color.blue,
                color.alpha);
        applyTransform(gl);
        this.material.bindTexture(gl);
        this.material.bindVertices(gl);
        this.material.bindTexCoords(gl);
        this.material.draw(gl);
        Material.unbind(gl);
        gl.glPopMatrix();
    }

    @Override
    public final void onRender(RenderContext context) {
        super.onRender(context);
        GL10 gl = context.gl;
        if (this.material != null) {
            renderCount++;
            // translucent nodes are handed back to the context to be drawn later
            if (color.alpha < 1.0f || color.blend) {
                context.addDeferred(this);
            } else {
                gl.glPushMatrix();
                GLHelper.prepare(gl);
                applyTransform(gl);
                // Mirroring wraps only the bind and draw steps and ends before glPopMatrix, so it
                // applies to this node alone.
                if (this.mirrored) {
                    GLHelper.beginMirror(gl);
                    GLHelper.flipCulling(gl);
                }
                this.material.bindTexture(gl);
                this.material.bindVertices(gl);
                this.material.bindTexCoords(gl);
                this.material.draw(gl);
                Material.unbind(gl);
                if (this.mirrored) {
                    GLHelper.endMirror(gl);
                }
                gl.glPopMatrix();
            }
        }
    }
}
