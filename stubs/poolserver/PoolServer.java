// Stand-in for the mining pool's public JSON API (the paths of INanopoolService), which cannot be
// reached here. It listens on 127.0.0.1 and computes every answer from a JSON data file:
// {"accounts": {coin: [{address, balance, payout, workers: [{id, hashrate, lastShare | lastShareAgo,
// rating}], payments: [{date | dateAgo, txHash, amount, confirmed}], history: [{date | ago, hashrate}],
// hashratechart: [{date | ago, hashrate, shares}]}]}, "prices": {coin: {price_btc, price_usd}}}.
// A key "ago" or "<name>Ago" holds seconds before now and is answered as "date" or "<name>" in unix seconds.
package poolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PoolServer {

    private static final String ACCOUNT_NOT_FOUND = "Account not found";
    private static final List<String> ACCOUNT_OPS = Arrays.asList("user", "balance", "payments", "hashrate",
            "history", "hashratechart", "workers", "accountexist", "balance_hashrate", "usersettings");

    private final Gson mGson = new Gson();
    private final JsonObject mData;
    private final HttpServer mServer;

    private PoolServer(JsonObject data, int port) throws IOException {
        // The data is read once, when the server starts, and nothing changes it, so balances,
        // workers and payments stay the same on every request, unlike a live pool's.
        mData = data;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public static PoolServer start(File dataFile, int port) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            return new PoolServer(new Gson().fromJson(reader, JsonObject.class), port);
        }
    }

    public String getUrl() {
        InetSocketAddress address = mServer.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: PoolServer <data.json> [port]");
            System.exit(2);
        }
        PoolServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.getUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, null);
                return;
            }
            String path = exchange.getRequestURI().getPath();
            String[] parts = path.replaceAll("^/+|/+$", "").split("/");
            JsonObject reply = parts.length == 2 || parts.length == 3 ? answer(parts) : null;
            send(exchange, reply == null ? 404 : 200, reply);
        } finally {
            exchange.close();
        }
    }

    /** The reply for /coin/op[/arg], or null for a path the pool does not have. */
    private JsonObject answer(String[] parts) {
        String coin = parts[0];
        String op = parts[1];
        if (parts.length == 2) {
            if (!op.equals("prices")) return null;
            JsonObject price = member(mData, "prices", coin);
            return price == null ? error("Unknown coin") : ok(price);
        }
        String arg = parts[2];
        if (op.equals("pool")) {
            if (!arg.equals("topminers")) return null;
            JsonArray accounts = coinAccounts(coin);
            if (accounts == null) return error("Unknown coin");
            return ok(topMiners(accounts));
        }
        if (!ACCOUNT_OPS.contains(op)) return null;
        JsonObject account = findAccount(coin, arg);
        if (account == null) return error(ACCOUNT_NOT_FOUND);
        // Dates given as seconds before now become timestamps anew on each request, so an item
        // keeps the same age however long the server runs, while a real pool's past payment or
        // share keeps its fixed date.
        long now = System.currentTimeMillis() / 1000L;
        JsonObject data = new JsonObject();
        switch (op) {
            case "user":
                data.addProperty("account", account.get("address").getAsString());
                data.add("balance", account.get("balance"));
                data.addProperty("hashrate", hashrate(account));
                data.add("workers", resolve(list(account, "workers"), now));
                return ok(data);
            case "balance":
                return ok(account.get("balance"));
            case "payments":
                return ok(resolve(list(account, "payments"), now));
            case "hashrate":
                return ok(new JsonPrimitive(hashrate(account)));
            case "history":
                return ok(resolve(list(account, "history"), now));
            case "hashratechart":
                return ok(resolve(list(account, "hashratechart"), now));
            case "workers":
                return ok(resolve(list(account, "workers"), now));
            case "accountexist":
                return ok(new JsonPrimitive("Account exists"));
            case "balance_hashrate":
                data.add("balance", account.get("balance"));
                data.addProperty("hashrate", hashrate(account));
                return ok(data);
            default: // usersettings
                data.add("payout", account.get("payout"));
                return ok(data);
        }
    }

    private JsonArray coinAccounts(String coin) {
        JsonObject accounts = mData.getAsJsonObject("accounts");
        JsonElement list = accounts == null ? null : accounts.get(coin);
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : null;
    }

    private JsonObject findAccount(String coin, String address) {
        JsonArray accounts = coinAccounts(coin);
        if (accounts == null) return null;
        for (JsonElement account : accounts) {
            if (address.equals(account.getAsJsonObject().get("address").getAsString())) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray topMiners(JsonArray accounts) {
        List<JsonObject> miners = new ArrayList<>();
        for (JsonElement account : accounts) {
            JsonObject miner = new JsonObject();
            miner.addProperty("address", account.getAsJsonObject().get("address").getAsString());
            miner.addProperty("hashrate", hashrate(account.getAsJsonObject()));
            miners.add(miner);
        }
        miners.sort((m1, m2) -> Double.compare(m2.get("hashrate").getAsDouble(), m1.get("hashrate").getAsDouble()));
        JsonArray result = new JsonArray();
        for (JsonObject miner : miners) result.add(miner);
        return result;
    }

    /** The account's hashrate: the sum of its workers' hashrates. */
    private static double hashrate(JsonObject account) {
        double sum = 0;
        for (JsonElement worker : list(account, "workers")) {
            JsonElement hashrate = worker.getAsJsonObject().get("hashrate");
            if (hashrate != null && !hashrate.isJsonNull()) sum += hashrate.getAsDouble();
        }
        return sum;
    }

    private static JsonArray list(JsonObject owner, String key) {
        JsonElement list = owner.get(key);
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject member(JsonObject owner, String key, String name) {
        JsonObject group = owner.getAsJsonObject(key);
        JsonElement member = group == null ? null : group.get(name);
        return member != null && member.isJsonObject() ? member.getAsJsonObject() : null;
    }

    /** Copies the items, turning "ago" into "date" and "<name>Ago" into "<name>" as unix seconds. */
    private static JsonArray resolve(JsonArray items, long now) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : item.getAsJsonObject().entrySet()) {
                String key = entry.getKey();
                if (key.equals("ago")) {
                    copy.addProperty("date", now - entry.getValue().getAsLong());
                } else if (key.endsWith("Ago")) {
                    copy.addProperty(key.substring(0, key.length() - 3), now - entry.getValue().getAsLong());
                } else {
                    copy.add(key, entry.getValue());
                }
            }
            result.add(copy);
        }
        return result;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("error", message);
        return reply;
    }

    private void send(HttpExchange exchange, int code, JsonObject reply) throws IOException {
        byte[] body = reply == null ? new byte[0] : mGson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
