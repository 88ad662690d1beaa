/*
 * Checks that NotificationSender.notifyPurchaseCheck delivers its admin ping twice, once as a GET
 * and once as a POST. A JDK HttpServer runs on localhost:8080 at the relay's path and answers both
 * requests. The handler reads each request's fields from the query for a GET or from the body
 * otherwise, URL-decodes them into a map keyed by method, replies with a small JSON body and
 * counts down a latch. The test waits on the latch and then checks the user, topic and package
 * fields of both requests.
 */
package com.zaltavex.haddadpro.notification;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationSenderTest {

    @Test
    public void anAdminPingReachesTheRelayAsGetAndAsPost() throws Exception {
        // Synchronized because the handler runs on the server's thread while the test thread reads
        // the map.
        final Map<String, String> received = Collections.synchronizedMap(new HashMap<String, String>());
        // Counts one request per method, so both requests must arrive before the wait ends.
        final CountDownLatch both = new CountDownLatch(2);
        // push_relay_url points at this machine
        HttpServer relay = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        // Only this path is served; requests to any other path get no handler, and the latch never
        // counts down for them.
        relay.createContext("/apps/bubble/btSend.php", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The body is read to its end even for a GET, so the exchange is drained before the
            // reply is sent.
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            // A GET carries its fields in the raw query and a POST in the body, so both are
            // compared in the same decoded form.
            String fields = "GET".equals(exchange.getRequestMethod())
                    ? exchange.getRequestURI().getRawQuery() : body.toString("UTF-8");
            // Keyed by method, so a second request with the same method overwrites the first one.
            received.put(exchange.getRequestMethod(), URLDecoder.decode(fields, "UTF-8"));
            // The reply length is given in advance through sendResponseHeaders.
            byte[] answer = "{\"message_id\":7}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
            // Counts down only after the reply is closed, so a zero count means that both answers
            // were sent.
            both.countDown();
        });
        relay.start();
        try {
            new NotificationSender(RuntimeEnvironment.getApplication()).notifyPurchaseCheck("user7");
            // await returns false after 20 seconds, so a missing request fails the test instead of
            // hanging it.
            assertTrue(both.await(20, TimeUnit.SECONDS));
        } finally {
            // stop(0) in finally frees port 8080 even when the wait or the call fails.
            relay.stop(0);
        }
        // The same three fields must appear in both the GET and the POST.
        for (String method : new String[]{"GET", "POST"}) {
            String fields = received.get(method);
            assertTrue(method + ": " + fields, fields.contains("userId=user7"));
            assertTrue(fields.contains("to=/topics/hdd_admin"));
            assertTrue(fields.contains("package=com.zaltavex.haddadpro"));
        }
    }
}
