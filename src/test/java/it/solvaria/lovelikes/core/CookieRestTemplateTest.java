/*
 * Starts a loopback HttpServer on a free port, where /old answers 302 pointing at /new and /new
 * counts each request it gets. The test then checks that CookieRestTemplate returns the 302 itself
 * as the status and never requests /new.
 */
package it.solvaria.lovelikes.core;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.springframework.http.HttpStatus;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CookieRestTemplateTest {

	/** A 3xx answer comes back to the caller as it is, and where it points is not asked. */
	@Test
	public void aRedirectComesBackAsItIs() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through
		// getAddress().getPort(); backlog 0 takes the default.
		final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		final AtomicInteger followed = new AtomicInteger();
		server.createContext("/old", exchange -> {
			exchange.getResponseHeaders().add("Location", "/new");
			// A length of -1 sends the redirect with no body.
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
		});
		server.createContext("/new", exchange -> {
			followed.incrementAndGet();
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			assertEquals(HttpStatus.FOUND, new CookieRestTemplate().getForEntity(
					"http://localhost:" + server.getAddress().getPort() + "/old", String.class).getStatusCode());
			assertEquals(0, followed.get());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
