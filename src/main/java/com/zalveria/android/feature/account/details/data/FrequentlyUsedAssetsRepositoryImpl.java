/*
 * Keeps a per-asset usage count in SharedPreferences under the key "recents", stored as a JSON
 * list through a Moshi adapter created lazily on first use. markAssetUsed loads the list, replaces
 * the asset's entry with one whose count is one higher or adds a new entry, puts it at the front
 * and writes the whole list back. getAssets loads the same list and returns the asset ids sorted
 * by count, highest first, or an empty list when nothing can be read.
 */
package com.zalveria.android.feature.account.details.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.zalveria.android.feature.account.details.data.model.FrequentlyUsedAssetModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.Checks;
import unnamed.CollectionSizes;
import unnamed.CollectionUtils;
import unnamed.EmptyList;
import unnamed.FrequentlyUsedAssetsRepository;
import unnamed.Lists;
import unnamed.Logs;
import unnamed.PreferenceHolder;
import unnamed.Strings;

/**
 * SharedPreferences based implementation
 */
public final class FrequentlyUsedAssetsRepositoryImpl extends PreferenceHolder implements FrequentlyUsedAssetsRepository {
    public final Lazy jsonAdapter;

    public FrequentlyUsedAssetsRepositoryImpl(Context context, Moshi moshi) {
        super(context);
        // Lazy, so the adapter is built on the first read or write rather than in the constructor.
        jsonAdapter = LazyKt.lazy(new RecentsAdapterProvider(moshi));
    }

    @Override
    public List<String> getAssets() {
        // asset ids ordered by usage count, most used first
        final List<FrequentlyUsedAssetModel> models = loadRecents();
        List<String> list;
        // Null from loadRecents covers a missing, blank or unreadable stored value.
        if (models == null) {
            list = null;
        } else {
            // Example: a stored [{btc,3},{eth,1}] yields the ids btc, eth.
            Iterable<FrequentlyUsedAssetModel> sorted = CollectionUtils.sortedWith(models, new UsageCountComparator<>());
            List<String> ids = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(sorted, 10));
            for (FrequentlyUsedAssetModel model : sorted) {
                ids.add(model.id);
            }
            list = ids;
        }

        return list == null ? EmptyList.INSTANCE : list;
    }

    @Override
    public void markAssetUsed(String asset) {
        final List<FrequentlyUsedAssetModel> models = loadRecents();

        // Copied into a mutable list so entries can be removed and inserted before saving.
        List<FrequentlyUsedAssetModel> mutableList = models == null ? null : CollectionUtils.mutableList(models);

        if (mutableList == null) {
            mutableList = new ArrayList<>();
        }

        final List<FrequentlyUsedAssetModel> list = mutableList;

        Iterator<FrequentlyUsedAssetModel> iterator = list.iterator();
        FrequentlyUsedAssetModel recent;
        while (true) {
            if (!iterator.hasNext()) {
                recent = null;
                break;
            }

            recent = iterator.next();

            // Stops at the first entry with this id; its count is the one carried forward.
            if (Checks.areEqual(recent.id, asset)) {
                break;
            }
        }

        FrequentlyUsedAssetModel frequentlyUsedAssetModel;

        if (recent != null) {
            // Removes every entry with that id, so duplicates collapse into one. Example: with
            // [{btc,3},{eth,1}], marking eth leaves [{btc,3}] and then {eth,2} is added at the
            // front.
            Lists.removeAll(list, new SameAssetPredicate(recent));

            frequentlyUsedAssetModel = new FrequentlyUsedAssetModel(recent.id, recent.usageCount + 1);
        } else {
            frequentlyUsedAssetModel = null;
        }

        if (frequentlyUsedAssetModel == null) {
            // An asset not found in the stored list gets a fresh entry.
            frequentlyUsedAssetModel = new FrequentlyUsedAssetModel(asset, 0, 2, null);
        }

        // Front insertion keeps the stored list most-recent first; getAssets re-sorts by count
        // anyway.
        list.add(0, frequentlyUsedAssetModel);

        String json = null;
        try {
            JsonAdapter<List<FrequentlyUsedAssetModel>> adapter = (JsonAdapter<List<FrequentlyUsedAssetModel>>) this.jsonAdapter.getValue();

            // A failed serialization is logged and leaves the stored value unchanged.
            json = adapter.toJson(list);
        } catch (Exception e) {
            Logs.logException(e);
        }

        if (json != null) {
            // apply() saves asynchronously, so this returns before the write reaches disk.
            this.preferences().edit().putString("recents", json).apply();
        }
    }

    public final List<FrequentlyUsedAssetModel> loadRecents() {
        SharedPreferences preferences = preferences();
        List<FrequentlyUsedAssetModel> value = null;
        String recents = preferences.getString("recents", null);

        if (recents != null) {
            // A blank string is treated like no value instead of being parsed.
            if (Strings.isBlank(recents)) {
                recents = null;
            }
            if (recents != null) {
                try {
                    JsonAdapter<List<FrequentlyUsedAssetModel>> adapter = (JsonAdapter<List<FrequentlyUsedAssetModel>>) this.jsonAdapter.getValue();

                    value = adapter.fromJson(recents);
                } catch (Exception e) {
                    Logs.logException(e);
                }
            }
        }

        return value;
    }
}
