/*
 * Checks that AdConfig parses its downloaded config text into its fields. A loopback HTTP server
 * serves the text, the private configUrl is pointed at it by reflection, and fetchConfig runs
 * while the test waits for the ready callback. The asserts read the parsed static fields directly.
 */
package com.solbelor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest
{
	@Test
	public void fetchConfigReadsTheRatesAndIdsOfTheConfigText() throws Exception
	{
		// Per the asserts, the first line turns ads on (1) and locale off (0); each later entry is
		// rate:id, split by semicolons or newlines, filling izp, smartmad, airad and admob in that
		// order.
		final byte[] text = "1;0\n0.25:izp-id;0.5:smartmad-id;0.75:airad-id\n1.0:admob-id\n"
			.getBytes(StandardCharsets.UTF_8);
		// Port 0 lets the system pick a free port, which is read back from getAddress below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, text.length);
			exchange.getResponseBody().write(text);
			exchange.close();
		});
		server.start();
		final boolean[] ready = new boolean[1];
		try
		{
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			AdConfig.init(activity, "default-admob-id", "shooting2", () -> ready[0] = true);
			// The config host is fixed in the code; the test serves the text from loopback instead.
			Field url = AdConfig.class.getDeclaredField("configUrl");
			url.setAccessible(true);
			// Set after init, so the fetch below reads the loopback address.
			url.set(null, "http://127.0.0.1:" + server.getAddress().getPort() + "/felad/shooting2.txt");

			AdConfig.fetchConfig();
			// Polls at most 250 times 20 ms, about five seconds, idling the paused main looper
			// each time so work posted to the main thread, such as the ready callback, can run.
			for (int i = 0; i < 250 && !ready[0]; i++)
			{
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		finally
		{
			server.stop(0);
		}

		assertTrue(ready[0]);
		assertFalse(AdConfig.configFailed);
		assertTrue(AdConfig.adsEnabled);
		assertFalse(AdConfig.localeEnabled);
		assertEquals(0.25f, AdConfig.izpRate, 0f);
		assertEquals("smartmad-id", AdConfig.smartmadId);
		assertEquals(0.75f, AdConfig.airadRate, 0f);
		assertEquals("admob-id", AdConfig.admobId);
		assertEquals(1.0f, AdConfig.admobRate, 0f);
	}
}
