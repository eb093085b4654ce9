/*
 * Static helpers that forward an initialization failure or success to an ironSource network
 * listener; the metadata map is accepted but never passed on.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;

import java.util.Map;

public abstract class InitializationNotifier {
    public static void notifyInitFailed(NetworkInitializationListener listener, int errorCode, String errorMessage, Map adMetaData) {
        listener.onInitFailed(errorCode, errorMessage);
    }

    public static void notifyInitSuccess(NetworkInitializationListener listener, Map adMetaData) {
        listener.onInitSuccess();
    }
}
