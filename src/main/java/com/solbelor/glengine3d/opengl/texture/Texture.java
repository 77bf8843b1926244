package com.solbelor.glengine3d.opengl.texture;

import android.graphics.Bitmap;

/**
 * A GL texture and where its pixels come from, so that TextureManager can upload it again after
 * the surface is lost: a drawable resource, a kept Bitmap, or nothing (a blank texture). GLES 1.x
 * needs power-of-two sizes, so the image sits at the top-left of a potWidth x potHeight texture.
 * The id changes after a reload: read it with getId() on each use.
 */
public class Texture {
    private int _id = -1;
    private int _width;
    private int _height;
    private int _potWidth;
    private int _potHeight;

    /** drawable id, or 0 */
    int resId;
    /** a Bitmap that is the only source of the pixels, kept for reloads */
    Bitmap source;
    /** decoded pixels waiting for upload; null for a blank texture */
    Bitmap pending;

    Texture(int width, int height) {
        _width = width;
        _height = height;
        _potWidth = toPowerOfTwo(width);
        _potHeight = toPowerOfTwo(height);
    }

    private static int toPowerOfTwo(int n) {
        int pot = 1;
        while (pot < n) {
            pot <<= 1;
        }
        return pot;
    }

    /**
     * -1 until the texture is on the GPU.
     */
    public int getId() {
        return _id;
    }

    void setId(int id) {
        _id = id;
    }

    boolean isLoaded() {
        return _id != -1;
    }

    /** width of the image in pixels */
    public int width() {
        return _width;
    }

    /** height of the image in pixels */
    public int height() {
        return _height;
    }

    int potWidth() {
        return _potWidth;
    }

    int potHeight() {
        return _potHeight;
    }
}
