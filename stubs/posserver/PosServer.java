/*
 * Stand-in for the restaurant's POS web service, written from the waiter app's calls
 * (FisPosApi). It serves the app's endpoints under /fispos_ws/rest/mw/ from its own data
 * (seed.json beside this file) and keeps open orders, receipts and printouts in memory.
 * Start: PosServer [port] on 127.0.0.1; tests call start(0) for a free port.
 */
package posserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PosServer {

    public static final String PATH = "/fispos_ws/rest/mw/";

    private final HttpServer server;
    private final Map<String, Map<Long, JsonObject>> data = new HashMap<>();
    private final Map<String, JsonObject> openOrders = new LinkedHashMap<>();
    private final long startTime = System.currentTimeMillis();
    private long nextOrderId = 1;
    private long nextLineId = 100000;
    private int nextFiscalNumber = 1;

    /** What went to the kitchen printers: one entry per printed line or message. */
    public final List<String> kitchenPrintouts = new ArrayList<>();
    /** Texts of the "wiadomosc" messages, as the app composed them. */
    public final List<String> messages = new ArrayList<>();
    /** Finished receipts: fiscal ones carry a fiscal number. */
    public final List<JsonObject> receipts = new ArrayList<>();
    /** Orders closed by a cancellation. */
    public final List<JsonObject> cancelledOrders = new ArrayList<>();
    /** Routes, such as "GET komentarze", that answer 404 as a server missing them would. */
    public final Set<String> failing = new HashSet<>();

    public static void main(String[] args) throws IOException {
        PosServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8066);
        System.out.println("POS stand-in at http://127.0.0.1:" + server.getPort() + PATH);
    }

    public static PosServer start(int port) throws IOException {
        return new PosServer(port);
    }

    private PosServer(int port) throws IOException {
        try (InputStream in = PosServer.class.getResourceAsStream("seed.json")) {
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String kind : seed.keySet()) {
                if (!seed.get(kind).isJsonArray()) continue;
                Map<Long, JsonObject> rows = new LinkedHashMap<>();
                for (JsonElement e : seed.getAsJsonArray(kind)) {
                    JsonObject row = e.getAsJsonObject();
                    rows.put(row.has("id") ? row.get("id").getAsLong() : rows.size() + 1L, row);
                }
                data.put(kind, rows);
            }
        }
        for (JsonObject seeded : data.remove("orders").values()) {
            JsonObject order = seeded.deepCopy();
            order.add("table", table(seeded.get("table").getAsLong()));
            order.add("user", data.get("users").get(seeded.get("user").getAsLong()).deepCopy());
            for (JsonElement e : order.getAsJsonArray("products")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = product(line.get("product").getAsLong());
                double net = product.get("priceNetto").getAsDouble();
                double vat = product.get("vat").getAsDouble();
                line.add("product", product);
                line.addProperty("name", product.get("name").getAsString());
                line.addProperty("type", product.get("type").getAsString());
                line.addProperty("priceNetto", net);
                line.addProperty("vatValue", vat);
                line.addProperty("price", net + net * vat / 100);
                line.addProperty("printedOnKitchen", true);
            }
            openOrder(order, true);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JsonObject openOrder(String name) {
        return openOrders.get(name);
    }

    public synchronized List<JsonObject> openOrders() {
        return new ArrayList<>(openOrders.values());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        String route = exchange.getRequestMethod() + " " + path;
        String body = read(exchange.getRequestBody());
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        Object answer;
        switch (route) {
            case "GET info": answer = new JsonObject(); break;
            case "POST users/login": answer = logIn(json(body).getAsJsonObject()); break;
            case "GET users": answer = all("users"); break;
            case "POST uprawnienia": answer = permissions(json(body).getAsJsonArray()); break;
            case "POST grupy_tow": answer = all("groups"); break;
            case "POST towary": answer = products(Long.parseLong(body.trim())); break;
            case "GET dodatki": answer = all("addons"); break;
            case "GET skladniki": answer = all("ingredients"); break;
            case "GET skladniki/grupy": answer = all("ingredientGroups"); break;
            case "GET stoliki": answer = all("tables"); break;
            case "GET komentarze": answer = comments(); break;
            case "GET rachunki/naglowki": answer = headers(); break;
            case "GET rachunki/szczegoly": answer = openOrders.get(query.get("numer")); break;
            case "POST rachunki": answer = save(json(body).getAsJsonObject()); break;
            case "DELETE rachunki": answer = openOrders.remove(query.get("numer")) != null; break;
            case "POST rachunki/lock": answer = lock(form(body)); break;
            case "POST rachunki/anuluj": answer = cancel(json(body).getAsJsonObject()); break;
            case "POST rachunki/drukuj": answer = print(json(body).getAsJsonObject()); break;
            case "POST rachunki/paragon": answer = saveReceipt(json(body).getAsJsonObject()); break;
            case "POST rachunki/podziel": answer = split(json(body).getAsJsonObject()); break;
            case "POST rachunki/wiadomosc": answer = message(form(body).get("tekst")); break;
            default: answer = null;
        }
        if (failing.contains(route)) answer = null;
        byte[] out = answer == null ? new byte[0] : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject logIn(JsonObject sent) {
        String login = sent.has("login") ? sent.get("login").getAsString() : "";
        for (JsonObject user : data.get("users").values()) {
            if (user.get("password").getAsString().equals(text(sent, "password"))
                    && (login.isEmpty() || user.get("login").getAsString().equals(login))) {
                return user;
            }
        }
        JsonObject refused = new JsonObject();
        refused.addProperty("password", "error");
        return refused;
    }

    private JsonArray permissions(JsonArray permissionIds) {
        JsonArray result = new JsonArray();
        for (JsonObject p : data.get("permissions").values()) {
            if (permissionIds.contains(p.get("pId"))) result.add(p);
        }
        return result;
    }

    private JsonArray products(long since) {
        JsonArray result = new JsonArray();
        for (long id : data.get("products").keySet()) {
            if (startTime > since) result.add(product(id));
        }
        return result;
    }

    private JsonObject comments() {
        JsonObject result = new JsonObject();
        result.add("commentsTypeList", all("commentTypes"));
        result.add("commentsList", all("comments"));
        result.add("commentsProductList", all("commentProducts"));
        return result;
    }

    /** Every row of a kind, with the rows it refers to nested in full. */
    private JsonArray all(String kind) {
        JsonArray result = new JsonArray();
        for (JsonObject row : data.get(kind).values()) {
            JsonObject copy = row.deepCopy();
            for (String key : new String[]{"room", "parent", "group", "product", "addon", "ingredient"}) {
                if (copy.has(key) && copy.get(key).isJsonPrimitive()) {
                    long id = copy.get(key).getAsLong();
                    copy.add(key, key.equals("room") ? data.get("rooms").get(id)
                            : key.equals("parent") || key.equals("group") ? group(id) : product(id));
                }
            }
            result.add(copy);
        }
        return result;
    }

    private JsonObject group(long id) {
        JsonObject group = data.get("groups").get(id).deepCopy();
        if (group.has("parent")) group.add("parent", group(group.get("parent").getAsLong()));
        return group;
    }

    private JsonObject product(long id) {
        JsonObject product = data.get("products").get(id).deepCopy();
        product.add("group", group(product.get("group").getAsLong()));
        return product;
    }

    private JsonObject table(long id) {
        JsonObject table = data.get("tables").get(id).deepCopy();
        table.add("room", data.get("rooms").get(table.get("room").getAsLong()));
        return table;
    }

    private JsonArray headers() {
        JsonArray result = new JsonArray();
        for (JsonObject order : openOrders.values()) {
            JsonObject header = order.deepCopy();
            header.remove("products");
            result.add(header);
        }
        return result;
    }

    /**
     * Stores a posted order: the open order of that number is updated, or a new one is opened
     * on the table. Lines not yet printed go to the kitchen, cancelled (storno) lines leave the
     * order, and the lock is released.
     */
    private boolean save(JsonObject order) {
        String name = text(order, "name");
        JsonObject table = order.has("table") ? order.getAsJsonObject("table") : null;
        JsonObject user = knownUser(order);
        if (name == null || name.isEmpty() || table == null || !order.has("products")
                || !data.get("tables").containsKey(table.get("id").getAsLong()) || user == null) {
            return false;
        }
        JsonObject stored = openOrders.get(name);
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("initialTime", System.currentTimeMillis());
            stored.addProperty("startTime", System.currentTimeMillis());
            stored.addProperty("name", freeNumber(table.get("id").getAsLong(), name));
            openOrder(stored, false);
        }
        stored.add("table", table(table.get("id").getAsLong()));
        stored.add("user", user);
        for (String key : new String[]{"comment", "peopleNumber", "marcheQuantity", "nrKartyLojalnosciowej"}) {
            if (order.has(key)) stored.add(key, order.get(key));
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("products")) {
            JsonObject line = e.getAsJsonObject();
            if (bool(line, "storno")) {
                if (bool(line, "printedOnKitchen")) kitchenPrintouts.add("STORNO " + text(line, "name"));
            } else {
                lines.add(line);
            }
        }
        stored.add("products", lines);
        printAndNumber(stored);
        stored.addProperty("locked", false);
        return true;
    }

    private void openOrder(JsonObject order, boolean printed) {
        order.addProperty("id", nextOrderId++);
        order.addProperty("locked", false);
        order.addProperty("ready", false);
        if (printed) printAndNumber(order);
        openOrders.put(order.get("name").getAsString(), order);
    }

    /** The posted number when it is "<table>.<n>" and free, otherwise the first free one. */
    private String freeNumber(long tableId, String posted) {
        String tableName = data.get("tables").get(tableId).get("name").getAsString();
        if (posted.matches("\\Q" + tableName + "\\E\\.\\d+") && !openOrders.containsKey(posted)) return posted;
        for (int n = 1; ; n++) {
            if (!openOrders.containsKey(tableName + "." + n)) return tableName + "." + n;
        }
    }

    private JsonObject knownUser(JsonObject order) {
        JsonObject user = order.has("user") ? order.getAsJsonObject("user") : null;
        return user == null || !user.has("id") ? null : data.get("users").get(user.get("id").getAsLong());
    }

    /**
     * Prints the lines not yet printed, gives every line and child a server id and sets the
     * order's total.
     */
    private void printAndNumber(JsonObject order) {
        for (JsonElement e : order.getAsJsonArray("products")) {
            JsonObject line = e.getAsJsonObject();
            if (!bool(line, "printedOnKitchen") && !bool(line, "line")) {
                kitchenPrintouts.add(line.get("amount").getAsDouble() + " x " + text(line, "name"));
                line.addProperty("printedOnKitchen", true);
                line.addProperty("printTime", System.currentTimeMillis());
            }
            line.addProperty("id", nextLineId++);
            if (line.has("childs")) {
                for (JsonElement c : line.getAsJsonArray("childs")) c.getAsJsonObject().addProperty("id", nextLineId++);
            }
        }
        order.addProperty("price", total(order));
    }

    /** Lines times amounts, with each line's non-addon children per unit; separators count 0. */
    private static double total(JsonObject order) {
        double sum = 0;
        for (JsonElement e : order.getAsJsonArray("products")) {
            JsonObject line = e.getAsJsonObject();
            if (bool(line, "line") || bool(line, "storno") || !line.has("price")) continue;
            double unit = line.get("price").getAsDouble();
            if (line.has("childs")) {
                for (JsonElement c : line.getAsJsonArray("childs")) {
                    JsonObject child = c.getAsJsonObject();
                    if (!"DODATEK".equals(text(child, "type")) && child.has("price")) {
                        unit += child.get("price").getAsDouble() * child.get("amount").getAsDouble();
                    }
                }
            }
            sum += unit * line.get("amount").getAsDouble();
        }
        return Math.round(sum * 100) / 100.0;
    }

    private boolean lock(Map<String, String> form) {
        JsonObject order = openOrders.get(form.get("numer"));
        boolean lock = Boolean.parseBoolean(form.get("lock"));
        if (order == null || (lock && bool(order, "locked"))) return false;
        order.addProperty("locked", lock);
        return true;
    }

    private boolean cancel(JsonObject order) {
        JsonObject open = openOrders.remove(text(order, "name"));
        if (open != null) cancelledOrders.add(open);
        return true;
    }

    /**
     * A fiscal receipt for the posted lines; refused with a message other than "ok" when there
     * is nothing to pay or the payment method is unknown.
     */
    private JsonObject print(JsonObject order) {
        JsonObject response = new JsonObject();
        int payment = order.has("paymentMethod") ? order.get("paymentMethod").getAsInt() : 0;
        if (!order.has("products") || total(order) <= 0 || (payment != 0 && payment != 1)) {
            response.addProperty("fiscalNumber", "brak pozycji do zapłaty");
            response.addProperty("message", "error: nothing to pay");
            return response;
        }
        response.addProperty("fiscalNumber", String.valueOf(nextFiscalNumber++));
        response.addProperty("message", "ok");
        closeWithReceipt(order, response.get("fiscalNumber").getAsString());
        return response;
    }

    private boolean saveReceipt(JsonObject order) {
        if (!order.has("products") || order.getAsJsonArray("products").size() == 0) return false;
        closeWithReceipt(order, null);
        return true;
    }

    private void closeWithReceipt(JsonObject order, String fiscalNumber) {
        printAndNumber(order);
        JsonObject receipt = order.deepCopy();
        if (fiscalNumber != null) receipt.addProperty("fiscalNumber", fiscalNumber);
        receipts.add(receipt);
        if (order.has("name")) openOrders.remove(order.get("name").getAsString());
    }

    /** The old order keeps its posted lines; the new one opens on the same table. */
    private boolean split(JsonObject request) {
        JsonObject oldOrder = request.getAsJsonObject("oldOrder");
        JsonObject newOrder = request.getAsJsonObject("newOrder");
        JsonObject stored = openOrders.get(text(oldOrder, "name"));
        if (stored == null) return false;
        stored.add("products", oldOrder.getAsJsonArray("products"));
        printAndNumber(stored);
        JsonObject opened = new JsonObject();
        long tableId = stored.getAsJsonObject("table").get("id").getAsLong();
        opened.addProperty("name", freeNumber(tableId, ""));
        opened.addProperty("initialTime", System.currentTimeMillis());
        opened.addProperty("startTime", System.currentTimeMillis());
        opened.add("table", table(tableId));
        JsonObject user = knownUser(newOrder);
        opened.add("user", user != null ? user : stored.get("user"));
        opened.add("products", newOrder.getAsJsonArray("products"));
        openOrder(opened, true);
        return true;
    }

    private boolean message(String text) {
        messages.add(text);
        kitchenPrintouts.add(text);
        return true;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonElement json(String body) {
        return new JsonParser().parse(body);
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
