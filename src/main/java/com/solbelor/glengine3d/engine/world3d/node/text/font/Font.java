/*
 * Builds a glyph cache inside one texture for a given Paint. createLetter reserves a slot for each
 * new character, packing slots left to right in rows of fixed line height, and queues the letter
 * for drawing. formLetters must then be called with a GL context to draw the queued glyphs into
 * their slots. unload marks every letter unloaded and queues each one again, so the next
 * formLetters redraws them all. Lookups scan the letter list by character.
 */
package com.solbelor.glengine3d.engine.world3d.node.text.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.FloatMath;

import com.solbelor.glengine3d.debug.Debug;
import com.solbelor.glengine3d.opengl.GLHelper;
import com.solbelor.glengine3d.opengl.texture.Texture;
import com.solbelor.glengine3d.opengl.texture.TextureManager;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.glengine3d.opengl.texture.TextureRegionManager;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

public class Font {
    public class Letter {
        public char c;
        public TextureRegion bound;

        /**
         * Keeps load from drawing the same glyph twice until unload clears the flag.
         */
        private boolean _loaded;

        public Letter(char c, Texture tex, int left, int top, int width, int height) {
            this.c = c;
            bound = TextureRegionManager.getInstance().createTextureRegion(tex, left, top, width, height);
            _loaded = false;
        }

        public void unload() {
            _loaded = false;
        }

        /**
         * Draws the glyph into a slot-sized bitmap with the baseline at -top and copies it to
         * the slot's top-left corner. Runs only once until unload().
         */
        public void load(GL10 gl) {
            if (!_loaded) {
                Debug.err("letter");
                Bitmap bitmap = Bitmap.createBitmap((int) bound.getWidth(), _lineHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                float baseLine = -_paint.getFontMetrics().top;
                canvas.drawText(String.valueOf(c), 0, baseLine, _paint);
                // The font texture is bound first because the sub-image upload writes into the
                // currently bound texture at the slot's left and top.
                GLHelper.bindTexture(gl, _fontTexture.getId());
                GLHelper.texSubImage2D(gl, (int) bound.left(), (int) bound.top(), bitmap);
                // One bitmap is created per glyph, so it is recycled right after the upload to
                // free its pixels.
                bitmap.recycle();
                _loaded = true;
            }
        }

        
    }

    /**
     * _letters keeps every created letter in creation order. _letterForForm keeps only those
     * waiting for formLetters.
     */
    private LinkedList<Letter> _letters = new LinkedList<Letter>();
    private ArrayList<Letter> _letterForForm = new ArrayList<Letter>();
    private Texture _fontTexture;
    private int _currentX;
    private int _currentY;
    private Paint _paint;
    private int _lineHeight;
    private float _leading;

    protected Font(Paint p, int width, int height) {
        _fontTexture = TextureManager.getInstance().createTexture(width, height, true);
        _currentX = 0;
        _currentY = 0;
        _paint = new Paint(p);
        // The line height spans from the top metric down to the descent. With top -30 and descent
        // 8.2, ceil(38.2) gives 39 pixels.
        _lineHeight = (int) FloatMath.ceil(Math.abs(_paint.getFontMetrics().top) + Math.abs(_paint.getFontMetrics().descent));
        _leading = _paint.getFontMetrics().leading;
    }

    protected Font(Paint p, int width, int height, GL10 gl) {
        _fontTexture = TextureManager.getInstance().createTextureDirectToHardware(width, height, gl);
        _currentX = 0;
        _currentY = 0;
        _paint = new Paint(p);
        _lineHeight = (int) FloatMath.ceil(Math.abs(_paint.getFontMetrics().top) + Math.abs(_paint.getFontMetrics().descent));
        _leading = _paint.getFontMetrics().leading;

    }

    public void createLetters(String text) {
        int len = text.length();
        for (int i = 0; i < len; ++i) {
            createLetter(text.charAt(i));
        }
    }

    public Letter createLetter(char c) {
        Letter lt = getLetter(c);
        if (lt == null) {
            String text = String.valueOf(c);
            // The slot width is the measured advance plus leading, truncated. For example, 11.7
            // with leading 0 gives 11.
            int width = (int) (_paint.measureText(text) + _leading);

            // With texture width 256, _currentX 250 and width 12, the slot starts at x 0 on a new
            // row, at _currentY + lineHeight + 1. _currentY is not compared with the texture
            // height here.
            if (_currentX + width > _fontTexture.width()) {
                _currentX = 0;
                _currentY += (_lineHeight + 1);
            }

            lt = new Letter(c, _fontTexture, _currentX, _currentY, width, _lineHeight);
            _letters.add(lt);
            _letterForForm.add(lt);
            // The extra pixel leaves a one-pixel gap between slots, matching the extra pixel added
            // between rows.
            _currentX += (width + 1);
        }
        return lt;
    }

    public void formLetters(GL10 gl) {
        for (int i = 0; i < _letterForForm.size(); ++i) {
            _letterForForm.get(i).load(gl);
        }
        // Cleared only after every queued letter has been loaded, so the next call handles only
        // letters added since.
        _letterForForm.clear();
    }

    public void unload() {
        for (int i = 0; i < _letters.size(); ++i) {
            Letter lt = _letters.get(i);
            lt.unload();
            // A letter still queued from createLetter ends up listed twice. The second load does
            // nothing, because _loaded is already set by then.
            _letterForForm.add(lt);
        }
    }

    public Letter getLetter(char c) {
        // Returns the first letter whose character equals c, or null. createLetter relies on this
        // so each character gets only one slot.
        for (int i = 0; i < _letters.size(); ++i) {
            Letter lt = _letters.get(i);
            if (lt.c == c) {
                return lt;
            }
        }
        return null;
    }

    public int id() {
        return _fontTexture.getId();
    }

    public float lineHeight() {
        return _lineHeight;
    }
}
