/*
 * Reads and writes VendorRestrictions as a flat JSON object with eight keys, two of them
 * snake_case. fromJson collects each recognised key into a local, skips unknown keys, then checks
 * that the six required fields were present before calling the constructor once; award and
 * position may be null or missing. One String adapter serves all six text fields and one boxed
 * Integer adapter serves both numbers. toJson writes every key in a fixed order through the same
 * shared adapters.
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

public final class VendorRestrictionsJsonAdapter extends JsonAdapter<VendorRestrictions> {

    public final JsonReader.Options options;

    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<List<String>> manufacturerAdapter;

    public final JsonAdapter<Integer> intAdapter;

    public VendorRestrictionsJsonAdapter(Moshi moshi) {
        // The position of each key here is the case number returned by selectName, so reordering
        // this list requires renumbering the switch.
        this.options = JsonReader.Options.of(
                "name", "manufacturer", "url", "award", "position", "explanation", "user_solution", "developer_solution"
        );

        java.util.Set<java.lang.annotation.Annotation> emptySet = Collections.emptySet();

        // Reused for all six String properties, though it is requested with the label "name".
        this.stringAdapter = moshi.adapter(String.class, emptySet, "name");

        this.manufacturerAdapter = moshi.adapter(
                Types.newParameterizedType(List.class, String.class),
                emptySet,
                "manufacturer");

        // Integer.class rather than int gives Moshi's boxed adapter, which reads a JSON null as
        // null, so award and position accept null values.
        this.intAdapter = moshi.adapter(Integer.class, emptySet, "award");
    }

    @Override
    public VendorRestrictions fromJson(JsonReader reader) throws IOException {
        String name = null;
        List<String> manufacturer = null;
        String url = null;
        Integer award = null;
        Integer position = null;
        String explanation = null;
        String userSolution = null;
        String developerSolution = null;

        reader.beginObject();
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; -1 means the key is not in options, and
            // both its name and value are discarded.
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // Each required field rejects an explicit null at once, naming both the Java
                    // property and the JSON key, as with userSolution and user_solution.
                    name = stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader);
                    }
                    break;
                case 1:
                    manufacturer = manufacturerAdapter.fromJson(reader);
                    if (manufacturer == null) {
                        throw Util.unexpectedNull("manufacturer", "manufacturer", reader);
                    }
                    break;
                case 2:
                    url = stringAdapter.fromJson(reader);
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader);
                    }
                    break;
                case 3:
                    // No null check here: a JSON null and a number are both stored as read.
                    award = intAdapter.fromJson(reader);
                    break;
                case 4:
                    position = intAdapter.fromJson(reader);
                    break;
                case 5:
                    explanation = stringAdapter.fromJson(reader);
                    if (explanation == null) {
                        throw Util.unexpectedNull("explanation", "explanation", reader);
                    }
                    break;
                case 6:
                    userSolution = stringAdapter.fromJson(reader);
                    if (userSolution == null) {
                        throw Util.unexpectedNull("userSolution", "user_solution", reader);
                    }
                    break;
                case 7:
                    developerSolution = stringAdapter.fromJson(reader);
                    if (developerSolution == null) {
                        throw Util.unexpectedNull("developerSolution", "developer_solution", reader);
                    }
                    break;
            }
        }
        reader.endObject();

        // A key that never appeared leaves its local null; the checks run in field order, so the
        // first missing required field in that order is the one reported.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader);
        }
        if (manufacturer == null) {
            throw Util.missingProperty("manufacturer", "manufacturer", reader);
        }
        if (url == null) {
            throw Util.missingProperty("url", "url", reader);
        }
        if (explanation == null) {
            throw Util.missingProperty("explanation", "explanation", reader);
        }
        if (userSolution == null) {
            throw Util.missingProperty("userSolution", "user_solution", reader);
        }
        if (developerSolution == null) {
            throw Util.missingProperty("developerSolution", "developer_solution", reader);
        }

        // award and position are passed as null when their keys were absent.
        return new VendorRestrictions(name, manufacturer, url, award, position, explanation, userSolution, developerSolution);
    }

    @Override
    public void toJson(JsonWriter writer, VendorRestrictions value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("name");
        stringAdapter.toJson(writer, value_.name);
        writer.name("manufacturer");
        manufacturerAdapter.toJson(writer, value_.manufacturer);
        writer.name("url");
        stringAdapter.toJson(writer, value_.url);
        writer.name("award");
        // The nullable Integer fields go through the same boxed adapter, which handles null
        // values.
        intAdapter.toJson(writer, value_.award);
        writer.name("position");
        intAdapter.toJson(writer, value_.position);
        writer.name("explanation");
        stringAdapter.toJson(writer, value_.explanation);
        writer.name("user_solution");
        stringAdapter.toJson(writer, value_.userSolution);
        writer.name("developer_solution");
        stringAdapter.toJson(writer, value_.developerSolution);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(VendorRestrictions)";
    }
}
