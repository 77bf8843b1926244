/*
 * Checks that flipX and flipY on a rotated node negate its rotation angle and its child's as well:
 * 30 becomes -30 after flipX, and flipY turns it back to 30.
 */
package com.solbelor.glengine3d.engine.world3d.node;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseNode2DTest {

    @Test
    public void flippingARotatedNodeMirrorsItsChildsRotationToo() {
        GameNode2D node = new GameNode2D();
        GameNode2D child = node.createNode();
        node.rotateSelf(30);

        node.flipX(0);
        assertEquals(-30, node.getRotateAngle(), 0.001f);
        assertEquals(-30, child.getRotateAngle(), 0.001f);

        node.flipY(0);
        assertEquals(30, node.getRotateAngle(), 0.001f);
        assertEquals(30, child.getRotateAngle(), 0.001f);
    }
}
