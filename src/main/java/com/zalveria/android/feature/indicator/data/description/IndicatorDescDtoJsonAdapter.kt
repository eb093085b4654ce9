/*
 * Reads and writes IndicatorDescDto with Moshi through a streaming JsonReader and JsonWriter.
 * fromJson matches each key against a fixed options table, delegates each value to a per-type
 * adapter, and uses a bit mask to track whether "groups" was supplied. If it was, the constructor
 * is called directly. If not, a cached reflective constructor is called so that the data class's
 * default empty list applies. toJson writes the eight keys back in the same order.
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.entities.IndicatorCategory
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponentDto
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
public class IndicatorDescDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IndicatorDescDto>() {
  /**
   * The order of these names sets the indexes that selectName returns in fromJson: "t" is 0 and
   * "ic" is 7. Reordering them would route values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "t", 
      "n", 
      "groups", 
      "types", 
      "pss", 
      "prs", 
      "cs", 
      "ic")

  /**
   * One nullable String adapter serves both "t" and "n".
   */
  private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
      emptySet(), "type")

  /**
   * Declared non-null, so fromJson treats a null from this adapter as an error rather than storing
   * it.
   */
  private val groupIdsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "groupIds")

  private val kindsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "kinds")

  private val positionsAdapter: JsonAdapter<List<IndicatorPosition>?> = moshi.adapter(Types.newParameterizedType(List::class.java, IndicatorPosition::class.java),
      emptySet(), "positions")

  private val paramsAdapter: JsonAdapter<List<IndicatorDescParameterDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, IndicatorDescParameterDto::class.java),
      emptySet(), "params")

  private val componentsAdapter: JsonAdapter<List<IndicatorComponentDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, IndicatorComponentDto::class.java),
      emptySet(), "components")

  private val categoryAdapter: JsonAdapter<IndicatorCategory?> = moshi.adapter(IndicatorCategory::class.java,
      emptySet(), "category")

  @Volatile
  private var cachedConstructor: Constructor<IndicatorDescDto>? = null

  public override fun fromJson(reader: JsonReader): IndicatorDescDto? {
    var type: String? = null
    var name: String? = null
    var groupIds: List<String>? = null
    var kinds: List<String>? = null
    var positions: List<IndicatorPosition>? = null
    var params: List<IndicatorDescParameterDto>? = null
    var components: List<IndicatorComponentDto>? = null
    var category: IndicatorCategory? = null
    // Starts with every bit set. Each bit stands for one constructor parameter whose default
    // should apply, and only bit 2 (groupIds, the third parameter) is ever cleared here.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          type = this.typeAdapter.fromJson(reader)
        }
        1 -> {
          name = this.typeAdapter.fromJson(reader)
        }
        2 -> {
          // A present but null "groups" fails the parse instead of falling back to the empty-list
          // default.
          groupIds = this.groupIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupIds",
              "groups", reader)
          // 0xfffffffb is -1 with bit 2 (value 4) cleared, which marks groupIds as supplied. A
          // repeated "groups" key overwrites the earlier list and leaves the mask unchanged.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          kinds = this.kindsAdapter.fromJson(reader)
        }
        4 -> {
          positions = this.positionsAdapter.fromJson(reader)
        }
        5 -> {
          params = this.paramsAdapter.fromJson(reader)
        }
        6 -> {
          components = this.componentsAdapter.fromJson(reader)
        }
        7 -> {
          category = this.categoryAdapter.fromJson(reader)
        }
        -1 -> {
          // Keys that are not in options are consumed along with their values, so unknown fields
          // are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With "groups" present, the mask is -1 & ~4 = 0xfffffffb and the direct call is taken. For
    // {"t":"x"}, the mask stays -1, so the branch below runs with groupIds null.
    return if (mask == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      IndicatorDescDto(
          type = type,
          name = name,
          groupIds = groupIds!!,
          kinds = kinds,
          positions = positions,
          params = params,
          components = components,
          category = category
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<IndicatorDescDto> = this.cachedConstructor ?:
          IndicatorDescDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
          IndicatorCategory::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.cachedConstructor = it }
      // The trailing mask tells the synthetic constructor which arguments to replace with
      // defaults. Because bit 2 is set, the null groupIds becomes an empty list. The null final
      // argument fills the marker parameter.
      localConstructor.newInstance(
          type,
          name,
          groupIds,
          kinds,
          positions,
          params,
          components,
          category,
          mask,
          null
      )
    }
  }

  /**
   * All eight names are written on every call. Null properties pass through the nullable adapters,
   * so whether a null pair appears in the output follows the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: IndicatorDescDto?) {
    if (value_ == null) {
      // Non-null input is required; nullable values need this adapter wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("t")
    this.typeAdapter.toJson(writer, value_.type)
    writer.name("n")
    this.typeAdapter.toJson(writer, value_.name)
    writer.name("groups")
    this.groupIdsAdapter.toJson(writer, value_.groupIds)
    writer.name("types")
    this.kindsAdapter.toJson(writer, value_.kinds)
    writer.name("pss")
    this.positionsAdapter.toJson(writer, value_.positions)
    writer.name("prs")
    this.paramsAdapter.toJson(writer, value_.params)
    writer.name("cs")
    this.componentsAdapter.toJson(writer, value_.components)
    writer.name("ic")
    this.categoryAdapter.toJson(writer, value_.category)
    writer.endObject()
  }

  /**
   * The capacity of 38 matches the length of the fixed label exactly.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("IndicatorDescDto").append(')') }
}
