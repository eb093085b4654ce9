/*
 * Converts ProductFeatureModel to and from a JSON object with the keys id, feature, duration and
 * remaining, handing each value to a Moshi adapter fetched once in the constructor. Reading
 * gathers the fields in any order into nullable locals and skips unknown keys. It then builds the
 * model, requiring feature and duration and allowing remaining to stay null. Writing always emits
 * all four keys in a fixed order and passes remaining to its adapter even when it is null.
 */
package com.zalveria.android.feature.user.core.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration
import java.util.UUID
import unnamed.FeatureFlag

class ProductFeatureModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProductFeatureModel>() {
   /**
    * The index of each name here is what selectName returns, so this order must match the when
    * branches 0 to 3. Reordering the strings would send values into the wrong fields.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("id", "feature", "duration", "remaining")
   private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")
   private val featureAdapter: JsonAdapter<FeatureFlag> = moshi.adapter(FeatureFlag::class.java, emptySet(), "feature")
   private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java, emptySet(), "duration")
   private val remainingAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java, emptySet(), "remaining")
override fun fromJson(reader: JsonReader): ProductFeatureModel {
      var id: UUID? = null
        var feature: FeatureFlag? = null
        var duration: Duration? = null
        var remaining: Duration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws here rather than falling back to the default
                // id; only an absent key reaches the default path.
                0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> feature = featureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feature",
                        "feature", reader)
                2 -> duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                // Unlike the other fields, a null value is accepted here and simply leaves
                // remaining null.
                3 -> remaining = remainingAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are two constructor calls because an argument can only be omitted, not
        // conditionally defaulted. For example, {"feature":…,"duration":…} with no id takes the
        // second call, and a missing feature or duration throws on either path after the whole
        // object has been read.
        if (id != null) {
            return ProductFeatureModel(
                    id = id,
                    feature = feature ?: throw Util.missingProperty("feature", "feature", reader),
                    duration = duration ?: throw Util.missingProperty("duration", "duration",
                        reader),
                    remaining = remaining
            )
        }
        // No id in the JSON: the constructor supplies its default id.
        return ProductFeatureModel(
                feature = feature ?: throw Util.missingProperty("feature", "feature", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration",
                    reader),
                remaining = remaining
        )
    }
/**
 * Only non-null values are accepted; nullable values have to go through a nullSafe wrapper.
 */
override fun toJson(writer: JsonWriter, value_: ProductFeatureModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value_.id)
        writer.name("feature")
        featureAdapter.toJson(writer, value_.feature)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("remaining")
        remainingAdapter.toJson(writer, value_.remaining)
        writer.endObject()
    }
/**
 * This always reports the same fixed text; 41 only sets the builder's starting capacity.
 */
override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter").append('(').append("ProductFeatureModel")
      append(')')
    }
}
