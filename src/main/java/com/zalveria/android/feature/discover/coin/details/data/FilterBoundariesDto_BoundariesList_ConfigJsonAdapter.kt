/*
 * Converts one boundaries config between JSON and the Config object: a list of ranges under the
 * JSON key "ranges", plus overall max and min bounds as BigDecimal. Reading walks the object key
 * by key, sends the list to a list adapter and both bounds to one shared decimal adapter, and
 * skips unknown keys; writing emits the three keys in the same order.
 */
package com.zalveria.android.feature.discover.coin.details.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class FilterBoundariesDto_BoundariesList_ConfigJsonAdapter(moshi: Moshi) :
  JsonAdapter<FilterBoundariesDto.BoundariesList.Config>() {
  /**
   * Index 0 is "ranges", which fills the property named boundaries, so here the JSON key and the
   * Kotlin name differ.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ranges", "max", "min")

  /**
   * The parameterized List of Range type makes Moshi resolve the adapter for Range and apply it to
   * each array entry.
   */
  private val rangesAdapter: JsonAdapter<List<FilterBoundariesDto.BoundariesList.Config.Range>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FilterBoundariesDto.BoundariesList.Config.Range::class.java), emptySet(), "boundaries")

  /**
   * max and min share this adapter; BigDecimal keeps the bounds without binary rounding.
   */
  private val decimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "max")

  /**
   * 63 = 21 for the prefix, 41 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("FilterBoundariesDto.BoundariesList.Config").append(')') }

  override fun fromJson(reader: JsonReader): FilterBoundariesDto.BoundariesList.Config {
    var boundaries: List<FilterBoundariesDto.BoundariesList.Config.Range>? = null
    var max: BigDecimal? = null
    var min: BigDecimal? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> boundaries = this.rangesAdapter.fromJson(reader)
        1 -> max = this.decimalAdapter.fromJson(reader)
        2 -> min = this.decimalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves its property null, so an object with none of the three keys still
    // yields a Config.
    return FilterBoundariesDto.BoundariesList.Config(
        boundaries = boundaries,
        max = max,
        min = min
    )
  }

  override fun toJson(writer: JsonWriter, `value`: FilterBoundariesDto.BoundariesList.Config?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The boundaries property goes back out under "ranges", mirroring the mapping in fromJson.
    writer.name("ranges")
    this.rangesAdapter.toJson(writer, `value`.boundaries)
    writer.name("max")
    this.decimalAdapter.toJson(writer, `value`.max)
    writer.name("min")
    this.decimalAdapter.toJson(writer, `value`.min)
    writer.endObject()
  }
}
