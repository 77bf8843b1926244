/*
 * A 2D node that renders a string through a font's glyph texture, laying out one quad per
 * character in a static atlas. setText rebuilds the whole atlas from the font's letters and
 * creates any glyph not yet present. writeDrawData copies the node's transform and mask onto the
 * atlas and then queues the atlas with the draw manager. Colour changes are passed on to the atlas
 * through updateColors.
 */
package com.solbelor.glengine3d.engine.world3d.node.text;

import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;
import com.solbelor.glengine3d.engine.world3d.node.text.font.Font;
import com.solbelor.glengine3d.opengl.drawable.DrawManager;
import com.solbelor.glengine3d.opengl.drawable.atlas.AtlasStaticTexture;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;

public class NativeTextSprite extends BaseNode2D {
    private String _text;
    private Font _font;
    private AtlasStaticTexture _atlas;

    public NativeTextSprite(Font font, int maxCharNum) {
        _font = font;
        // The anonymous subclass makes id() read the font's texture id on every call, instead of
        // keeping only the value handed to the constructor.
        _atlas = new AtlasStaticTexture(_font.id(), maxCharNum) {
            @Override
            public int id() {
                return NativeTextSprite.this._font.id();
            }
        };
    }

    public NativeTextSprite(Font font) {
        this(font, 100);
    }

    public void setText(String text) {
        _text = text;
        String[] lines = text.split("\n");

        // Starting from a cleared atlas, each line begins at x 0 and y steps down by the font's
        // line height. With lineHeight 20, the second line sits at y -20.
        _atlas.clear();

        int y = 0;
        for (int k = 0; k < lines.length; ++k) {
            int x = 0;
            int len = lines[k].length();
            for (int i = 0; i < len; ++i) {
                char c = lines[k].charAt(i);
                // createLetter only reserves a slot for a new glyph. Its pixels reach the texture
                // later, when the font's formLetters runs with a GL context.
                Font.Letter lt = _font.createLetter(c);
                TextureRegion region = lt.bound;
                _atlas.insert(region.normLeft(), region.normTop(), region.normRight(), region.normBottom(), x, y, x + region.getWidth(), y + region.getHeight(),
                        _modify.r, _modify.g, _modify.b, _modify.alpha);
                // pen positions stay on whole pixels
                x = (int) (x + region.getWidth());
            }
            y = (int) (y - _font.lineHeight());
        }
    }

    public String getText() {
        return _text;
    }

    @Override
    public void setRGBA(float r, float g, float b, float alpha) {
        super.setRGBA(r, g, b, alpha);
        _atlas.updateColors(r, g, b, alpha);
    }

    @Override
    protected void writeDrawData() {
        _atlas.setTransform(translateX(), translateY(), getScaleX(), getScaleY(), getRotateAngle());
        // The mask is taken from the node's current status on every draw, so mask changes reach
        // the atlas without calling setText again.
        _atlas.status().maskRect.set(_modify.status.maskRect);
        super.writeDrawData();
        DrawManager.getInstance().insertStaticTex(_atlas);
    }
}
