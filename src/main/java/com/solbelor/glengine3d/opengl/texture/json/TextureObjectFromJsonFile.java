package com.solbelor.glengine3d.opengl.texture.json;

import java.util.ArrayList;

/**
 * An atlas file: the image it describes (meta.image) and its frames.
 */
public class TextureObjectFromJsonFile {
    public String name;
    public ArrayList<TextureJsonObject> list = new ArrayList<TextureJsonObject>();
}
