/*
 * Callbacks for models added to or removed from a PreferenceStore2, and for updates carried by a
 * PropertyChangeEvent, each with a string key.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ModelListener {

    void onModelAdded(
        @NotNull
        PreferenceStore2 preferenceStore2,
        @NotNull String s
    );

    void onModelRemoved(
        @NotNull
        PreferenceStore2 preferenceStore2,
        @NotNull
        String s
    );

    void onModelUpdated(
        @NotNull
        PropertyChangeEvent propertyChangeEvent,
        @NotNull
        String s
    );
}
