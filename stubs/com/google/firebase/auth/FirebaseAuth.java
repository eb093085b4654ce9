/*
 * Stand-in for the Firebase Auth SDK (com.google.firebase:firebase-auth is not served here; sign-in
 * services are not rebuilt). It keeps the signed-in user in memory and does every call against the
 * sign-in stand-in com.zalveria.stub.StubAuthServer over HTTP on this machine: by default
 * 127.0.0.1:9099, or the "host:port" of the system property firebase.auth.emulator, or what
 * useEmulator sets. Calls run on a background thread and complete the returned Task; the service's
 * refusals arrive as the FirebaseAuth*Exception the app checks for.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseAuth {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static FirebaseAuth instance;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "FirebaseAuth stand-in");
        t.setDaemon(true);
        return t;
    });
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String baseUrl = "http://" + System.getProperty("firebase.auth.emulator", "127.0.0.1:9099") + "/";
    private volatile FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /**
     * Ignores the app, so every FirebaseApp shares one instance, unlike the SDK, which keeps one
     * FirebaseAuth per app.
     */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    public void useEmulator(String host, int port) {
        baseUrl = "http://" + host + ":" + port + "/";
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInAnonymously() {
        return call(() -> signedIn(post("v1/accounts:signUp", new HashMap<>())));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return call(() -> signedIn(post("v1/accounts:signInWithPassword", Map.of("email", email, "password", password))));
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return call(() -> signedIn(post("v1/accounts:signUp", Map.of("email", email, "password", password))));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Any credential other than email and password fails with ERROR_INVALID_CREDENTIAL, while
        // the SDK also signs in with Google and other providers.
        if (!EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
            return call(() -> {
                throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "Provider not available here");
            });
        }
        return signInWithEmailAndPassword(credential.email, credential.password);
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return sendPasswordResetEmail(email, null);
    }

    /**
     * The settings are ignored, so the reset email carries no continue URL, unlike the SDK.
     */
    public Task<Void> sendPasswordResetEmail(String email, ActionCodeSettings settings) {
        return call(() -> {
            post("v1/accounts:sendOobCode", Map.of("requestType", "PASSWORD_RESET", "email", email));
            return null;
        });
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    /**
     * Listeners run on the calling thread, which after a sign-in is the worker thread, whereas the
     * SDK calls them on the main thread.
     */
    void notifyListeners() {
        for (AuthStateListener l : listeners) l.onAuthStateChanged(this);
    }

    private AuthResult signedIn(Map<String, Object> account) {
        FirebaseUser user = new FirebaseUser(this, account);
        currentUser = user;
        notifyListeners();
        return () -> user;
    }

    <T> Task<T> call(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> post(String path, Map<String, Object> body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(JSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        int status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            Map<String, Object> answer = (Map<String, Object>) JSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (status < 400) return answer;
            throw refusal(String.valueOf(((Map<String, Object>) answer.get("error")).get("message")));
        }
    }

    /**
     * Only five service codes get their SDK exception type. Any other code becomes a plain
     * FirebaseAuthException with ERROR_INTERNAL_ERROR and the code as its message.
     */
    private static FirebaseAuthException refusal(String code) {
        switch (code) {
            case "INVALID_PASSWORD":
                return new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid.");
            case "EMAIL_NOT_FOUND":
                return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user with this email.");
            case "EMAIL_EXISTS":
                return new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use.");
            case "WEAK_PASSWORD":
                return new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more.");
            case "INVALID_ID_TOKEN":
                return new FirebaseAuthInvalidUserException("ERROR_USER_TOKEN_EXPIRED", "The user's credential is no longer valid.");
            default:
                return new FirebaseAuthException("ERROR_INTERNAL_ERROR", code);
        }
    }
}
