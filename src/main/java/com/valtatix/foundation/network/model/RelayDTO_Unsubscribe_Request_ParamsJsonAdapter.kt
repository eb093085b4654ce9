/*
 * Converts between RelayDTO.Unsubscribe.Request.Params and a JSON object with keys "topic" and
 * "id", handing each value to a qualified Moshi adapter. fromJson accepts the keys in either
 * order, skips unknown ones and requires both. toJson writes them back as topic then id.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.SubscriptionId
import unnamed.SubscriptionIdQualifier2
import unnamed.Topic
import unnamed.TopicQualifierAnnotation

class RelayDTO_Unsubscribe_Request_ParamsJsonAdapter(moshi: Moshi) :
  JsonAdapter<RelayDTO.Unsubscribe.Request.Params>() {
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("topic",
      "id")

  /**
   * Passing the qualifier instance in the annotation set makes Moshi pick the adapter registered
   * for that qualifier on Topic, not a plain Topic adapter.
   */
  private val topicAdapter: JsonAdapter<Topic> = moshi.adapter(
    Topic::class.java, setOf(TopicQualifierAnnotation()),
      "topic")

  /**
   * The property subscriptionId travels under the JSON key "id". That is why the error calls below
   * name both.
   */
  private val subscriptionIdAdapter: JsonAdapter<SubscriptionId> = moshi.adapter(
    SubscriptionId::class.java,
      setOf(SubscriptionIdQualifier2()), "subscriptionId")

  override fun toString(): String = "GeneratedJsonAdapter(RelayDTO.Unsubscribe.Request.Params)"

  override fun fromJson(reader: JsonReader): RelayDTO.Unsubscribe.Request.Params {
    var topic: Topic? = null
    var subscriptionId: SubscriptionId? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.nameOptions)) {
        // If "topic" appears twice, the later value wins. An explicit JSON null throws at once.
        0 -> {
          topic = this.topicAdapter.fromJson(reader)
          if (topic == null) {
            throw Util.unexpectedNull("topic", "topic", reader)
          }
        }
        1 -> {
          subscriptionId = this.subscriptionIdAdapter.fromJson(reader)
          if (subscriptionId == null) {
            throw Util.unexpectedNull("subscriptionId", "id", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No parameter has a default, so the constructor is called directly. A key that never appeared
    // throws missingProperty here.
    return RelayDTO.Unsubscribe.Request.Params(
      topic = topic ?: throw Util.missingProperty("topic", "topic", reader),
        subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId", "id",
          reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RelayDTO.Unsubscribe.Request.Params?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topic")
    this.topicAdapter.toJson(writer, value_.topic)
    writer.name("id")
    this.subscriptionIdAdapter.toJson(writer, value_.subscriptionId)
    writer.endObject()
  }
}
