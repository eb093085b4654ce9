/*
 * Contract for a keyed collection of PreferenceStore2 items, read or changed one at a time or
 * wholesale, where every change names a source string; listeners attach through Subscribable2.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public interface SubscriptionRepository extends Subscribable2 {

    @NotNull Collection<PreferenceStore2> list();

    @Nullable PreferenceStore2 get(@NotNull String key);

    void add(@NotNull PreferenceStore2 item, @NotNull String source);

    void add(int index, @NotNull PreferenceStore2 item, @NotNull String source);

    void remove(@NotNull String key, @NotNull String source);

    void replaceAll(@NotNull List<PreferenceStore2> items, @NotNull String source);

    /**
     * Accepts a null object and may return null; bad JSON surfaces as JSONException.
     */
    @Nullable PreferenceStore2 create(@Nullable JSONObject json) throws JSONException;

    void clear(@NotNull String source);

    @Override
    void subscribe(Object callback);

    @Override
    void unsubscribe(Object callback);

    @Override
    boolean getHasSubscribers();

}
