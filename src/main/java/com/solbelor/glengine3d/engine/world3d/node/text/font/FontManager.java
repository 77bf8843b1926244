package com.solbelor.glengine3d.engine.world3d.node.text.font;

import android.graphics.Paint;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Makes the fonts and, each frame on the GL thread, uploads the glyphs they are waiting for.
 */
public class FontManager {
    private static FontManager _manager;

    private ArrayList<Font> _fonts = new ArrayList<Font>();

    private FontManager() {
    }

    public static FontManager getInstance() {
        if (_manager == null) {
            _manager = new FontManager();
        }
        return _manager;
    }

    public static void destroy() {
        _manager = null;
    }

    /**
     * The font's texture (width x height) is allocated by the next frame.
     */
    public Font createFont(Paint paint, int width, int height) {
        Font font = new Font(paint, width, height);
        _fonts.add(font);
        return font;
    }

    /**
     * The font's texture is allocated at once. GL thread only.
     */
    public Font createFont(Paint paint, int width, int height, GL10 gl) {
        Font font = new Font(paint, width, height, gl);
        _fonts.add(font);
        return font;
    }

    public void formFont(GL10 gl) {
        for (int i = 0; i < _fonts.size(); i++) {
            _fonts.get(i).formLetters(gl);
        }
    }

    /**
     * The surface is lost: every glyph is drawn again into the reloaded texture.
     */
    public void unloadAll() {
        for (int i = 0; i < _fonts.size(); i++) {
            _fonts.get(i).unload();
        }
    }
}
