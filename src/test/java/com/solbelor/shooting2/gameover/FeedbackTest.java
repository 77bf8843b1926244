/*
 * Checks that the Feedback button starts a send-mail intent to the feedback mailbox, with a body
 * that carries the OS release and device model lines.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import com.solbelor.shooting2.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackStartsAMailWithTheDeviceLines() {
        Launcher game = new Launcher();
        game.start();

        game.tap(80, 423); // Feedback
        // The started intent holds the mail intent in EXTRA_INTENT, as a chooser intent does, so
        // the test unwraps it before checking it.
        Intent mail = shadowOf(game.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] { "feedback@studio.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is passed as the assertion message so that it is printed on failure.
        assertTrue(body, body.contains("OS version: " + Build.VERSION.RELEASE + "\nDevice model: " + Build.MODEL));
    }
}
