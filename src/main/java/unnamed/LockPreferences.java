package unnamed;

/**
 * Getter and setter pairs for the auto-lock delay (minutes) and the fingerprint unlock flag.
 */
public interface LockPreferences {

    int getAutoLockDelay();

    void setAutoLockDelay(int autoLockDelay);

    void setFingerprintEnabled(boolean fingerprintEnabled);

    boolean isFingerprintEnabled();

    /** The auto-lock delay in minutes; 0 means the app is not locked automatically. */
    default long getLockTimeout() {
        return getAutoLockDelay();
    }

    /** The PIN itself is kept by AppLockManager; turning the lock off also turns fingerprint unlock off. */
    default void setLockEnabled(boolean enabled) {
        if (!enabled) {
            setFingerprintEnabled(false);
        }
    }
}
