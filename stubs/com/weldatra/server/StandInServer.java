/*
 * Stand-in for the SDK's server (a game's server is not rebuilt): answers login from its own
 * accounts. Bodies are JSON in Base64, as ParamEncoder and DataDecoder use.
 */
package com.weldatra.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final HttpServer server;

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sdk/login", this::login);
        server.start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void addAccount(String account, String password) {
        passwords.put(account, password);
    }

    public void stop() {
        server.stop(0);
    }

    private void login(HttpExchange ex) throws IOException {
        try {
            answer(ex, login(new String(Base64.getDecoder().decode(ex.getRequestBody().readAllBytes()), StandardCharsets.UTF_8)));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private JSONObject login(String request) throws org.json.JSONException {
        JSONObject in = new JSONObject(request);
        JSONObject out = new JSONObject();
        String account = in.optString("account");
        if (passwords.containsKey(account) && passwords.get(account).equals(in.optString("password"))) {
            out.put("status", "1").put("user_id", String.valueOf(account.hashCode() & 0xffff)).put("token", "t" + System.nanoTime());
        } else {
            out.put("status", "0").put("return_msg", "账号或密码错误");
        }
        return out;
    }

    private void answer(HttpExchange ex, JSONObject out) throws IOException {
        byte[] body = Base64.getEncoder().encode(out.toString().getBytes(StandardCharsets.UTF_8));
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
