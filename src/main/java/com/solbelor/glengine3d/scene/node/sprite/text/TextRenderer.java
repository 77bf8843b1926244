/*
 * Draws a string by looking up one atlas region per character and stepping the node's x position
 * across the glyphs. The constructor builds the character-to-region map from a string and matching
 * rectangles. onDraw supports left-to-right, centered and right-to-left layouts and puts x back
 * afterwards, so each draw starts from the same position.
 */
package com.solbelor.glengine3d.scene.node.sprite.text;

import com.solbelor.glengine3d.graphics.batch.SpriteBatch;
import com.solbelor.glengine3d.graphics.texture.Texture;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.graphics.texture.TextureRegionFactory;
import com.solbelor.glengine3d.scene.node.sprite.Sprite;

import java.util.HashMap;

public final class TextRenderer extends Sprite {
    private HashMap<Character, TextureRegion> glyphs;
    private String text;
    /**
     * 1 lays text out rightward from x, 2 centers it on x, and 3 lays it out leftward so the last
     * character ends at x; only 1 and 2 are set here.
     */
    private int alignment;

    public TextRenderer(Texture atlas, float[][] rects, String chars) {
        // Each character needs one rectangle; when a character repeats, the later rectangle
        // replaces the earlier one in the map.
        if (rects.length != chars.length()) {
            throw new IllegalArgumentException("argument error!");
        }
        this.glyphs = new HashMap<>();
        for (int i = 0; i < chars.length(); i++) {
            this.glyphs.put(Character.valueOf(chars.charAt(i)), TextureRegionFactory.getInstance().create(atlas, rects[i][0], rects[i][1], rects[i][2], rects[i][3]));
        }
        this.alignment = 1;
    }

    public final void setCentered() {
        this.alignment = 2;
    }

    public final void setText(String txt) {
        this.text = txt;
    }

    @Override
    protected final void onDraw() {
        if (this.text != null) {
            int len = this.text.length();
            // Saved so the x shifts made while placing glyphs can be undone at the end.
            float currentX = this.transform.x;
            switch (this.alignment) {
                case 1:
                    for (int i = 0; i < len; i++) {
                        Character cur = Character.valueOf(this.text.charAt(i));
                        TextureRegion glyph = this.glyphs.get(cur);
                        // x moves half a scaled width before drawing and half after, so it sits at
                        // the middle of each glyph at draw time and at its right edge afterwards.
                        // Every character of the text needs a map entry, because a missing one
                        // returns null here.
                        float w = (glyph.getWidth() * getScale()) / 2.0f;
                        this.transform.x += w;
                        SpriteBatch.getInstance().draw(glyph, this.transform);
                        this.transform.x += w;
                    }
                    break;
                case 2:
                    float totalLen = 0.0f;
                    for (int i = 0; i < len; i++) {
                        totalLen += this.glyphs.get(Character.valueOf(this.text.charAt(i))).getWidth();
                    }
                    // Starts half the total scaled width to the left; with widths 10 and 20 at
                    // scale 1, x0 becomes x0-15, the glyph middles land at x0-10 and x0+5, and the
                    // text ends at x0+15.
                    this.transform.x -= totalLen * getScale() / 2.0f;
                    for (int i = 0; i < len; i++) {
                        Character cur = Character.valueOf(this.text.charAt(i));
                        TextureRegion glyph = this.glyphs.get(cur);
                        float w = (glyph.getWidth() * getScale()) / 2.0f;
                        this.transform.x += w;
                        SpriteBatch.getInstance().draw(glyph, this.transform);
                        this.transform.x += w;
                    }
                    break;
                case 3:
                    // Walks the characters from last to first and moves x leftward, so the string
                    // keeps its reading order while its right edge stays at the starting x.
                    for (int i = len - 1; i >= 0; i--) {
                        Character cur = Character.valueOf(this.text.charAt(i));
                        TextureRegion glyph = this.glyphs.get(cur);
                        float w = (glyph.getWidth() * getScale()) / 2.0f;
                        this.transform.x -= w;
                        SpriteBatch.getInstance().draw(glyph, this.transform);
                        this.transform.x -= w;
                    }
                    break;
                default:
                    break;
            }
            // Without this reset every draw would move the text further by its full width.
            this.transform.x = currentX;
        }
    }
}
