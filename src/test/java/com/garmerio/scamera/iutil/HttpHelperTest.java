/*
 * Checks that HttpHelper.post sends a form POST to the API path and passes the reply body to
 * HttpCallback. It also checks that an error reply reaches the callback as an empty result, and
 * what gets logged. OkGo's shared client is swapped before each test for one that sends every
 * request to a local MockWebServer. The helper post blocks until both callbacks have arrived, so
 * each test can then read the recorded request, the events and the logs.
 */
package com.garmerio.scamera.iutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Records callback order as strings, so one equality check covers both which hooks ran and
     * their sequence.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void pointApiAtServer() throws Exception {
        server.start();
        // The API's host cannot be reached here: requests go on to the local server instead.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().scheme("http")
                                .host(server.getHostName()).port(server.getPort()).build())
                        .build()))
                .build());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void post(Map<String, String> map) throws Exception {
        HttpHelper.post(RuntimeEnvironment.getApplication(), "login", map, new HttpCallback() {
            @Override
            public void onRequestStart(Request request) {
                events.add("start");
            }

            @Override
            public void onResult(String response) {
                events.add("result:" + response);
            }
        });
        // Callbacks are posted to the main looper, which Robolectric runs only when it is idled.
        // The loop therefore idles it every 10 ms, for up to 500 passes (about five seconds),
        // until both the start and result events are in.
        for (int i = 0; i < 500 && events.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void postSendsFilledValuesAndHandsOnTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        Map<String, String> map = new LinkedHashMap<>();
        map.put("user", "amy");
        // An empty value is dropped from the body, and the space in "x y" is sent as %20.
        map.put("empty", "");
        map.put("pass", "x y");
        post(map);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/login", request.getPath());
        assertEquals("user=amy&pass=x%20y", request.getBody().readUtf8());
        assertEquals(List.of("start", "result:ok"), events);
        // The logged URL is the one HttpHelper built, before the interceptor rewrote it; the HTTP
        // code is logged under the second tag.
        assertEquals("https://api.example/login", ShadowLog.getLogsForTag("url").get(0).msg);
        assertEquals("200", ShadowLog.getLogsForTag("返回码").get(0).msg);
    }

    @Test
    public void errorReplyGivesEmptyResult() throws Exception {
        // A 500 reply still reaches onResult, but with an empty string, and the logged code gets
        // an "error--" prefix.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        post(new LinkedHashMap<>());
        assertEquals(List.of("start", "result:"), events);
        assertEquals("error--500", ShadowLog.getLogsForTag("返回码").get(0).msg);
    }
}
