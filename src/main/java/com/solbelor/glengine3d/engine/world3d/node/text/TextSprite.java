/*
 * A 2D node that draws a string glyph by glyph from a character-to-region map built at
 * construction, where the i-th region belongs to the i-th character of the given text.
 * writeDrawData walks the current text and queues each glyph with the draw manager. It shifts the
 * node's translateX so glyphs sit edge to edge, then restores it. The alignment decides whether
 * the node's x is the left edge, the centre or the right edge of the line.
 */
package com.solbelor.glengine3d.engine.world3d.node.text;

import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;
import com.solbelor.glengine3d.opengl.drawable.DrawManager;
import com.solbelor.glengine3d.opengl.texture.Texture;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.glengine3d.opengl.texture.TextureRegionManager;

import java.util.HashMap;

public class TextSprite extends BaseNode2D {
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_MIDDLE = 2;
    public static final int ALIGN_RIGHT = 3;

    /**
     * Holds one of the ALIGN_ constants. Any other value falls to the default case and draws
     * nothing.
     */
    private int _align;
    private String _text;
    private HashMap<Character, TextureRegion> _letterMap;

    /**
     * glyphRects[i] is {left, top, width, height} for text.charAt(i). If a character repeats, its last
     * entry wins.
     */
    public TextSprite(Texture tex, float[][] glyphRects, String text) {
        // Regions must pair one-to-one with characters. A mismatch is rejected before any region
        // is created.
        if (glyphRects.length != text.length()) {
            throw new IllegalArgumentException("argument error!");
        }
        _letterMap = new HashMap<Character, TextureRegion>();
        for (int i = 0; i < text.length(); ++i) {
            _letterMap.put(text.charAt(i), TextureRegionManager.getInstance().createTextureRegion(tex, glyphRects[i][0],
                    glyphRects[i][1], glyphRects[i][2], glyphRects[i][3]));
        }
        // New sprites lay text out from the node's x towards the right until setAlign changes it.
        setAlign(ALIGN_LEFT);
    }

    public TextSprite(TextureRegion[] regions, String text) {
        if (regions.length != text.length()) {
            throw new IllegalArgumentException("argument error!");
        }
        _letterMap = new HashMap<Character, TextureRegion>();
        for (int i = 0; i < text.length(); ++i) {
            _letterMap.put(text.charAt(i), regions[i]);
        }
        setAlign(ALIGN_LEFT);
    }

    public void setAlign(int align) {
        _align = align;
    }

    /**
     * The text is not checked here. Every character drawn must be a key of the letter map built at
     * construction.
     */
    public void setText(String text) {
        _text = text;
    }

    @Override
    protected void writeDrawData() {
        if (_text != null) {
            int len = _text.length();
            // Saved because every case moves translateX across the line. Restoring it afterwards
            // keeps the node's position the same from one frame to the next.
            float originalX = _modify.translateX;
            switch (_align) {
            case ALIGN_LEFT:
                for (int i = 0; i < len; ++i) {
                    Character c = _text.charAt(i);
                    TextureRegion region = _letterMap.get(c);
                    // Advancing half the scaled width before and after each insert puts each
                    // glyph's centre half its width past the pen. With scaled widths 10 and 6
                    // starting at x 0, the centres land at 5 and 13 and the pen ends at 16.
                    float halfWidth = region.getWidth() * getScaleX() / 2;
                    _modify.translateX += halfWidth;
                    DrawManager.getInstance().insertTexture(region, _modify);
                    _modify.translateX += halfWidth;
                }
                break;
            case ALIGN_MIDDLE:
                float textWidth = 0;
                for (int i = 0; i < len; ++i) {
                    Character c = _text.charAt(i);
                    TextureRegion region = _letterMap.get(c);
                    textWidth += region.getWidth() * getScaleX();
                }
                // Moving left by half the total scaled width centres the line on the original x.
                // With widths 10 and 6, the pen starts at -8, so the centres fall at -3 and 5.
                _modify.translateX -= textWidth / 2;

                for (int i = 0; i < len; ++i) {
                    Character c = _text.charAt(i);
                    TextureRegion region = _letterMap.get(c);
                    float halfWidth = region.getWidth() * getScaleX() / 2;
                    _modify.translateX += halfWidth;
                    DrawManager.getInstance().insertTexture(region, _modify);
                    _modify.translateX += halfWidth;
                }
                break;
            case ALIGN_RIGHT:
                // Walking backwards from the last character and subtracting widths makes the
                // original x the right edge of the text.
                for (int i = len - 1; i >= 0; --i) {
                    Character c = _text.charAt(i);
                    TextureRegion region = _letterMap.get(c);
                    float halfWidth = region.getWidth() * getScaleX() / 2;
                    _modify.translateX -= halfWidth;
                    DrawManager.getInstance().insertTexture(region, _modify);
                    _modify.translateX -= halfWidth;
                }
                break;
            default:
                break;
            }
            _modify.translateX = originalX;
        }

    }

}
