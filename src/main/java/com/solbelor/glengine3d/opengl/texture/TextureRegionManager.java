package com.solbelor.glengine3d.opengl.texture;

public class TextureRegionManager {
    private static TextureRegionManager _manager;

    private TextureRegionManager() {
    }

    public static TextureRegionManager getInstance() {
        if (_manager == null) {
            _manager = new TextureRegionManager();
        }
        return _manager;
    }

    /**
     * left, top, width and height are image pixels with a top-left origin.
     */
    public TextureRegion createTextureRegion(Texture tex, float left, float top, float width, float height) {
        return new TextureRegion(tex, left, top, width, height, false);
    }
}
