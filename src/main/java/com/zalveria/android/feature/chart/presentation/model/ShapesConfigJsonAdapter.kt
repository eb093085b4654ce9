/*
 * Converts ShapesConfig to and from a JSON object with one key, configByType, whose value a Moshi
 * map adapter reads and writes with ShapeType keys and ShapeConfig values. There is no defaults
 * path here: the key must be present and non-null for a read to succeed.
 */
package com.zalveria.android.feature.chart.presentation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.ShapeType

public class ShapesConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShapesConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configByType")

  private val mapOfShapeTypeShapeConfigAdapter: JsonAdapter<Map<ShapeType, ShapeConfig>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, ShapeType::class.java,
      ShapeConfig::class.java), emptySet(), "configByType")

  public override fun fromJson(reader: JsonReader): ShapesConfig {
    var configByType: Map<ShapeType, ShapeConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for this key throws at once, while a missing key only fails after
        // the object has been read to its end.
        0 -> configByType = mapOfShapeTypeShapeConfigAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("configByType", "configByType", reader)
      }
    }
    reader.endObject()
    // A missing configByType throws through Util.missingProperty rather than giving an empty map.
    return ShapesConfig(
        configByType = configByType ?: throw Util.missingProperty("configByType", "configByType",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ShapesConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configByType")
    mapOfShapeTypeShapeConfigAdapter.toJson(writer, value_.configByType)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ShapesConfig").append(')') }
}
