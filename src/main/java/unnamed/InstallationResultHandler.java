package unnamed;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Installation Id Result handler.
 */
public interface InstallationResultHandler {
    /**
     * Handle a persisted installation entry.
     *
     * @param persistedInstallationEntry Entry.
     */
    public boolean handleEntry(PersistedInstallationEntry persistedInstallationEntry);

    /**
     * Handle an Exception.
     *
     * @param exception Exception from operation.
     */
    public boolean handleException(Exception exception);
}
