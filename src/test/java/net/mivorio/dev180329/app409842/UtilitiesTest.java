/*
 * Robolectric tests of small helpers. ScreenUtils.isSmallScreen is checked against two screen
 * sizes and ViewUtils.reinflate against a view in its parent. RotatedBitmap is checked for swapped
 * sides, HideOnAnimationEnd for hiding its view, and UrlChecker.isUrlReachable against a local
 * HTTP server. Each test builds its own views or server, so the tests share no state.
 */
package net.mivorio.dev180329.app409842;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

	@Test
	public void smallScreenIsAtMost500PixelsTall() {
		assertTrue(ScreenUtils.isSmallScreen(Robolectric.buildActivity(Activity.class).setup().get()));
		// At mdpi one dp is one pixel, so this screen is 800 pixels tall, over the 500 the test
		// name allows. Only a context made after the change sees it.
		RuntimeEnvironment.setQualifiers("w480dp-h800dp-mdpi");
		assertFalse(ScreenUtils.isSmallScreen(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void reinflateSwapsViewAtSameIndex() {
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		// A first child sits ahead of the view being replaced, so the new view must land at index
		// 1 rather than be appended or put first.
		parent.addView(new TextView(parent.getContext()));
		View current = new View(parent.getContext());
		parent.addView(current);
		// The assertions then check that the new view took index 1, that the child count stayed at
		// 2, and that the old view was detached.
		View fresh = ViewUtils.reinflate(current, R.layout.youtube_media_entry_row);
		assertSame(fresh, parent.getChildAt(1));
		assertEquals(2, parent.getChildCount());
		assertNull(current.getParent());
		assertNotNull(fresh.findViewById(R.id.entry_title));
	}

	@Test
	public void rotatedBitmapSwapsSidesAt90() {
		RotatedBitmap rotated = new RotatedBitmap();
		rotated.rotation = 90;
		// A 100 by 50 bitmap turned 90 degrees must report width 50 and height 100 straight after
		// setBitmap.
		rotated.setBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
		assertEquals(50, rotated.rotatedWidth);
		assertEquals(100, rotated.rotatedHeight);
	}

	@Test
	public void hideOnAnimationEndSetsGone() {
		View view = new View(RuntimeEnvironment.getApplication());
		// The animation argument is null, so onAnimationEnd must hide the view without touching
		// it.
		new HideOnAnimationEnd(view).onAnimationEnd(null);
		assertEquals(View.GONE, view.getVisibility());
	}

	@Test
	public void urlReachableOnlyFor200() throws Exception {
		// Port 0 lets the system choose a free port, which is read back below to build the base
		// URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Only /ok answers 200. Every other path gets 404 with no body (length -1), so any
			// non-200 status must count as unreachable.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, -1);
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			assertTrue(UrlChecker.isUrlReachable(base + "/ok"));
			assertFalse(UrlChecker.isUrlReachable(base + "/missing"));
			// A string that is no URL at all must give false rather than throw.
			assertFalse(UrlChecker.isUrlReachable(""));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
