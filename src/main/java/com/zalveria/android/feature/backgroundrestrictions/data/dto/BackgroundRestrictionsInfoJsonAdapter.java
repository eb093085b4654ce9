/*
 * Reads and writes BackgroundRestrictionsInfo as a JSON object whose only recognised key is
 * "vendors", delegating the list to a Moshi adapter for List<VendorRestrictions> that decodes each
 * element as a VendorRestrictions. Unknown keys are skipped, and a null or absent vendors list
 * makes fromJson throw.
 */
package com.zalveria.android.feature.backgroundrestrictions.data.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;

import java.util.Collections;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

public final class BackgroundRestrictionsInfoJsonAdapter extends JsonAdapter<BackgroundRestrictionsInfo> {

    public final JsonReader.Options options;

    public final JsonAdapter<List<VendorRestrictions>> vendorsAdapter;

    public BackgroundRestrictionsInfoJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("vendors");

        // The parameterized type carries the element type, so Moshi can pick a collection adapter
        // that decodes each entry as VendorRestrictions.
        this.vendorsAdapter = moshi.adapter(
                Types.newParameterizedType(List.class, VendorRestrictions.class),
                Collections.emptySet(),
                "vendors");
    }

    @Override
    public BackgroundRestrictionsInfo fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        List<VendorRestrictions> list = null;

        while (reader.hasNext()) {
            int selectName = reader.selectName(options);
            if (selectName != -1) {
                if (selectName == 0) {
                    // If the key repeats, the last value read wins.
                    list = vendorsAdapter.fromJson(reader);
                    if (list == null) {
                        throw Util.unexpectedNull("vendors", "vendors", reader);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();

        // Separates an absent key, reported as missingProperty, from an explicit null, already
        // rejected above as unexpectedNull.
        if (list != null) {
            return new BackgroundRestrictionsInfo(list);
        }
        throw Util.missingProperty("vendors", "vendors", reader);
    }

    @Override
    public void toJson(JsonWriter writer, BackgroundRestrictionsInfo value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("vendors");
        // Writes the list through the same adapter used for reading, so the output reads back
        // through fromJson.
        vendorsAdapter.toJson(writer, value_.vendors);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(BackgroundRestrictionsInfo)";
    }
}
