/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here, and there is
 * no config server to fetch from). A fetch reads the data file stubs/remote-config.json (one JSON object,
 * key -> value) in place of the server's answer and activates it: a value that is a JSON object or array
 * reads as its JSON text, a string, number or boolean as its text. Reads answer from the activated values,
 * else from the defaults the app sets with setDefaultsAsync, else Firebase's static defaults ("", false, 0).
 * A fetch that can't read the file fails, and the values activated before stay. Only a test's own call of serve
 * changes what the server answers.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Path dataFile = Path.of("stubs", "remote-config.json");
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final Map<String, String> activated = new ConcurrentHashMap<>();
    private final Map<String, String> served = new ConcurrentHashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Fetches the data file and activates it; completes with true when that changed an activated value. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>();
        try {
            JSONObject values = new JSONObject(Files.readString(dataFile));
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, String.valueOf(values.get(key)));
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        fetched.putAll(served);
        boolean changed = !fetched.equals(activated);
        activated.keySet().retainAll(fetched.keySet());
        activated.putAll(fetched);
        return Tasks.forResult(changed);
    }

    /** Test only: the server answers these values over the data file's until serveDataFile, activated at once. */
    public synchronized void serve(Map<String, String> values) {
        served.putAll(values);
        activated.putAll(values);
    }

    /** Test only: the server answers the data file's values alone again, activated at once. */
    public synchronized void serveDataFile() {
        served.clear();
        fetchAndActivate();
    }

    public String getString(String key) {
        String value = activated.get(key);
        if (value == null) value = defaults.get(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
