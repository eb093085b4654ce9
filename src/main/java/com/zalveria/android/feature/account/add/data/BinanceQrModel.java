/*
 * Value holding an API key, a secret key and an optional comment, read from JSON through a
 * Moshi-generated adapter; equality and hash cover all three fields.
 */
package com.zalveria.android.feature.account.add.data;

import com.squareup.moshi.JsonClass;

import unnamed.Checks;

@JsonClass(
   generateAdapter = true
)
public final class BinanceQrModel {
   public final String apiKey;
   public final String secretKey;
   public final String comment;

   public BinanceQrModel(String apiKey, String secretKey, String comment) {
      super();
      this.apiKey = apiKey;
      this.secretKey = secretKey;
      this.comment = comment;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BinanceQrModel)) {
         return false;
      } else {
         BinanceQrModel model = (BinanceQrModel)other;
         if (!Checks.areEqual(this.apiKey, model.apiKey)) {
            return false;
         } else if (!Checks.areEqual(this.secretKey, model.secretKey)) {
            return false;
         } else {
            // The comment may be null; areEqual is used for every field, so two null comments
            // match.
            return Checks.areEqual(this.comment, model.comment);
         }
      }
   }

   @Override
   public int hashCode() {
      int result = this.apiKey.hashCode();
      // Mixes fields as (apiKey*31 + secretKey)*31 + comment, so with hashes 1, 2 and 3 the result
      // is (31+2)*31+3 = 1026.
      result = (result * 31 + this.secretKey.hashCode()) * 31;
      String comment = this.comment;
      int commentHash;
      // A null comment adds 0 to the hash.
      if (comment == null) {
         commentHash = 0;
      } else {
         commentHash = comment.hashCode();
      }

      return result + commentHash;
   }

   @Override
   public String toString() {
      return "BinanceQrModel(apiKey=" + this.apiKey + ", secretKey=" + this.secretKey + ", comment=" + this.comment + ')';
   }
}
