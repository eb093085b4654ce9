/*
 * Stand-in for the sign-in service and the app's auth REST server (Settings.AUTH_URL), for running the
 * app and its tests on this machine. Sign-in services are not rebuilt: this is a plain account store.
 *
 * It listens on 127.0.0.1 only and answers JSON over HTTP POST:
 *  - accounts (kept in memory): "v1/accounts:signUp" (email + password, or none for an anonymous
 *    account), "v1/accounts:signInWithPassword" (a wrong password or an unknown email is refused with
 *    400 and error.message INVALID_PASSWORD / EMAIL_NOT_FOUND), "v1/accounts:lookup", "v1/accounts:update"
 *    (email, password, or both to turn an anonymous account into an email account), "v1/accounts:delete",
 *    "v1/accounts:sendOobCode" (password reset / verify email: the mail is only recorded). Each success
 *    gives a fresh ID token ("idToken"), which is what the app then sends in authReq and in "token".
 *  - GET "h2.0/check-email/{email}": {"userExists": bool}.
 *  - two-factor, body {"token": idToken, "data": {...}}: "api/v1/totp/setup" issues a new secret
 *    (totpPretty, totpURI, totpQR, setupToken); "api/v1/totp/confirm" (setupToken, totpCode) turns it on
 *    when the code is the RFC 6238 code of that secret (30 s steps, 6 digits, one step either side);
 *    "api/v1/totp/authenticate" (deviceID, totpCode) and "api/v1/totp/deauthenticate" (totpToken) give and
 *    take back a totpToken; "api/v1/totp/disable" (totpCode) turns it off. Answers are
 *    {"data": ..., "code": ..., "message": ...}; a wrong code answers code INVALID_TOTP_CODE and no data.
 *  - "api/v1/user/delete" {"token": idToken}: deletes the account.
 * StubServer asks it (isTotpEnabledFor, isTotpToken) whether an authReq needs the device's TOTP token.
 *
 * Run: java -cp <classpath> com.zalveria.stub.StubAuthServer <port>
 * In tests: new StubAuthServer().start(0), then getPort(), and stop().
 */
package com.zalveria.stub;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StubAuthServer {
    public static final String INVALID_PASSWORD = "INVALID_PASSWORD", EMAIL_NOT_FOUND = "EMAIL_NOT_FOUND",
        EMAIL_EXISTS = "EMAIL_EXISTS", WEAK_PASSWORD = "WEAK_PASSWORD", INVALID_ID_TOKEN = "INVALID_ID_TOKEN",
        INVALID_TOTP_CODE = "ERROR_INVALID_CODE", TOTP_MISSING = "ERROR_MISSING_CODE", TOTP_DISABLED = "ERROR_2FA_DISABLED";
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    static final class Account {
        final String uid = UUID.randomUUID().toString().replace("-", "");
        String email, password;
        boolean emailVerified;
        String totpSecret, pendingSecret, pendingSetupToken;
        final Map<String, String> totpTokens = new HashMap<>();
    }

    private final Map<String, Account> byUid = new LinkedHashMap<>();
    private final Map<String, String> uidByToken = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Mails the service would have sent: "kind:email". */
    public final List<String> sentMail = new java.util.ArrayList<>();
    private HttpServer server;

    public static void main(String[] args) throws Exception {
        StubAuthServer s = new StubAuthServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StubAuthServer on http://127.0.0.1:" + s.getPort() + "/");
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The RFC 6238 code of a base32 secret at the given time (what an authenticator app shows). */
    public static int totpCode(String base32Secret, long timeMillis) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(base32Decode(base32Secret), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 30_000L).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return bin % 1_000_000;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            @SuppressWarnings("unchecked")
            Map<String, Object> req = body.isBlank() ? new HashMap<>() : (Map<String, Object>) JSON.fromJson(body);
            synchronized (this) {
                answer = route(path, req);
            }
        } catch (Refused r) {
            status = 400;
            answer = Map.of("error", Map.of("code", 400, "message", r.getMessage()));
        } catch (Exception e) {
            status = 400;
            answer = Map.of("error", Map.of("code", 400, "message", String.valueOf(e.getMessage())));
        }
        byte[] out = JSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static final class Refused extends RuntimeException {
        Refused(String code) {
            super(code);
        }
    }

    @SuppressWarnings("unchecked")
    private Object route(String path, Map<String, Object> req) {
        if (path.startsWith("h2.0/check-email/")) {
            String email = URLDecoder.decode(path.substring("h2.0/check-email/".length()), StandardCharsets.UTF_8);
            return Map.of("userExists", findByEmail(email) != null);
        }
        switch (path) {
            case "v1/accounts:signUp": {
                String email = (String) req.get("email");
                String password = (String) req.get("password");
                Account a = new Account();
                if (email != null) {
                    checkNew(email, password);
                    a.email = email;
                    a.password = password;
                }
                byUid.put(a.uid, a);
                return session(a);
            }
            case "v1/accounts:signInWithPassword": {
                Account a = findByEmail((String) req.get("email"));
                if (a == null) throw new Refused(EMAIL_NOT_FOUND);
                if (!a.password.equals(req.get("password"))) throw new Refused(INVALID_PASSWORD);
                return session(a);
            }
            case "v1/accounts:lookup":
                return Map.of("users", List.of(user(account((String) req.get("idToken")))));
            case "v1/accounts:update": {
                Account a = account((String) req.get("idToken"));
                String email = (String) req.get("email");
                String password = (String) req.get("password");
                if (email != null && !email.equalsIgnoreCase(String.valueOf(a.email))) {
                    checkNew(email, password != null ? password : a.password);
                    a.email = email;
                    a.emailVerified = false;
                }
                if (password != null) {
                    if (password.length() < 6) throw new Refused(WEAK_PASSWORD);
                    a.password = password;
                }
                return session(a);
            }
            case "v1/accounts:delete":
            case "api/v1/user/delete": {
                Account a = account((String) (req.containsKey("idToken") ? req.get("idToken") : req.get("token")));
                byUid.remove(a.uid);
                uidByToken.values().removeIf(a.uid::equals);
                return Map.of("code", "OK", "message", "deleted");
            }
            case "v1/accounts:sendOobCode": {
                String type = String.valueOf(req.get("requestType"));
                String email = (String) req.get("email");
                if ("VERIFY_EMAIL".equals(type)) {
                    Account a = account((String) req.get("idToken"));
                    email = a.email;
                    a.emailVerified = true;
                } else if (findByEmail(email) == null) {
                    throw new Refused(EMAIL_NOT_FOUND);
                }
                sentMail.add(type + ":" + email);
                return Map.of("email", email);
            }
            default:
                if (path.startsWith("api/v1/totp/")) {
                    Account a = account((String) req.get("token"));
                    Map<String, Object> data = req.get("data") instanceof Map ? (Map<String, Object>) req.get("data") : Map.of();
                    return totp(path.substring("api/v1/totp/".length()), a, data);
                }
                throw new Refused("NOT_FOUND: " + path);
        }
    }

    private Object totp(String op, Account a, Map<String, Object> data) {
        switch (op) {
            case "setup": {
                byte[] key = new byte[20];
                random.nextBytes(key);
                a.pendingSecret = base32Encode(key);
                a.pendingSetupToken = UUID.randomUUID().toString();
                String uri = "otpauth://totp/" + (a.email != null ? a.email : a.uid) + "?secret=" + a.pendingSecret + "&digits=6&period=30";
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("totpURI", uri);
                d.put("totpPretty", a.pendingSecret);
                d.put("totpQR", Base64.getEncoder().encodeToString(uri.getBytes(StandardCharsets.UTF_8)));
                d.put("setupToken", a.pendingSetupToken);
                return reply(d, "OK", "setup");
            }
            case "confirm": {
                if (a.pendingSecret == null || !String.valueOf(a.pendingSetupToken).equals(data.get("setupToken"))) {
                    return reply(null, TOTP_MISSING, "no setup in progress");
                }
                if (!matches(a.pendingSecret, data.get("totpCode"))) return reply(null, INVALID_TOTP_CODE, "wrong code");
                a.totpSecret = a.pendingSecret;
                a.pendingSecret = null;
                a.pendingSetupToken = null;
                return reply(Map.of("totpToken", newTotpToken(a, "setup")), "OK", "confirmed");
            }
            case "authenticate": {
                if (a.totpSecret == null) return reply(null, TOTP_DISABLED, "two-factor is off");
                if (!matches(a.totpSecret, data.get("totpCode"))) return reply(null, INVALID_TOTP_CODE, "wrong code");
                return reply(Map.of("totpToken", newTotpToken(a, String.valueOf(data.get("deviceID")))), "OK", "authenticated");
            }
            case "deauthenticate":
                a.totpTokens.remove(String.valueOf(data.get("totpToken")));
                return Map.of("code", "OK", "message", "deauthenticated");
            case "disable":
                if (a.totpSecret == null) return Map.of("code", TOTP_DISABLED, "message", "two-factor is off");
                if (!matches(a.totpSecret, data.get("totpCode"))) return Map.of("code", INVALID_TOTP_CODE, "message", "wrong code");
                a.totpSecret = null;
                a.totpTokens.clear();
                return Map.of("code", "OK", "message", "disabled");
            default:
                throw new Refused("NOT_FOUND: totp/" + op);
        }
    }

    /** Whether two-factor is on for the account of this ID token (for a test's checks of the server's side). */
    public synchronized boolean isTotpEnabled(String idToken) {
        return account(idToken).totpSecret != null;
    }

    /** Whether two-factor is on for the account of this ID token; false for a token this server did not give. */
    public synchronized boolean isTotpEnabledFor(String idToken) {
        Account a = idToken == null ? null : byUid.get(uidByToken.get(idToken));
        return a != null && a.totpSecret != null;
    }

    /** Whether totpToken is one that authenticate or confirm gave the account of this ID token. */
    public synchronized boolean isTotpToken(String idToken, String totpToken) {
        Account a = idToken == null ? null : byUid.get(uidByToken.get(idToken));
        return a != null && totpToken != null && a.totpTokens.containsKey(totpToken);
    }

    private boolean matches(String secret, Object code) {
        if (!(code instanceof Number)) return false;
        int c = ((Number) code).intValue();
        long now = System.currentTimeMillis();
        for (int step = -1; step <= 1; step++) {
            if (totpCode(secret, now + step * 30_000L) == c) return true;
        }
        return false;
    }

    private String newTotpToken(Account a, String device) {
        String t = UUID.randomUUID().toString();
        a.totpTokens.put(t, device);
        return t;
    }

    private static Map<String, Object> reply(Object data, String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    private void checkNew(String email, String password) {
        if (findByEmail(email) != null) throw new Refused(EMAIL_EXISTS);
        if (password == null || password.length() < 6) throw new Refused(WEAK_PASSWORD);
    }

    private Account findByEmail(String email) {
        if (email == null) return null;
        for (Account a : byUid.values()) {
            if (email.equalsIgnoreCase(a.email)) return a;
        }
        return null;
    }

    private Account account(String idToken) {
        Account a = idToken == null ? null : byUid.get(uidByToken.get(idToken));
        if (a == null) throw new Refused(INVALID_ID_TOKEN);
        return a;
    }

    private Map<String, Object> session(Account a) {
        // An unsigned JWT-shaped token: header.payload.random, the payload names the user.
        String payload = "{\"user_id\":\"" + a.uid + "\",\"email\":" + (a.email == null ? "null" : "\"" + a.email + "\"") + "}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        String token = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
            + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + b64.encodeToString(nonce);
        uidByToken.put(token, a.uid);
        Map<String, Object> m = user(a);
        m.put("idToken", token);
        m.put("refreshToken", b64.encodeToString(nonce));
        m.put("expiresIn", "3600");
        return m;
    }

    private static Map<String, Object> user(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("localId", a.uid);
        m.put("email", a.email);
        m.put("emailVerified", a.emailVerified);
        m.put("isAnonymous", a.email == null);
        return m;
    }

    private static String base32Encode(byte[] data) {
        StringBuilder sb = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte b : data) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                sb.append(BASE32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) sb.append(BASE32.charAt((buffer << (5 - bits)) & 31));
        return sb.toString();
    }

    private static byte[] base32Decode(String s) {
        String clean = s.replace(" ", "").replace("=", "").toUpperCase(java.util.Locale.ROOT);
        ByteBuffer out = ByteBuffer.allocate(clean.length() * 5 / 8);
        int buffer = 0, bits = 0;
        for (char c : clean.toCharArray()) {
            buffer = (buffer << 5) | BASE32.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                out.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        return out.array();
    }
}
