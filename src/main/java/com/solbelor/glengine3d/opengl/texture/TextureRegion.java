package com.solbelor.glengine3d.opengl.texture;

/**
 * A rectangle of a texture in image pixels, top-left origin: {left, top, width, height}. A
 * rotated region is stored sideways in the texture; width and height are then its stored size.
 * The normalised values divide by the texture's power-of-two size, so normTop is less than
 * normBottom.
 */
public class TextureRegion {
    private Texture _tex;
    private float _left;
    private float _top;
    private float _width;
    private float _height;
    private boolean _rotate;

    public TextureRegion(Texture tex, float left, float top, float width, float height, boolean rotate) {
        _tex = tex;
        _left = left;
        _top = top;
        _width = width;
        _height = height;
        _rotate = rotate;
    }

    /**
     * The texture's current id, which changes after a lost surface.
     */
    public int id() {
        return _tex.getId();
    }

    public float left() {
        return _left;
    }

    public float top() {
        return _top;
    }

    public float getWidth() {
        return _width;
    }

    public float getHeight() {
        return _height;
    }

    public boolean rotate() {
        return _rotate;
    }

    public float normLeft() {
        return _left / _tex.potWidth();
    }

    public float normTop() {
        return _top / _tex.potHeight();
    }

    public float normRight() {
        return (_left + _width) / _tex.potWidth();
    }

    public float normBottom() {
        return (_top + _height) / _tex.potHeight();
    }

    public float normWidth() {
        return _width / _tex.potWidth();
    }

    public float normHeight() {
        return _height / _tex.potHeight();
    }
}
