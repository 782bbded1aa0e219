/*
 * Runs the app's HTTP callbacks against a JDK HttpServer on a free loopback port, which serves a
 * canned body for each path and records every request it gets. setUp must initialise
 * SharedPrefsUtil and the HTTP client before any request is made. Each test fills answers, fires
 * OkGo requests whose callbacks append to events, then calls awaitCalls before asserting. Results
 * reach the callbacks only through the main looper, so nothing appears in events until awaitCalls
 * idles it.
 */
package com.android.app.rego.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.app.rego.common.util.SharedPrefsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import okhttp3.Dispatcher;

/**
 * The HTTP layer against a small local server: envelope handling, errors and the login cookie.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    /**
     * Canned body for each request path, with the query ignored; it is read on server threads,
     * hence the concurrent map. A path with no entry makes the handler throw a
     * NullPointerException, so each test must put its paths before calling them.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** One line per request: "METHOD uri | content-type | cookie | body". */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    /**
     * A plain list is enough here: callbacks are posted to the main looper and run on the test
     * thread when awaitCalls idles it.
     */
    private final List<String> events = new ArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        SharedPrefsUtil.init(RuntimeEnvironment.getApplication());
        RetrofitFactory.initHttp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " | "
                        + exchange.getRequestHeaders().getFirst("Content-Type") + " | "
                        + exchange.getRequestHeaders().getFirst("Cookie") + " | " + body);
                // getPath drops any query string, so the lookup key is the bare path, such as /ok.
                byte[] answer = answers.get(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        // Without an executor the server handles exchanges one at a time on its own thread; the
        // pool lets the two simultaneous requests in unparsableBodyReachesFailedAndOnError be
        // served at once.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Waits until OkHttp has no call left, then runs what was posted to the main thread. */
    private void awaitCalls() throws InterruptedException {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Polls at most 500 times 10 ms, about 5 s, then carries on even if calls remain. A call
        // leaves the dispatcher only after its OkHttp callback returns, and by then its result has
        // been posted.
        for (int i = 0; i < 500 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ToastNotifiedCallback<List<Long>> recording() {
        return new ToastNotifiedCallback<List<Long>>() {
            @Override
            public void handle(List<Long> data) {
                events.add("handle " + data);
            }

            @Override
            public void failed(Response<BaseEntity<List<Long>>> response, String message) {
                events.add("failed " + message);
                super.failed(response, message);
            }
        };
    }

    @Test
    public void envelopeStatusDecidesBetweenHandleAndFailed() throws Exception {
        answers.put("/ok", "{\"status\":0,\"message\":\"\",\"data\":[7,8]}");
        answers.put("/no", "{\"status\":3,\"message\":\"需要先登录\",\"data\":null}");
        // The second request starts only after the first has been awaited, so events holds their
        // results in this order: status 0 gives handle with data [7, 8], and status 3 gives failed
        // with the envelope message.
        OkGo.<BaseEntity<List<Long>>>get(base + "/ok").execute(recording());
        awaitCalls();
        OkGo.<BaseEntity<List<Long>>>post(base + "/no").execute(recording());
        awaitCalls();

        assertEquals("[handle [7, 8], failed 需要先登录]", events.toString());
        assertEquals("需要先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unparsableBodyReachesFailedAndOnError() throws Exception {
        answers.put("/bad", "<html>oops</html>");
        OkGo.<BaseEntity<List<Long>>>get(base + "/bad").execute(recording());
        OkGo.<BaseEntity<String>>get(base + "/bad").execute(new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                events.add("success");
            }

            @Override
            public void onError(Response<BaseEntity<String>> response) {
                events.add("error " + (response.getException() != null));
            }
        });
        awaitCalls();

        // Checks membership, not order, because the two requests above ran at the same time and
        // may finish either way round.
        assertTrue(events.toString(), events.contains("failed 未知错误") && events.contains("error true"));
    }

    @Test
    public void storedTokenGoesAsTheLoginCookie() throws Exception {
        answers.put("/a", "{\"status\":0,\"data\":\"x\"}");
        SharedPrefsUtil.putStringValue("token", "tok123");
        // While a token is stored, the request carries it as the _auth_key_ cookie; once it is
        // removed, no Cookie header is sent, and seen records that as null.
        OkGo.<BaseEntity<String>>get(base + "/a").execute(ToastNotifiedCallback.NOOP);
        awaitCalls();
        SharedPrefsUtil.remove("token");
        OkGo.<BaseEntity<String>>get(base + "/a").execute(ToastNotifiedCallback.NOOP);
        awaitCalls();

        // A GET has no body, so Content-Type shows as null and the body as empty.
        assertEquals("GET /a | null | _auth_key_=tok123 | ", seen.get(0));
        assertEquals("GET /a | null | null | ", seen.get(1));
    }
}
