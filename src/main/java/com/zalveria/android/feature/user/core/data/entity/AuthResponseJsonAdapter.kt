/*
 * Reads and writes AuthResponse as a JSON object, translating between the short wire keys and the
 * constructor parameters. fromJson stores each recognised key in a nullable local and skips
 * unknown keys. After the object ends, it requires responseId and code and leaves the other nine
 * properties null when they are absent. toJson emits all eleven keys in the same order as the
 * options list. Adapters are fetched from the Moshi instance once, at construction, and reused for
 * fields that share a type.
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.FeatureFlag
import unnamed.UserStatus

public class AuthResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthResponse>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches in fromJson
   * must follow this order; an unknown name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseId", "st", "twoFA", "ps",
      "ls", "pr", "cr", "la", "featureStatuses", "code", "message")

  private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "responseId")

  private val statusAdapter: JsonAdapter<List<UserStatus>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserStatus::class.java),
      emptySet(), "status")

  /**
   * Requesting the boxed Boolean type gives an adapter that tolerates null, so "twoFA": null
   * decodes to null.
   */
  private val twoFactorEnabledAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled2fa")

  private val purchasesAdapter: JsonAdapter<List<PurchaseDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PurchaseDto::class.java),
      emptySet(), "purchases")

  private val limitsAdapter: JsonAdapter<LimitsDto?> = moshi.adapter(LimitsDto::class.java,
      emptySet(), "limits")

  private val propertiesAdapter: JsonAdapter<Map<String, String?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "properties")

  /**
   * This adapter is shared by createdAt ("cr") and lastActive ("la"), which are both optional Long
   * values.
   */
  private val createdAtAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "createdAt")

  private val featuresAdapter: JsonAdapter<Map<FeatureFlag, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, FeatureFlag::class.java,
      String::class.java), emptySet(), "features")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Each local starts null and is overwritten on every occurrence, so a key repeated in the input
   * keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): AuthResponse {
    var responseId: String? = null
    var status: List<UserStatus>? = null
    var twoFactorEnabled: Boolean? = null
    var purchases: List<PurchaseDto>? = null
    var limits: LimitsDto? = null
    var properties: Map<String, String?>? = null
    var createdAt: Long? = null
    var lastActive: Long? = null
    var features: Map<FeatureFlag, String>? = null
    var code: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseId = responseIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("responseId", "responseId", reader)
        1 -> status = statusAdapter.fromJson(reader)
        2 -> twoFactorEnabled = twoFactorEnabledAdapter.fromJson(reader)
        3 -> purchases = purchasesAdapter.fromJson(reader)
        4 -> limits = limitsAdapter.fromJson(reader)
        5 -> properties = propertiesAdapter.fromJson(reader)
        6 -> createdAt = createdAtAdapter.fromJson(reader)
        7 -> lastActive = createdAtAdapter.fromJson(reader)
        8 -> features = featuresAdapter.fromJson(reader)
        // This reuses the non-null String adapter of responseId; a JSON null for code throws right
        // away, unlike a missing key, which throws at the end.
        9 -> code = responseIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("code", "code", reader)
        10 -> message = messageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue drop both halves of an unrecognised entry, so the reader
          // stays positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both required fields are checked here, after endObject, so an object lacking "code" is read
    // fully before failing; for example, {"responseId":"a"} throws a missing-property error for
    // code.
    return AuthResponse(
      responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
      status = status,
      enabled2fa = twoFactorEnabled,
      purchases = purchases,
      limits = limits,
      properties = properties,
      createdAt = createdAt,
      lastActive = lastActive,
      features = features,
      code = code ?: throw Util.missingProperty("code", "code", reader),
      message = message,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AuthResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseId")
    responseIdAdapter.toJson(writer, `value`.responseId)
    writer.name("st")
    statusAdapter.toJson(writer, `value`.status)
    writer.name("twoFA")
    twoFactorEnabledAdapter.toJson(writer, `value`.enabled2fa)
    writer.name("ps")
    purchasesAdapter.toJson(writer, `value`.purchases)
    writer.name("ls")
    limitsAdapter.toJson(writer, `value`.limits)
    writer.name("pr")
    propertiesAdapter.toJson(writer, `value`.properties)
    writer.name("cr")
    createdAtAdapter.toJson(writer, `value`.createdAt)
    writer.name("la")
    createdAtAdapter.toJson(writer, `value`.lastActive)
    writer.name("featureStatuses")
    featuresAdapter.toJson(writer, `value`.features)
    writer.name("code")
    responseIdAdapter.toJson(writer, `value`.code)
    writer.name("message")
    messageAdapter.toJson(writer, `value`.message)
    writer.endObject()
  }

  /**
   * 34 is 21 characters for "GeneratedJsonAdapter(", 12 for "AuthResponse" and 1 for ")".
   */
  public override fun toString(): String =
      buildString(34) {
        append("GeneratedJsonAdapter(").append("AuthResponse").append(')')
      }
}
