/*
 * Checks that AdSdkUtil.glideLoadImg fetches an image over HTTP and answers the game's JavaScript
 * with the same url and the picture re-encoded as Base64 JPEG. Before each test a local HTTP
 * server starts and serves a 24 by 16 PNG built in memory, and it stops after the test. The test
 * then polls the logged JavaScript answers while draining the main looper, because the answer
 * arrives asynchronously.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GlideLoadImgTest {
	private HttpServer server;

	@Before
	public void serveImage() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB), "png", png);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/img.png", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			try (OutputStream body = exchange.getResponseBody()) {
				png.writeTo(body);
			}
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void imageComesBackAsBase64Jpeg() throws Exception {
		Host.launch();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img.png";
		AdSdkUtil.glideLoadImg(url);
		List<String> answers = Host.js("glideLoadImgCallBack");
		// Polls for up to 20 seconds. Idling the main looper runs callbacks posted to the UI
		// thread, so an answer sent from there can reach the log.
		for (long end = System.currentTimeMillis() + 20000; answers.isEmpty() && System.currentTimeMillis() < end; ) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			answers = Host.js("glideLoadImgCallBack");
		}

		assertEquals(1, answers.size());
		JSONObject answer = new JSONObject(answers.get(0));
		assertEquals(url, answer.getString("url"));
		byte[] jpeg = Base64.decode(answer.getString("baseStr"), Base64.DEFAULT);
		// A JPEG stream begins with the bytes FF D8, so a PNG passed through unchanged would fail
		// here.
		assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(jpeg));
		// The decoded size must still be 24 by 16, so the image was neither scaled nor cropped.
		assertEquals(24, image.getWidth());
		assertEquals(16, image.getHeight());
	}
}
