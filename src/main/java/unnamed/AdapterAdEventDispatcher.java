/*
 * Forwards four ad lifecycle events to an AdapterAdInteractionListener: each static method calls
 * exactly one matching callback (started, ended, visible or closed) on the listener it is given,
 * so a null listener throws NullPointerException.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;

import java.util.Map;

public abstract class AdapterAdEventDispatcher {
    public static void dispatchAdStarted(AdapterAdInteractionListener listener, Map params) {
        listener.onAdStarted();
    }

    public static void dispatchAdEnded(AdapterAdInteractionListener listener, Map params) {
        listener.onAdEnded();
    }

    public static void dispatchAdVisible(AdapterAdInteractionListener listener, Map params) {
        listener.onAdVisible();
    }

    public static void dispatchAdClosed(AdapterAdInteractionListener listener, Map params) {
        listener.onAdClosed();
    }
}
