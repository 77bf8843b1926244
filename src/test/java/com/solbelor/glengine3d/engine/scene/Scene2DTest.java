/*
 * Exercises Scene2D and SceneManager on an 854 by 480 landscape device: a move animation stepped
 * frame by frame, hit-testing of taps on a node, and finding scenes by name after they are
 * reordered. Each test first destroys the SceneManager singleton and creates a fresh scene named
 * test, so scenes from one test do not carry over to the next.
 */
package com.solbelor.glengine3d.engine.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.solbelor.glengine3d.device.Device;
import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Scene2DTest {
    private Scene2D scene;

    @Before
    public void landscapeScene() {
        // The screen height set here is what turns touch rows into y-up coordinates, such as row
        // 190 into y 290 below.
        Device.init(854, 480);
        SceneManager.destroy();
        scene = SceneManager.getInstance().createScene2D("test");
    }

    @Test
    public void moveEndsAtItsTargetAndCallsTheEndListener() {
        GameNode2D node = scene.createNode();
        boolean[] ended = new boolean[1];
        // The move goes from (0, 0) to (100, 40); the loop below runs four updates, matching the 4
        // passed here.
        Animation.getInstance().executeMove(node, new int[] {4}, new float[] {0, 0, 100, 40});
        // The listener is added after the move starts and is still called, since the animation
        // only advances in onUpdate.
        node.whenAnimationEnd(new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                ended[0] = true;
            }
        });

        for (int i = 0; i < 4; i++) {
            SceneManager.getInstance().onUpdate();
        }

        assertEquals(100, node.translateX(), 0.001f);
        assertEquals(40, node.translateY(), 0.001f);
        assertTrue(ended[0]);
    }

    @Test
    public void aTapInsideANodeClicksItAndOneOutsideDoesNot() {
        GameNode2D button = scene.createNode();
        button.setSize(100, 60);
        button.moveTo(200, 300); // y up: 300 from the bottom is pixel row 180
        ArrayList<String> clicks = new ArrayList<String>();
        button.registeClickListener(new FClickListener() {
            @Override
            public void onClick(float x, float y) {
                clicks.add(x + "," + y);
            }
        });

        // The first tap is far from the button and must not click it.
        tap(600, 400);
        // Row 190 of 480 is y 290 with y up, as the recorded click shows, which lies inside the
        // 100 by 60 button moved to (200, 300).
        tap(210, 190);

        assertEquals(1, clicks.size());
        assertEquals("210.0,290.0", clicks.get(0));
    }

    @Test
    public void scenesAreFoundByNameAfterMoveTopAndMoveUp() {
        SceneManager manager = SceneManager.getInstance();
        Scene2D second = manager.createScene2D("second");
        Scene2D third = manager.createScene2D("third");

        manager.moveTop("third"); // third, test, second
        assertSame(scene, manager.getScene("test"));
        assertSame(second, manager.getScene("second"));

        manager.moveUp("second"); // third, second, test
        assertSame(third, manager.getScene("third"));
        assertSame(second, manager.getScene("second"));
        assertSame(scene, manager.getScene("test"));
    }

    private void tap(float x, float y) {
        // A click needs both the down and the up event at the point.
        SceneManager.getInstance().onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        SceneManager.getInstance().onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
