/*
 * Tests the networking and storage core against a local JDK HttpServer that each test starts on a
 * free port. Its /echo handler answers with JSON whose error_msg is the request method followed by
 * the decoded msg parameter, so each test checks both the verb and the round trip of non-ASCII
 * text. Callbacks store into result, and await runs the main looper until result[0] is set. The
 * tests then check result[1] to see that the callback ran on the main thread.
 */
package com.valsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.component.network.CacheKeys;
import com.component.network.http.ResultCallback;
import com.component.network.http.parser.GsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.valsatec.api.ApiRequest;
import com.valsatec.cache.CacheStore;
import com.valsatec.http.TextResponseHandler;
import com.valsatec.util.ApiSigner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	private HttpServer server;
	private String url;
	private final Object[] result = new Object[2]; // value, delivered on main thread

	/** Echoes param "msg" (query for GET, form body for POST) as error_msg of a JSON reply. */
	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; the real one is read back when url is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					String form = ex.getRequestURI().getRawQuery();
					if ("POST".equals(ex.getRequestMethod())) {
						InputStream in = ex.getRequestBody();
						ByteArrayOutputStream buf = new ByteArrayOutputStream();
						for (int b; (b = in.read()) != -1; ) buf.write(b);
						form = buf.toString("US-ASCII");
					}
					// Takes the text after the first msg= up to the next ampersand and URL-decodes
					// it. A body of b=1&msg=a%26%3D yields a&=, because the encoded ampersand is
					// not a separator.
					String msg = URLDecoder.decode(form.substring(form.indexOf("msg=") + 4).split("&")[0], "UTF-8");
					byte[] body = ("{\"error_no\":\"0\",\"error_msg\":\"" + ex.getRequestMethod() + msg + "\"}")
							.getBytes("UTF-8");
					ex.sendResponseHeaders(200, body.length);
					OutputStream out = ex.getResponseBody();
					out.write(body);
					out.close();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Up to 250 rounds of 20 ms, about five seconds. On timeout it returns without failing,
	 * leaving result[0] null for the assertion to catch.
	 */
	private void await() throws InterruptedException {
		for (int i = 0; i < 250 && result[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * HashMap keeps no order, so the sorted b-then-msg order expected in the signing test has to
	 * come from the signer, not from this map.
	 */
	private Map<String, String> params(String a, String b) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("msg", a);
		map.put("b", b);
		return map;
	}

	@Test
	public void signCoversSortedRawValuesAndSignEncodedTheQueryValues() {
		Map<String, String> chinese = params("中 文", "1");
		// sign puts the raw values into the query it hashes, while signEncoded puts form-encoded
		// ones, where each Chinese character becomes percent bytes and the space becomes a plus.
		assertEquals(CacheKeys.forUrl("/p?b=1&msg=中 文"), ApiSigner.sign("/p", chinese));
		assertEquals(CacheKeys.forUrl("/p?b=1&msg=%E4%B8%AD+%E6%96%87"), ApiSigner.signEncoded("/p", chinese));
		assertNotEquals(ApiSigner.sign("/p", chinese), ApiSigner.signEncoded("/p", chinese));
		Map<String, String> plain = params("abc", "1");
		assertEquals(ApiSigner.sign("/p", plain), ApiSigner.signEncoded("/p", plain));
	}

	@Test
	public void getParsesChineseReplyOnMainThread() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WifiInfo wifi = ShadowWifiInfo.newInstance(); // NetworkUtil's check: a connected wifi
		shadowOf(wifi).setNetworkId(1);
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		// Clears the ApiRequest singleton, so initClient builds a client for this test's activity.
		TestSupport.freshProcess();
		ApiRequest.initClient(activity).get(url, BaseBean.class, params("你好 世界", "1"), new GsonParser(),
				new ResultCallback() {
					public void onSuccess(List<String> cookies, Object obj) {
						// result[1] is written before result[0] because await stops as soon as
						// result[0] is set.
						result[1] = Looper.myLooper() == Looper.getMainLooper();
						result[0] = ((BaseBean) obj).getError_msg();
					}
					public void onSuccessText(List<String> cookies, String msg) {
						result[0] = "failure: " + msg;
					}
				});
		await();
		assertEquals("GET你好 世界", result[0]);
		assertEquals(true, result[1]);
	}

	@Test
	public void staticPostSendsChineseFormAndAnswersOnMainThread() throws Exception {
		// The ampersand and equals sign check that the form body is encoded; otherwise the server
		// would cut msg at the ampersand.
		ApiRequest.post(url, params("评论 内容&=", "1"), new TextResponseHandler() {
			protected void onSuccess(String response) {
				result[1] = Looper.myLooper() == Looper.getMainLooper();
				result[0] = ((BaseBean) new GsonParser().parse(response, BaseBean.class)).getError_msg();
			}
			protected void onFailure(String message) {
				result[0] = "failure: " + message;
			}
		});
		await();
		assertEquals("POST评论 内容&=", result[0]);
		assertEquals(true, result[1]);
	}

	@Test
	public void cacheStoreSharesChannelAndLoginKeys() {
		Application app = RuntimeEnvironment.getApplication();
		CacheStore store = CacheStore.getInstance(app);
		store.setChannel("{\"data\":{}}");
		assertEquals("{\"data\":{}}", CacheStore.getInstance(app).getChannel());

		store.setUserId("7");
		store.setLoggedIn(true);
		assertTrue(store.checkLogin());
		// Clearing the login resets the user id to 0 and the logged-in flag but leaves the stored
		// channel untouched.
		store.clearLogin();
		assertFalse(store.isLoggedIn());
		assertEquals("0", store.getUserId());
		assertEquals("{\"data\":{}}", store.getChannel());

		// A failed checkLogin also starts the login screen, read here as the next activity the
		// application started.
		assertFalse(store.checkLogin());
		assertEquals("com.valsatec.login.LoginActivity",
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
