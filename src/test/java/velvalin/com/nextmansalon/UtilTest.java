/*
 * Exercises Util's Volley helpers and GlobalVar's loader against real sockets. The sockets are the
 * shared backend of the test base, throwaway HttpServer instances on a free port, or a port whose
 * socket has already been closed so that connections are refused. Each test points a fresh Util at
 * its own address through the url field. Callbacks arrive asynchronously, so results are awaited
 * with waitFor or waitForToast. Losing the network is simulated by clearing Robolectric's active
 * network info.
 */
package velvalin.com.nextmansalon;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.Util.VolleyMultipartRequest;
import velvalin.com.nextmansalon.Util.VollyResponce;
import velvalin.com.nextmansalon.clasess.GlobalVar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Util's requests and GlobalVar's loads, with and without a network. */
public class UtilTest extends AppTest {
    /**
     * The application context serves the requests that need no activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loadGlobalInfoFillsTheTexts() throws Exception {
        // Cleared first, so the wait below can only end after the load has written the text again.
        GlobalVar.aboutUs = "";
        GlobalVar.loadGlobalInfo(app);
        waitFor(() -> GlobalVar.aboutUs.equals("صالون رجالي للحلاقة والعناية"));
        assertEquals("يلغى الحجز عند التأخر أكثر من ربع ساعة", GlobalVar.privacyPolicy);
        // A zero tolerance means deliver_price must be exactly 1.5.
        assertEquals(1.5, GlobalVar.deliver_price, 0);
    }

    @Test
    public void uploadSendsTextAndFilePartsInOneMultipartBody() throws Exception {
        final AtomicReference<String> type = new AtomicReference<>();
        final AtomicReference<byte[]> body = new AtomicReference<>();
        // Port 0 lets the system pick a free port. The handler keeps the Content-Type header and
        // the raw body bytes for the checks made after the reply.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            type.set(exchange.getRequestHeaders().getFirst("Content-Type"));
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream stream = exchange.getRequestBody();
            // Reads byte by byte until end of stream, so the multipart body is kept exactly as
            // sent.
            for (int b; (b = stream.read()) >= 0; ) in.write(b);
            body.set(in.toByteArray());
            byte[] answer = "تم الرفع".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            Util util = new Util();
            // Replacing url sends this request to the local server instead of the shared backend.
            util.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            final AtomicReference<String> reply = new AtomicReference<>();
            // Includes 0 and 255, so the checks below show the file part travels as raw bytes and
            // is not re-encoded as text.
            byte[] image = {1, 2, 0, (byte) 255};
            util.voolyPOSTStringRequestforUpload(app, "upload.php", Collections.singletonMap("name", "أحمد"),
                    Collections.singletonMap("img", new VolleyMultipartRequest.DataPart("a.png", image, "image/png")),
                    new VollyResponce() {
                        @Override
                        public void onResponce(String response) {
                            reply.set(response);
                        }
                    });
            waitFor(() -> reply.get() != null);
            assertEquals("تم الرفع", reply.get());
            // The boundary is everything after "boundary=" in the header; 9 is the length of
            // "boundary=".
            String boundary = type.get().substring(type.get().indexOf("boundary=") + 9);
            // ISO-8859-1 maps each byte to one char, so byte-exact checks can be made on strings.
            // The UTF-8 bytes of the name are converted the same way so that they match.
            String sent = new String(body.get(), StandardCharsets.ISO_8859_1);
            String utf8 = new String("أحمد".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
            assertTrue(type.get().startsWith("multipart/form-data"));
            assertTrue(sent.startsWith("--" + boundary + "\r\n"));
            assertTrue(sent.contains("name=\"name\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + utf8 + "\r\n"));
            // The file part comes last: its bytes are followed by the closing boundary, which ends
            // with two dashes.
            assertTrue(sent.contains("name=\"img\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n"
                    + new String(image, StandardCharsets.ISO_8859_1) + "\r\n--" + boundary + "--\r\n"));
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void withoutANetworkTheAppShowsTheErrorAndSendsNothing() throws Exception {
        // With no active network info the device looks offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The network error must appear in a dialog, and the backend must record no request.
        assertEquals(app.getString(R.string.networkErrorTryAgin), dialogMessage());
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void failedConnectionIsRetriedThreeTimesThenReported() throws Exception {
        // Binding port 0 and closing the socket at once gives a port that is very likely unused,
        // so connections to it are refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Util util = new Util();
        util.url = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        util.voolyGETStringRequest(app, "eshterak.php", null, new VollyResponce() {
            @Override
            public void onResponce(String response) {
                fail(response);
            }
        });
        waitForToast(R.string.networkErrorTryAgin);
        // Once the failure is reported, loop must read 3.
        assertEquals(3, util.loop);
    }

    /** A server on this machine that counts the requests and answers each with this status. */
    private static HttpServer server(final int status, final AtomicInteger asked) throws Exception {
        // The counter is bumped before answering, so callers can see how many requests arrived. A
        // length of -1 sends the status with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.incrementAndGet();
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void aPostRetriesTheRequestThatFailedNotTheLastOne() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        AtomicInteger asked = new AtomicInteger();
        HttpServer server = server(200, asked);
        try {
            Util util = new Util();
            util.url = "http://127.0.0.1:" + closed.getLocalPort() + "/";
            // The first post goes to the refused port. The url is then switched, and a second post
            // goes to the live server.
            util.voolyPOSTStringRequest(app, "a.php", new HashMap<String, String>(), null);
            util.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            util.voolyPOSTStringRequest(app, "b.php", new HashMap<String, String>(), null);
            waitForToast(R.string.networkErrorTryAgin);
            // Exactly one request, b.php, reaches the live server. If a retry had re-sent the
            // latest request instead of a.php, the count would be higher.
            assertEquals(1, asked.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aServerErrorClosesTheProgressDialogAndIsReported() throws Exception {
        // Every request to this server gets status 500 with an empty body.
        HttpServer server = server(500, new AtomicInteger());
        try {
            LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            Util util = new Util();
            util.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // The dialog comes from the same Util that sends the request. The 500 reply must both
            // show the error toast and dismiss the dialog.
            ProgressDialog dialog = util.showProgressDialog(screen, screen.getString(R.string.loginLoading));
            util.voolyPOSTStringRequest(screen, "customer.php", new HashMap<String, String>(), null);
            waitForToast(R.string.errorTryAgin);
            assertFalse(dialog.isShowing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void instagramLinksOpenTheProfileInTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Util.instagramIntent(main, "https://instagram.com/salon");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The link is rewritten with _u/ before the profile name and aimed at the Instagram app's
        // package.
        assertEquals("https://instagram.com/_u/salon", intent.getData().toString());
        assertEquals("com.instagram.android", intent.getPackage());
        // A two-letter name is rewritten the same way.
        Util.instagramIntent(main, "https://instagram.com/ab");
        assertEquals("https://instagram.com/_u/ab", shadowOf(main).getNextStartedActivity().getData().toString());
    }
}
