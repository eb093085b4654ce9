/*
 * Declares a tracking consent with an id, a token and an opted-in flag, actions to opt in and out,
 * and observers that can be added and removed.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TrackingConsent extends Identifiable {
    void addObserver(@NotNull Action2 observer);

    @Override
    @NotNull
    String getId();

    boolean getOptedIn();

    @NotNull
    String getToken();

    void optIn();

    void optOut();

    void removeObserver(@NotNull Action2 observer);
}
