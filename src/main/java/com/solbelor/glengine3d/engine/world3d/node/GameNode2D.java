package com.solbelor.glengine3d.engine.world3d.node;

import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.glengine3d.opengl.texture.Texture;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;

/**
 * The general container node. Each create* method builds a node and adds it as a child, so it
 * starts at this node's position.
 */
public class GameNode2D extends BaseNode2D {

    public GameNode2D() {
    }

    @Override
    public void addChild(BaseNode2D node) {
        super.addChild(node);
    }

    @Override
    public void addChild(BaseNode2D node, int tag) {
        super.addChild(node, tag);
    }

    public GameNode2D createNode() {
        GameNode2D node = new GameNode2D();
        addChild(node);
        return node;
    }

    public GameNode2D createNodeByTag(int tag) {
        GameNode2D node = new GameNode2D();
        addChild(node, tag);
        return node;
    }

    /**
     * left, top, w and h cut the sprite's picture from the texture (image pixels, top-left
     * origin).
     */
    public Sprite2D createSprite(Texture tex, float left, float top, float w, float h) {
        Sprite2D sprite = new Sprite2D(tex, left, top, w, h);
        addChild(sprite);
        return sprite;
    }

    public Sprite2D createSprite(TextureRegion region) {
        Sprite2D sprite = new Sprite2D(region);
        addChild(sprite);
        return sprite;
    }

    public AnimitedSprite2D createAnimitedSprite(FrameSequence2D[] sequences) {
        AnimitedSprite2D sprite = new AnimitedSprite2D(sequences);
        addChild(sprite);
        return sprite;
    }

    /**
     * glyphRects[i] is {left, top, width, height} of charset.charAt(i).
     */
    public TextSprite createText(Texture tex, float[][] glyphRects, String charset) {
        TextSprite text = new TextSprite(tex, glyphRects, charset);
        addChild(text);
        return text;
    }

    // Names the game also calls these by.
    public Sprite2D addSprite(Texture tex, float left, float top, float w, float h) { return createSprite(tex, left, top, w, h); }
    public Sprite2D addRegionSprite(TextureRegion region) { return createSprite(region); }
    public GameNode2D createChild() { return createNode(); }
    public GameNode2D addGroup() { return createNode(); }
    public TextSprite createTextLabel(Texture tex, float[][] glyphRects, String charset) { return createText(tex, glyphRects, charset); }
}
