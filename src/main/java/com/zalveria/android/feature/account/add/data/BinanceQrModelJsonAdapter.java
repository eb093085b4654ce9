/*
 * Reads and writes BinanceQrModel as a JSON object with the fields apiKey, secretKey and comment.
 * Reading collects each known field in whatever order it appears, skips unknown ones, and builds
 * the model only after the object closes. The two keys must be present and non-null, while the
 * comment may be absent or null.
 */
package com.zalveria.android.feature.account.add.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import unnamed.EmptySet;
import unnamed.MoshiUtil;

public final class BinanceQrModelJsonAdapter extends JsonAdapter {
   public final JsonReader.Options options;
   public final JsonAdapter<String> stringAdapter;
   public final JsonAdapter<String> nullableStringAdapter;

   public BinanceQrModelJsonAdapter(Moshi moshi) {
      super();
      // The position of each name here is the case number that selectName returns in fromJson, so
      // this order must stay in step with the switch.
      this.options = JsonReader.Options.of("apiKey", "secretKey", "comment");
      this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "apiKey");
      this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "comment");
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(BinanceQrModel)";
   }

   @Override
   public Object fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String apiKey = null;
      String secretKey = null;
      String comment = null;

      // A repeated field simply overwrites the value read earlier.
      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // A name not in options gives -1; both its name and value are skipped so reading can
         // continue.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            apiKey = this.stringAdapter.fromJson(reader);
            if (apiKey == null) {
               // An explicit null is rejected at once, while an absent field is only caught after
               // endObject below.
               throw MoshiUtil.unexpectedNull("apiKey", "apiKey", reader);
            }
            break;
         case 1:
            secretKey = this.stringAdapter.fromJson(reader);
            if (secretKey == null) {
               throw MoshiUtil.unexpectedNull("secretKey", "secretKey", reader);
            }
            break;
         case 2:
            // No null check, so a null or absent comment passes through as null.
            comment = this.nullableStringAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      if (apiKey == null) {
         throw MoshiUtil.missingProperty("apiKey", "apiKey", reader);
      } else if (secretKey == null) {
         throw MoshiUtil.missingProperty("secretKey", "secretKey", reader);
      } else {
         return new BinanceQrModel(apiKey, secretKey, comment);
      }
   }

   @Override
   public void toJson(JsonWriter writer, Object value) throws IOException {
      BinanceQrModel value_ = (BinanceQrModel) value;
      // Null is refused rather than written as JSON null.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("apiKey");
         this.stringAdapter.toJson(writer, value_.apiKey);
         writer.name("secretKey");
         this.stringAdapter.toJson(writer, value_.secretKey);
         writer.name("comment");
         this.nullableStringAdapter.toJson(writer, value_.comment);
         writer.endObject();
      }
   }
}
