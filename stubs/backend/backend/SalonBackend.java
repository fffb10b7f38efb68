package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the salon's PHP backend (Util.url and Util.imageurl), which can't be had: a small
 * HTTP server on 127.0.0.1 that answers the app's requests from state kept in memory, seeded from
 * seed.json beside it (dates there are days from today). Replies are UTF-8 text with no charset
 * named, as the app expects; request lines may carry raw UTF-8 and spaces.
 */
public class SalonBackend {
    private static final String BARBER = "حلاق";
    private final File folder;
    private final ServerSocket server;
    private JsonObject data;
    /** Paths asked for, oldest first. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public SalonBackend(File folder, int port) throws IOException {
        this.folder = folder;
        reseed();
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(new Runnable() {
            public void run() {
                accept();
            }
        }, "salon-backend");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    /** Drops all changes: the state is read again from seed.json, dated from today. */
    public synchronized void reseed() throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(folder, "seed.json").toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement customer : data.getAsJsonArray("customers")) {
            JsonObject c = customer.getAsJsonObject();
            if (c.has("esh_end")) c.addProperty("date_end", day(c.get("esh_end").getAsInt()));
        }
        for (JsonElement booking : data.getAsJsonArray("bookings")) {
            booking.getAsJsonObject().addProperty("dat", day(booking.getAsJsonObject().get("day").getAsInt()));
        }
    }

    private static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        serve(socket);
                    }
                });
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String line = new String(readLine(in), StandardCharsets.UTF_8);
            int length = 0;
            for (String header; !(header = new String(readLine(in), StandardCharsets.UTF_8)).isEmpty(); ) {
                if (header.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(header.substring(15).trim());
            }
            byte[] body = new byte[length];
            for (int read = 0; read < length; ) read += Math.max(0, in.read(body, read, length - read));

            String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            Map<String, String> params = new HashMap<>();
            if (q >= 0) decode(target.substring(q + 1), params);
            decode(new String(body, StandardCharsets.UTF_8), params);
            requests.add(path);

            byte[] reply;
            String type = "text/plain";
            int status = 200;
            if (path.startsWith("/images/")) {
                File image = new File(new File(folder, "images"), path.substring(8));
                reply = image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0];
                status = image.isFile() ? 200 : 404;
                type = "image/png";
            } else {
                String text = answer(path.substring(path.lastIndexOf('/') + 1), params);
                status = text == null ? 404 : 200;
                reply = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
            }
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + status + " OK\r\nContent-Type: " + type + "\r\nContent-Length: " + reply.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(reply);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static byte[] readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) break;
            if (b != '\r') line.write(b);
        }
        return line.toByteArray();
    }

    private static void decode(String query, Map<String, String> params) throws IOException {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The reply to one request, or null for an unknown file. */
    public synchronized String answer(String file, Map<String, String> p) {
        switch (file) {
            case "customer.php":
                return customer(p);
            case "eshterak.php":
                return eshterak(p);
            case "booking.php":
                return booking(p);
            case "get_worker.php":
                return freeBarbers(p.get("date"), p.get("tim"));
            case "worker_page.php":
                return workerPage(p);
            case "workers.php":
                return talab(p);
            case "globalInfo.php":
                JsonObject info = new JsonObject();
                if (p.containsKey("getGlobalInfo")) {
                    info.addProperty("about_us", data.get("about").getAsString());
                    info.addProperty("privacy_policy", data.get("law").getAsString());
                }
                info.add("deliver_price", data.get("deliver_price"));
                return info.toString();
            default:
                return null;
        }
    }

    private String customer(Map<String, String> p) {
        JsonArray customers = data.getAsJsonArray("customers");
        if (p.containsKey("login")) {
            JsonObject c = find(customers, "tell", p.get("phone"));
            if (c == null || !c.get("password").getAsString().equals(p.get("password"))) return "1";
            if (c.has("blocked") && c.get("blocked").getAsBoolean()) return "2";
            c.addProperty("token", p.get("token"));
            return account(c);
        }
        if (p.containsKey("register")) {
            if (find(customers, "tell", p.get("phone")) != null) return "1";
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(customers));
            c.addProperty("fname", p.get("name"));
            c.addProperty("tell", p.get("phone"));
            c.addProperty("password", p.get("password"));
            c.addProperty("token", p.get("token"));
            c.addProperty("country", p.get("country"));
            c.addProperty("type", p.get("type"));
            c.addProperty("img", p.get("img"));
            c.addProperty("kind", "زبون");
            customers.add(c);
            return account(c);
        }
        String id = p.containsKey("update") ? p.get("update") : p.get("updatePassword");
        JsonObject c = find(customers, "id", id);
        if (c == null) return "-1";
        if (p.containsKey("update")) {
            c.addProperty("fname", p.get("name"));
            c.addProperty("tell", p.get("phone"));
        } else {
            c.addProperty("password", p.get("password"));
        }
        return account(c);
    }

    private static String account(JsonObject c) {
        return pick(c, "id", "fname", "tell", "img", "kind").toString();
    }

    private String eshterak(Map<String, String> p) {
        JsonArray all = data.getAsJsonArray("eshterak");
        if (p.containsKey("detail")) {
            JsonObject esh = find(all, "id", p.get("esh_id"));
            if (esh == null) return "-1";
            JsonObject reply = new JsonObject();
            reply.add("visits", visits(esh, null));
            JsonArray kedmas = new JsonArray();
            for (JsonElement e : esh.getAsJsonArray("kedmas")) {
                JsonObject k = find(data.getAsJsonArray("kedma"), "id", e.getAsJsonObject().get("kedma").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("name", k.get("kedma_n").getAsString());
                row.addProperty("num", e.getAsJsonObject().get("num").getAsString());
                row.addProperty("price", k.get("price").getAsString());
                kedmas.add(row);
            }
            reply.add("kedmas", kedmas);
            return reply.toString();
        }
        JsonArray esh = new JsonArray();
        for (JsonElement e : all) esh.add(pick(e.getAsJsonObject(), "id", "txt", "img", "price"));
        JsonObject reply = new JsonObject();
        reply.add("esh", esh);
        for (String key : new String[]{"phone", "law", "about"}) reply.add(key, data.get(key));
        return reply.toString();
    }

    /** The visits of a subscription, less those that the customer has booked (none left out for null). */
    private JsonArray visits(JsonObject esh, String customer) {
        JsonArray visits = new JsonArray();
        for (JsonElement e : esh.getAsJsonArray("visits")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            if (customer != null && bookingOf(customer, v.get("id").getAsString()) != null) continue;
            v.addProperty("eshterak_id", esh.get("id").getAsString());
            visits.add(v);
        }
        return visits;
    }

    private JsonObject bookingOf(String customer, String visit) {
        for (JsonElement e : data.getAsJsonArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id_customer").getAsString().equals(customer) && b.get("visit").getAsString().equals(visit)) return b;
        }
        return null;
    }

    private String booking(Map<String, String> p) {
        JsonArray bookings = data.getAsJsonArray("bookings");
        String customerId = p.get("id_customer");
        JsonObject customer = find(data.getAsJsonArray("customers"), "id", customerId);
        JsonObject esh = customer == null || !customer.has("esh") ? null
                : find(data.getAsJsonArray("eshterak"), "id", customer.get("esh").getAsString());
        if (p.containsKey("history")) return bookings("id_customer", customerId, null).toString();
        if (p.containsKey("my")) {
            if (esh == null) return "-1";
            JsonObject registered = new JsonObject();
            registered.add("price", esh.get("price"));
            registered.add("date_end", customer.get("date_end"));
            JsonObject reply = new JsonObject();
            reply.add("esh", registered);
            reply.add("remain", visits(esh, customerId));
            reply.add("pass", bookings("id_customer", customerId, null));
            return reply.toString();
        }
        if (!p.containsKey("add")) return null;
        if (esh == null) return "لا يوجد اشتراك لهذا الحساب";
        if (find(esh.getAsJsonArray("visits"), "id", p.get("visit")) == null) return "الزيارة ليست من اشتراكك";
        if (bookingOf(customerId, p.get("visit")) != null) return "هذه الزيارة محجوزة مسبقا";
        JsonObject barber = find(data.getAsJsonArray("customers"), "id", p.get("id_worker"));
        if (barber == null || !BARBER.equals(barber.get("kind").getAsString())) return "الحلاق غير موجود";
        if (busy(p.get("id_worker"), p.get("date"), p.get("time"))) return "الحلاق مشغول في هذا الموعد";
        JsonObject b = new JsonObject();
        b.addProperty("id", nextId(bookings));
        b.addProperty("id_customer", Integer.parseInt(customerId));
        b.addProperty("visit", Integer.parseInt(p.get("visit")));
        b.addProperty("id_worker", Integer.parseInt(p.get("id_worker")));
        b.addProperty("dat", p.get("date"));
        b.addProperty("timnum", p.get("time"));
        b.addProperty("hala", "محجوز");
        b.addProperty("kind", "");
        b.add("kedma_wont", new JsonArray());
        bookings.add(b);
        return "1";
    }

    private boolean busy(String barber, String date, String time) {
        for (JsonElement e : data.getAsJsonArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id_worker").getAsString().equals(barber) && b.get("dat").getAsString().equals(date)
                    && b.get("timnum").getAsString().equals(time)) return true;
        }
        return false;
    }

    private String freeBarbers(String date, String time) {
        JsonArray free = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (BARBER.equals(c.get("kind").getAsString()) && !busy(c.get("id").getAsString(), date, time)) {
                free.add(pick(c, "id", "fname"));
            }
        }
        return free.toString();
    }

    private String workerPage(Map<String, String> p) {
        int when = p.containsKey("balance") ? -1 : p.containsKey("now") ? 0 : 1;
        return bookings("id_worker", p.get("worker_id"), when).toString();
    }

    /**
     * Bookings whose field key is value, as the app reads them; when is -1 for those before today,
     * 0 for today's, 1 for today's on, null for all.
     */
    private JsonArray bookings(String key, String value, Integer when) {
        String today = day(0);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            int order = b.get("dat").getAsString().compareTo(today);
            if (!b.get(key).getAsString().equals(value) || when != null && (when < 0 ? order >= 0 : when == 0 ? order != 0 : order < 0)) {
                continue;
            }
            JsonObject customer = find(data.getAsJsonArray("customers"), "id", b.get("id_customer").getAsString());
            JsonObject barber = find(data.getAsJsonArray("customers"), "id", b.get("id_worker").getAsString());
            JsonObject esh = find(data.getAsJsonArray("eshterak"), "id", customer.get("esh").getAsString());
            JsonObject visit = find(esh.getAsJsonArray("visits"), "id", b.get("visit").getAsString());
            JsonObject row = pick(b, "id", "hala", "dat", "timnum");
            row.add("customer", customer.get("fname"));
            row.add("worker", barber.get("fname"));
            row.add("esh", esh.get("txt"));
            row.add("visit", visit.get("name"));
            row.addProperty("price", visit.get("price").getAsDouble());
            list.add(row);
        }
        return list;
    }

    /** The barber's current request (today's booking); nowUpdate adds wanted services and stores the note. */
    private String talab(Map<String, String> p) {
        JsonObject booking = null;
        if (p.containsKey("nowUpdate")) {
            booking = find(data.getAsJsonArray("bookings"), "id", p.get("talab_id"));
            if (booking == null || !booking.get("id_worker").getAsString().equals(p.get("id_worker"))) return "-1";
            booking.addProperty("kind", p.get("kind"));
            JsonArray wanted = booking.getAsJsonArray("kedma_wont");
            for (String id : p.get("kedma_wont").split("\\|")) {
                if (!id.equals("0") && !wanted.contains(new JsonPrimitive(Integer.parseInt(id)))) wanted.add(Integer.parseInt(id));
            }
        } else {
            for (JsonElement e : data.getAsJsonArray("bookings")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("id_worker").getAsString().equals(p.get("id_worker")) && b.get("dat").getAsString().equals(day(0))
                        && (booking == null || b.get("timnum").getAsString().compareTo(booking.get("timnum").getAsString()) < 0)) booking = b;
            }
            if (booking == null) return "-1";
        }
        JsonArray kedma = data.getAsJsonArray("kedma");
        JsonArray wanted = new JsonArray();
        for (JsonElement id : booking.getAsJsonArray("kedma_wont")) wanted.add(find(kedma, "id", id.getAsString()));
        JsonObject reply = new JsonObject();
        reply.add("talab_id", booking.get("id"));
        reply.add("name", find(data.getAsJsonArray("customers"), "id", booking.get("id_customer").getAsString()).get("fname"));
        reply.add("kind", booking.get("kind"));
        reply.add("kedma", kedma);
        reply.add("kedma_wont", wanted);
        return reply.toString();
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static int nextId(JsonArray array) {
        int max = 0;
        for (JsonElement e : array) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) if (from.has(key)) o.add(key, from.get(key));
        return o;
    }
}
