package com.solbelor.glengine3d.opengl.texture.json;

/**
 * One frame of an atlas file: its name (without the image extension) and its "frame" rectangle.
 */
public class TextureJsonObject {
    public String name;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean rotated;
}
