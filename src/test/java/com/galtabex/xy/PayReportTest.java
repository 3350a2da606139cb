/*
 * Exercises the reporter field through a local HTTP proxy on loopback. Setup makes a self-signed
 * key for the report host and installs it as both key and trust material in the default HTTPS
 * socket factory. It then routes that host to the proxy through the default ProxySelector. The
 * accept thread answers each CONNECT and finishes TLS as the host, parses the POST body into event
 * names and appends them to sent, then replies with the status field. Tests poll sent, threads and
 * the captured log. Teardown puts back the saved selector and factory and closes the server
 * socket, which ends the accept loop.
 */
package com.galtabex.xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.a.b;
import com.tencent.mm.opensdk.a.f;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The reporter posts to a fixed https address; a local proxy with its own certificate for that host
 * stands in for it and keeps what arrives.
 */
public class PayReportTest extends AppTestCase {
    private static final String HOST = "log.wechatpay.cn";
    /**
     * Static, so the keytool run in setup happens only for the first test in this JVM; later tests
     * reuse the loaded store.
     */
    private static KeyStore keys;
    /**
     * Names of the threads that asked the selector for a route to the report host. The list is
     * synchronized because the selector runs on whatever thread opens the connection while the
     * test thread reads it.
     */
    private final List<String> threads = Collections.synchronizedList(new ArrayList<>());
    /**
     * One entry per received POST, holding the event names in body order; the accept thread
     * appends and tests poll.
     */
    private final List<List<String>> sent = Collections.synchronizedList(new ArrayList<>());
    /**
     * Code sent back in the status line after a request is read. A negative value makes the proxy
     * close the connection right after the CONNECT head, with no reply at all. It is volatile
     * because tests change it while the accept thread reads it.
     */
    private volatile int status = 200;
    private ProxySelector savedProxy;
    private SSLSocketFactory savedSsl;
    private ServerSocket proxy;
    private SSLContext tls;
    private final b reporter = new b();

    @Before
    public void routeReports() throws Exception {
        if (keys == null) {
            // createTempFile leaves an empty file, so it is deleted below and only its unique path
            // is handed to keytool to create the store.
            File store = File.createTempFile("report", ".p12");
            store.delete();
            store.deleteOnExit();
            // Generates an EC key pair whose certificate names the report host in both CN and SAN,
            // valid two days, into a PKCS12 store; inheritIO shows keytool's output in the test
            // log.
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "r", "-keyalg", "EC", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-validity", "2",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret").inheritIO().start();
            // A nonzero exit fails setup before a half-made store is loaded.
            assertEquals(0, keytool.waitFor());
            keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, "secret".toCharArray());
            }
        }
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(keys, "secret".toCharArray());
        TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store serves as trust material, so the client accepts the proxy's self-signed
        // certificate, and host name checks pass because the SAN equals HOST.
        tm.init(keys);
        tls = SSLContext.getInstance("TLS");
        tls.init(km.getKeyManagers(), tm.getTrustManagers(), null);
        savedSsl = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Every HttpsURLConnection created from here on uses the test context; the previous
        // factory is kept for restore.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        // Port 0 picks any free port, bound to loopback only, with a backlog of 50.
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::serve);
        // Daemon, so an accept still blocked at the end of the run cannot keep the JVM alive.
        accept.setDaemon(true);
        accept.start();
        savedProxy = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Other hosts keep their usual routing; only lookups for the report host are
                // recorded and sent through the proxy.
                if (!HOST.equals(uri.getHost())) return savedProxy.select(uri);
                threads.add(Thread.currentThread().getName());
                return List.of(new Proxy(Proxy.Type.HTTP, proxy.getLocalSocketAddress()));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    @After
    public void restore() throws IOException {
        // Closing the socket makes the blocked accept throw, and the loop then exits on its
        // isClosed check.
        ProxySelector.setDefault(savedProxy);
        HttpsURLConnection.setDefaultSSLSocketFactory(savedSsl);
        proxy.close();
    }

    /** Answers CONNECT, then speaks TLS as the report host and keeps the posted event names. */
    private void serve() {
        while (!proxy.isClosed()) {
            try (Socket plain = proxy.accept()) {
                // Reads and drops the CONNECT head; its target is not checked.
                head(plain.getInputStream());
                // The continue leaves the try-with-resources, so the plain socket closes without
                // any CONNECT reply and the client gets an I/O failure.
                if (status < 0) continue;
                plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                // Wraps the already-open tunnel socket in server-side TLS; autoClose is false, but
                // the outer try still closes the plain socket.
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(plain, HOST, 443, false);
                ssl.setUseClientMode(false);
                String request = head(ssl.getInputStream());
                // Keeps only the number after Content-Length. If that header is absent, the whole
                // head survives replaceAll, parseInt throws, and the catch prints it.
                int length = Integer.parseInt(request.replaceAll("(?s).*Content-Length: (\\d+).*", "$1"));
                String body = new String(ssl.getInputStream().readNBytes(length), StandardCharsets.UTF_8);
                assertTrue(request, request.startsWith("POST /mmpayendpointreport/opensdkreport "));
                assertTrue(body, body.startsWith("keyid=YOUR_REPORT_KEY_ID&events="));
                // The events value starts 8 characters past the match, the length of "&events=";
                // it is URL-decoded and parsed as a JSON array of objects with an event field.
                JSONArray events = new JSONArray(URLDecoder.decode(body.substring(body.indexOf("&events=") + 8), "UTF-8"));
                List<String> names = new ArrayList<>();
                for (int i = 0; i < events.length(); i++) names.add(events.getJSONObject(i).getString("event"));
                sent.add(names);
                // Content-Length 0 lets the client finish reading the reply without waiting for
                // the connection to close.
                ssl.getOutputStream().write(("HTTP/1.1 " + status + " X\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                ssl.close();
            } catch (Exception e) {
                // Exceptions after close are the normal end of the loop and stay quiet; others are
                // printed, and the loop goes on to the next connection.
                if (!proxy.isClosed()) e.printStackTrace();
            }
        }
    }

    /**
     * Reads one byte at a time up to and including the blank line that ends an HTTP head, so no
     * body byte is consumed. Each byte is cast straight to char, which suits ASCII heads; end of
     * stream before the blank line throws.
     */
    private static String head(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        while (!head.toString().endsWith("\r\n\r\n")) {
            int c = in.read();
            if (c < 0) throw new IOException("closed");
            head.append((char) c);
        }
        return head.toString();
    }

    /**
     * Builds f instances for indices from inclusive to exclusive, from prefix plus index and a
     * fixed base plus index; for example ("e", 150, 205) gives e150 through e204, 55 items.
     */
    private static List<f> events(String prefix, int from, int to) {
        List<f> list = new ArrayList<>();
        for (int i = from; i < to; i++) list.add(new f(prefix + i, 1700000000000L + i));
        return list;
    }

    @Test
    public void immediateSendsCopyOnWorker() {
        List<f> list = events("now", 0, 2);
        // A null sits between the two events; the expected names below leave it out.
        list.add(1, null);
        reporter.a(list, true);
        // The caller's list is cleared right after the call, yet both names must still be posted.
        list.clear();
        assertTrue(waitFor(() -> sent.size() == 1, 5000));
        assertEquals(List.of("now0", "now1"), sent.get(0));
        // Exactly one route lookup, made on a thread with this name, so the send did not run on
        // the test thread.
        assertEquals(List.of("MicroMsg.SDK.PayReport"), threads);
    }

    @Test
    public void bufferKeepsNewest200UntilFlush() {
        // 150 plus 55 events, 205 in all, then an empty list; none of it may be posted before
        // flush.
        reporter.a(events("e", 0, 150), false);
        reporter.a(events("e", 150, 205), false);
        reporter.a(new ArrayList<>(), false);
        settle();
        assertTrue(sent.isEmpty());
        reporter.flush();
        assertTrue(waitFor(() -> sent.size() == 1, 5000));
        // Of the 205 buffered, the oldest five (e0 to e4) are dropped: the first kept is e5 and
        // the last e204, 200 in all.
        assertEquals(200, sent.get(0).size());
        assertEquals("e5", sent.get(0).get(0));
        assertEquals("e204", sent.get(0).get(199));
        // After a flush the buffer starts over, so only the one later event is posted.
        reporter.a(events("late", 0, 1), false);
        reporter.flush();
        assertTrue(waitFor(() -> sent.size() == 2, 5000));
        assertEquals(List.of("late0"), sent.get(1));
    }

    @Test
    public void failuresOnlyLog() {
        // The proxy reads the body before answering 500, so the x batch still lands in sent as its
        // first entry.
        status = 500;
        reporter.a(events("x", 0, 3), false);
        reporter.flush();
        assertTrue(waitFor(() -> logged("report http code=500"), 5000));
        // With -1 the tunnel is dropped before TLS, so this immediate y send never reaches sent.
        status = -1;
        reporter.a(events("y", 0, 1), true);
        assertTrue(waitFor(() -> logged("report io ex"), 5000));
        status = 200;
        reporter.a(events("z", 0, 1), false);
        reporter.flush();
        // Two entries: the x batch from the 500 round, then the z batch.
        assertTrue(waitFor(() -> sent.size() == 2, 5000));
        assertEquals(List.of("z0"), sent.get(1));
    }

    /**
     * Searches the log lines Robolectric captured under the reporter's tag for a substring.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.PayReport")) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }
}
