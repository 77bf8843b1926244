/*
 * Checks that GLHelper.texImage2D hands glTexImage2D the bitmap's ARGB pixels in RGBA byte order,
 * read back through a proxy GL10 that keeps the pixel buffer.
 */
package com.solbelor.glengine3d.opengl;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.lang.reflect.Proxy;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GLHelperTest {

    @Test
    public void texImage2DHandsGLThePixelsInRGBAByteOrder() {
        IntBuffer[] uploaded = new IntBuffer[1];
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glTexImage2D")) uploaded[0] = (IntBuffer) args[8];
                    return null;
                });
        // 0xFF112233 is alpha FF, red 11, green 22, blue 33; the second pixel is all zero and must
        // stay zero.
        Bitmap bitmap = Bitmap.createBitmap(new int[] {0xFF112233, 0x00000000}, 2, 1, Bitmap.Config.ARGB_8888);

        GLHelper.texImage2D(gl, bitmap);

        // The RGBA bytes 11 22 33 FF read as one int give 0xFF332211 on a little-endian machine
        // and 0x112233FF on a big-endian one.
        boolean little = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;
        assertEquals(little ? 0xFF332211 : 0x112233FF, uploaded[0].get(0));
        assertEquals(0, uploaded[0].get(1));
    }
}
