/*
 * Converts between a JSON object with keys "asset" and "count" and a FrequentlyUsedAssetModel,
 * using a String adapter and an int adapter that Moshi supplies once in the constructor. fromJson
 * reads keys in any order, skips unknown ones and records in a bit mask whether count was seen.
 * With count present it calls the two-argument constructor directly; otherwise it looks up, caches
 * and calls a four-argument constructor by reflection. toJson always writes both keys.
 */
package com.zalveria.android.feature.account.details.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

import unnamed.Annotations;
import unnamed.Util;

public final class FrequentlyUsedAssetModelJsonAdapter extends JsonAdapter<FrequentlyUsedAssetModel> {

    public final JsonReader.Options options;

    public final JsonAdapter<String> assetAdapter;

    public final JsonAdapter<Integer> countAdapter;

    /**
     * Cached on the first read that lacks count; volatile publishes the looked-up constructor to
     * other threads, and a race between threads only repeats getDeclaredConstructor.
     */
    public volatile Constructor<FrequentlyUsedAssetModel> constructorRef;

    public FrequentlyUsedAssetModelJsonAdapter(Moshi moshi) {
        // Index 0 is "asset" and 1 is "count"; selectName returns these indices, so the branches
        // in fromJson depend on this order.
        JsonReader.Options of = JsonReader.Options.of("asset", "count");
        this.options = of;

        Annotations emptySet = Annotations.EMPTY;

        JsonAdapter<String> typeAdapter = moshi.<String>adapter(String.class, emptySet, "asset");
        this.assetAdapter = typeAdapter;

        JsonAdapter<Integer> typeAdapter2 = moshi.<Integer>adapter(Integer.TYPE, emptySet, "count");
        countAdapter = typeAdapter2;
    }

    @Override
    public FrequentlyUsedAssetModel fromJson(JsonReader reader) throws IOException {
        try {
            reader.beginObject();
            String str = null;
            int count = 0;
            // Starts with all bits set; reading count clears bit 2 (value 2), so a read that
            // includes count ends at -1 & ~2 = -3, while a missing count leaves -1.
            int mask = -1;

            while (reader.hasNext()) {
                int selectName = reader.selectName(options);
                if (selectName != -1) {
                    if (selectName != 0) {
                        if (selectName == 1) {
                            Integer fromJson = countAdapter.fromJson(reader);
                            if (fromJson == null) {
                                // An explicit JSON null is rejected here, whereas an absent key
                                // only leaves the mask unchanged.
                                throw Util.unexpectedNull("count", "count", reader);
                            }
                            count = fromJson.intValue();
                            mask &= ~2;
                        }
                    } else {
                        str = assetAdapter.fromJson(reader);
                        if (str == null) {
                            throw Util.unexpectedNull("asset", "asset", reader);
                        }
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();

            FrequentlyUsedAssetModel instance;
            // For example {"asset":"a","count":3} reaches -3 and uses the direct constructor;
            // {"asset":"a"} keeps -1 and takes the reflective path with arguments ("a", 0, -1,
            // null).
            if (mask == -3) {
                if (str == null) {
                    throw Util.missingProperty("asset", "asset", reader);
                }
                instance = new FrequentlyUsedAssetModel(str, count);
            } else {
                Constructor constructor = constructorRef;
                if (constructor == null) {
                    constructor = FrequentlyUsedAssetModel.class.getDeclaredConstructor(String.class, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    constructorRef = constructor;
                }

                Object[] args = new Object[4];
                // asset has no fallback on either path: an absent asset throws missingProperty,
                // here only after the constructor lookup has already run.
                if (str == null) {
                    throw Util.missingProperty("asset", "asset", reader);
                }
                args[0] = str;
                args[1] = Integer.valueOf(count);
                args[2] = Integer.valueOf(mask);
                args[3] = null;

                Object newInstance = constructor.newInstance(args);
                instance = (FrequentlyUsedAssetModel) newInstance;
            }

            return instance;
        } catch (Throwable thrown) {
            // Covers IOException from the reader as well as the reflective NoSuchMethodException
            // and InvocationTargetException, letting them leave without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, FrequentlyUsedAssetModel value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("asset");
        assetAdapter.toJson(writer, value_.getAsset());
        writer.name("count");
        countAdapter.toJson(writer, Integer.valueOf(value_.getUsageCount()));
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(FrequentlyUsedAssetModel)";
    }

    // Rethrows any throwable unchanged, including checked reflection exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
