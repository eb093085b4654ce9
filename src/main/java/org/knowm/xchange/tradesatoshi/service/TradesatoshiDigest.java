/*
 * Signs private requests with HMAC-SHA512 and produces the authorization header value.
 * createInstance gives null when no secret key is set, so services built without credentials hold
 * a null signer. digestParams draws one nonce per call and puts that same value into both the
 * signed text and the returned header.
 */
package org.knowm.xchange.tradesatoshi.service;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import net.iharder.Base64;

import org.knowm.xchange.service.BaseParamsDigest;

import si.mazi.rescu.RestInvocation;
import si.mazi.rescu.SynchronizedValueFactory;

public class TradesatoshiDigest extends BaseParamsDigest {

  private final SynchronizedValueFactory<Long> nonceFactory;
  private final String secretKey;
  private final String apiKey;

  private TradesatoshiDigest(
      SynchronizedValueFactory<Long> nonceFactory, String secretKey, String apiKey) {
    super(secretKey, "HmacSHA512");
    this.nonceFactory = nonceFactory;
    this.secretKey = secretKey;
    this.apiKey = apiKey;
  }

  public static TradesatoshiDigest createInstance(
      SynchronizedValueFactory<Long> nonceFactory, String secretKey, String apiKey) {
    return secretKey == null ? null : new TradesatoshiDigest(nonceFactory, secretKey, apiKey);
  }

  @Override
  public String digestParams(RestInvocation restInvocation) {
    try {
      String url = restInvocation.getInvocationUrl();
      String nonce = String.valueOf(nonceFactory.createValue());

      String requestContentBase64String = restInvocation.getRequestBody();
      String httpMethod = "POST";

      // The signed text joins these parts with no separators: apiKey, the fixed method "POST", the
      // lowercased URL-encoded URL, the nonce, and the Base64 of the body bytes.
      String signature =
          apiKey
              + httpMethod
              + URLEncoder.encode(url, "utf-8").toLowerCase()
              + nonce
              + Base64.encodeBytes(requestContentBase64String.getBytes());

      // The secret is Base64-decoded to raw bytes before it becomes the HMAC key; a secret that is
      // not valid Base64 raises the IOException caught below.
      SecretKeySpec signingKey = new SecretKeySpec(Base64.decode(secretKey), "HmacSHA512");
      Mac mac = Mac.getInstance("HmacSHA512");
      mac.init(signingKey);
      String token = Base64.encodeBytes(mac.doFinal(signature.getBytes()));

      return "Basic " + apiKey + ":" + token + ":" + nonce;

    } catch (NoSuchAlgorithmException | IOException | InvalidKeyException e) {
      // Every checked failure, including a bad key or a missing algorithm, is rethrown unchecked,
      // because digestParams declares no checked exceptions.
      throw new RuntimeException("Illegal encoding", e);
    }
  }
}
