/*
 * Stand-in for the SDK's server (a game's server is not rebuilt), on this machine. It holds
 * accounts, passwords and platform-coin balances, answers every /sdk/ endpoint of ApiUrls from
 * them, creates orders for the outside pay channels and never confirms one, and takes tracking
 * events at /track. SDK bodies are JSON in Base64, as ParamEncoder and DataDecoder use.
 * Start: java com.weldatra.server.StandInServer [port] (default 8090).
 */
package com.weldatra.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, float[]> balances = new HashMap<String, float[]>();
    private final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
    private final List<JSONObject> records = new ArrayList<JSONObject>();
    private final HttpServer server;
    private String notice;
    private int discountType, discount = 10;
    private List<String> payTypes = Arrays.asList("zfb", "wx", "jby", "jft", "xzzf"); // the SDK has no HFB pay path

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        s.addAccount("test", "123456");
        s.addCoins("test", 100, 0);
        System.out.println("Stand-in SDK server at " + s.base() + ", account test / 123456 with 100 coins");
    }

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sdk/", this::sdk);
        server.createContext("/track", this::track);
        server.start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void addAccount(String account, String password) {
        passwords.put(account, password);
        balances.put(account, new float[2]);
    }

    /** Tops up the platform coins (type 1) and bound coins (type 2) of an account. */
    public synchronized void addCoins(String account, float coins, float bound) {
        balances.get(account)[0] += coins;
        balances.get(account)[1] += bound;
    }

    public synchronized float[] coins(String account) {
        return balances.get(account).clone();
    }

    public synchronized void setNotice(String notice) {
        this.notice = notice;
    }

    public synchronized void setDiscount(int type, int discount) {
        this.discountType = type;
        this.discount = discount;
    }

    /** The pay channels the server offers. */
    public synchronized void setPayTypes(String... types) {
        this.payTypes = Arrays.asList(types);
    }

    /** Every request received, with its path under "path". */
    public synchronized List<JSONObject> records() {
        return new ArrayList<JSONObject>(records);
    }

    public synchronized List<JSONObject> orders() {
        return new ArrayList<JSONObject>(orders.values());
    }

    public void stop() {
        server.stop(0);
    }

    private void sdk(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        JSONObject out = new JSONObject();
        try {
            try {
                JSONObject in = new JSONObject(new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8));
                synchronized (this) {
                    records.add(in.put("path", ex.getRequestURI().getPath()));
                    answer(ex.getRequestURI().getPath().substring(5), in, out);
                }
            } catch (IllegalArgumentException | JSONException e) {
                out = new JSONObject().put("status", "0").put("return_msg", "请求格式错误");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(ex, Base64.getEncoder().encode(out.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private void answer(String path, JSONObject in, JSONObject out) throws JSONException {
        String account = in.optString("account");
        if (account.isEmpty()) {
            account = accountOf(in.optString("user_id"));
        }
        if ((in.has("account") || in.has("user_id")) && !passwords.containsKey(account)) {
            out.put("status", "0").put("return_msg", "用户不存在");
            return;
        }
        out.put("status", "1");
        switch (path) {
            case "login":
                if (in.optString("password").equals(passwords.get(account))) {
                    out.put("user_id", userId(account)).put("token", "t" + System.nanoTime()).put("is_uc", "0");
                } else {
                    out.put("status", "0").put("return_msg", "账号或密码错误");
                }
                break;
            case "password":
                if (in.optString("old_password").equals(passwords.get(account)) && !in.optString("password").isEmpty()) {
                    passwords.put(account, in.optString("password"));
                } else {
                    out.put("status", "0").put("return_msg", "原密码错误");
                }
                break;
            case "notice":
                if (notice == null) {
                    out.put("status", "0").put("return_msg", "暂无公告");
                } else {
                    out.put("list", new JSONObject().put("desc", notice));
                }
                break;
            case "certificate":
                if (in.optString("real_name").isEmpty() || !in.optString("idcard").matches("\\d{17}[\\dXx]")) {
                    out.put("status", "0").put("return_msg", "身份证号格式错误");
                } else {
                    out.put("idcard", in.optString("idcard"));
                }
                break;
            case "discount":
                out.put("discount_type", discountType).put("discount", discount);
                break;
            case "pay_type":
                JSONObject types = new JSONObject();
                for (String type : new String[] {"zfb", "wx", "jby", "hfb", "jft", "xzzf"}) {
                    types.put(type, payTypes.contains(type) ? 1 : 0);
                }
                out.put("types", types);
                break;
            case "ptb_balance":
                out.put("balance", balances.get(account)[0]).put("bind_balance", balances.get(account)[1]);
                break;
            case "ptb_pay":
                float[] coins = balances.get(account);
                int type = "2".equals(in.optString("code")) ? 1 : 0;
                float price = Float.parseFloat(in.optString("price", "0")) * (discountType == 0 ? 10 : discount) / 10f;
                if (price <= 0 || coins[type] < price) {
                    out.put("status", "0").put("return_msg", "余额不足");
                } else {
                    coins[type] -= price;
                    order(in, out).put("paid", true);
                }
                break;
            case "jft_order":
            case "wft_order":
                out.put("url", base() + "/pay/" + order(in, out).getString("out_trade_no"));
                break;
            case "jby_order":
                order(in, out);
                out.put("appid", in.optString("game_appid"));
                break;
            case "xzzf_order":
                JSONObject o = order(in, out);
                out.put("appid", in.optString("game_appid")).put("goods_name", in.optString("title"))
                        .put("goods_price", o.getString("price")).put("body", in.optString("body"))
                        .put("order_time", o.getString("time")).put("notifyurl", base() + "/notify").put("key", "");
                break;
            case "jft_result":
                JSONObject order = orders.get(in.optString("out_trade_no"));
                out.put("status", order != null && order.optBoolean("paid") ? "1" : "0")
                        .put("return_msg", order == null ? "订单不存在" : order.optBoolean("paid") ? "支付成功" : "未支付");
                break;
            default: // imei, role: recorded
                break;
        }
    }

    private JSONObject order(JSONObject in, JSONObject out) throws JSONException {
        String price = in.optString("price");
        if (!price.matches("\\d+(\\.\\d+)?")) {
            throw new IllegalArgumentException("price");
        }
        String no = "SO" + System.nanoTime();
        JSONObject order = new JSONObject().put("out_trade_no", no).put("account", in.optString("account"))
                .put("price", price).put("title", in.optString("title")).put("paid", false)
                .put("time", String.valueOf(System.currentTimeMillis() / 1000));
        orders.put(no, order);
        out.put("out_trade_no", no);
        return order;
    }

    private String accountOf(String userId) {
        for (String account : passwords.keySet()) {
            if (userId(account).equals(userId)) {
                return account;
            }
        }
        return "";
    }

    private static String userId(String account) {
        return String.valueOf(account.hashCode() & 0x7fffffff);
    }

    private void track(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String out = "{\"status\":0,\"ts\":" + System.currentTimeMillis() + "}";
        try {
            synchronized (this) {
                records.add(new JSONObject(body).put("path", "/track"));
            }
        } catch (JSONException e) {
            out = "{\"status\":2,\"message\":\"bad event\"}";
        }
        send(ex, out.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
