// Stand-in for the app's own backend (UrlRes2.HOME_URL + the UrlRes2 paths), which cannot be had
// here. A small HTTP server on the JDK's com.sun.net.httpserver with Gson: every UrlRes2 path the
// app calls, each read as a JSON body (CommonData's envelope plus the call's keys) and answered as
// {code, data, error} from the in-memory State, seeded from stubs/server/seed.json. It also serves
// the files the object-storage stand-in (CosXmlService.storageRoot) holds, the seed's images under
// files/, and small silent media under media/. Runs and tests start it on 127.0.0.1 with a free port
// and set UrlRes2.HOME_URL to start()'s answer.
package com.myapp.happy.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myapp.happy.util.UrlRes2;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.cos.xml.CosXmlService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Api> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private State state;
    private String base;

    /** Binds 127.0.0.1 on a free port, loads the seed and serves; answers the base address. */
    public synchronized String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        state = State.load(base, serverDir());
        Api[] apis = {new UserApi(state), new ContentApi(state), new CommentApi(state), new MomentApi(state),
                new MessageApi(state), new WalletApi(state), new TaskApi(state), new ConfigApi(state),
                new PayApi(state)};
        for (Api api : apis) {
            for (String path : api.paths()) {
                routes.put(path, api);
            }
        }
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
        return base;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public String baseUrl() {
        return base;
    }

    /** What the server holds now; lock it (synchronized (state())) while reading during a run. */
    public State state() {
        return state;
    }

    /** The last SMS code made for phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Api api = routes.get(path);
        if (api == null) {
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
            } else {
                send(ex, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            JsonElement parsed = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
            Req req = new Req(path, parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
            Object data;
            synchronized (state) {
                check(req);
                data = api.handle(path, req);
            }
            answer.put("code", 0);
            answer.put("data", data);
            answer.put("error", "");
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("error", e.getMessage());
        } catch (RuntimeException e) {
            answer.put("code", 500);
            answer.put("error", String.valueOf(e));
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Login-type calls (device login, phone login, SMS) must carry a valid signature; every other
     * call but the update check must carry a token that a login issued (10003 otherwise).
     */
    private void check(Req req) throws ApiError {
        List<String> signed = Arrays.asList(UrlRes2.loginUrl, UrlRes2.loginUrl2, UrlRes2.SendSMS,
                UrlRes2.CheckUserPhoneCode, UrlRes2.GET_ADV_CONFIG);
        if (signed.contains(req.path)) {
            String raw = req.str("Token") + req.str("Timestamp") + req.str("Nonce") + req.str("Echostr") + UrlRes2.basekey;
            String expected = md5(Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8))).toUpperCase();
            if (!expected.equals(req.str("Signature"))) {
                throw new ApiError(10002, "签名错误");
            }
            req.user = state.userByToken(req.str("Token"));
        } else if (!req.path.equals(UrlRes2.UpdataApp)) {
            req.user = state.userByToken(req.str("Token"));
            if (req.user == null) {
                throw new ApiError(10003, "token失效");
            }
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * GET <key>: an object the storage stand-in holds, else a seed image under files/, a silent
     * clip under media/, or for "<video>_0.jpg" (the cover the app derives from a video) a
     * placeholder picture. The query string (image thumbnail options) is ignored.
     */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String key = path.startsWith("/") ? path.substring(1) : path;
        byte[] bytes = null;
        String type = "application/octet-stream";
        if (!key.isEmpty() && !key.contains("..")) {
            File stored = CosXmlService.objectFile(key);
            File seed = new File(state.dir, key);
            if (stored.isFile()) {
                bytes = Files.readAllBytes(stored.toPath());
            } else if (key.startsWith("files/") && seed.isFile()) {
                bytes = Files.readAllBytes(seed.toPath());
            } else if (key.startsWith("media/")) {
                bytes = silentWav();
                type = "audio/wav";
            } else if (key.endsWith("_0.jpg")) {
                bytes = Files.readAllBytes(new File(state.dir, "files/blue.png").toPath());
                key = "cover.png";
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (key.endsWith(".png")) {
            type = "image/png";
        } else if (key.endsWith(".jpg") || key.endsWith(".jpeg")) {
            type = "image/jpeg";
        } else if (key.endsWith(".mp4") && !type.startsWith("audio")) {
            type = "video/mp4";
        } else if (key.endsWith(".mp3") && !type.startsWith("audio")) {
            type = "audio/mpeg";
        }
        send(ex, 200, type, bytes);
    }

    /** One second of 8 kHz 8-bit mono silence as a WAV file. */
    static byte[] silentWav() {
        int samples = 8000;
        byte[] b = new byte[44 + samples];
        String[] tags = {"RIFF", "WAVE", "fmt ", "data"};
        int[] at = {0, 8, 12, 36};
        for (int t = 0; t < 4; t++) {
            for (int i = 0; i < 4; i++) {
                b[at[t] + i] = (byte) tags[t].charAt(i);
            }
        }
        int[][] ints = {{4, 36 + samples, 4}, {16, 16, 4}, {20, 1, 2}, {22, 1, 2}, {24, 8000, 4}, {28, 8000, 4},
                {32, 1, 2}, {34, 8, 2}, {40, samples, 4}};
        for (int[] v : ints) {
            for (int i = 0; i < v[2]; i++) {
                b[v[0] + i] = (byte) (v[1] >> (8 * i));
            }
        }
        Arrays.fill(b, 44, b.length, (byte) 128);
        return b;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * stubs/server under the working directory (Maven runs tests from the project root), else found
     * by walking up from where this class was loaded.
     */
    static File serverDir() throws IOException {
        File dir = new File("stubs/server");
        if (new File(dir, "seed.json").isFile()) {
            return dir;
        }
        try {
            File f = new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; f != null; f = f.getParentFile()) {
                File d = new File(f, "stubs/server");
                if (new File(d, "seed.json").isFile()) {
                    return d;
                }
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        throw new IOException("stubs/server/seed.json not found");
    }
}
