/*
 * Checks that Font.formLetters leaves a blank top row in a glyph's slot even when the glyph rises
 * above the font ascent. A proxy GL10 records the arguments of glTexSubImage2D, and native
 * graphics mode makes the text drawing real.
 */
package com.solbelor.glengine3d.engine.world3d.node.text.font;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FontTest {

    @Test
    public void aGlyphReachingAboveTheAscentIsNotCutAtTheTopOfItsSlot() {
        Object[] upload = new Object[9];
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    // In glTexSubImage2D argument 4 is the width and argument 8 the pixel buffer;
                    // the buffer's first width values are the slot's top row.
                    if (method.getName().equals("glTexSubImage2D")) System.arraycopy(args, 0, upload, 0, 9);
                    return null;
                });
        Paint paint = new Paint();
        paint.setTextSize(40);
        Font font = FontManager.getInstance().createFont(paint, 256, 256);
        font.createLetter('\u1ec4'); // its tilde rises above the ascent

        font.formLetters(gl);

        int width = (Integer) upload[4];
        for (int x = 0; x < width; x++) {
            assertEquals(0, ((IntBuffer) upload[8]).get(x)); // the slot's top row is empty
        }
    }
}
