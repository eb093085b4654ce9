/*
 * Bundles several unrelated callback bodies in one class and picks the body from the kind given to
 * the constructor, so one instance can act as a Function, a boolean callback, an event predicate,
 * or Tink's key and parameter parser and serializer. apply and b branch on kind. a and the four
 * Tink methods ignore kind, and the Tink methods work only with XChaCha20Poly1305 keys and
 * parameters and their protobuf forms. The instance holds no state beyond kind, but many b
 * branches read and write static flags on other classes. Those branches skip a class CrashTracker
 * already marks as crashing and send any Throwable to CrashTracker.handleThrowable instead of
 * letting it propagate.
 */
package unnamed

import android.view.WindowInsets

import androidx.arch.core.util.Function
import androidx.work.impl.model.WorkSpec

import com.google.crypto.tink.Key
import com.google.crypto.tink.Parameters
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.KeySerializer
import com.google.crypto.tink.internal.ParametersParser
import com.google.crypto.tink.internal.ParametersSerializer
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.internal.ProtoParametersSerialization
import com.google.crypto.tink.internal.Serialization
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.proto.KeyTemplate
import com.google.crypto.tink.proto.XChaCha20Poly1305Key
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.util.SecretBytes

import java.security.GeneralSecurityException

import org.json.JSONArray

// kind selects which of the bundled callback bodies this instance runs
public class TaskDispatcher3(@JvmField public val kind: Int) : Function<Any?, Any?>,
  ParametersSerializer.ParametersSerializationFunction,
  ParametersParser.ParametersParsingFunction,
  KeySerializer.KeySerializationFunction,
  KeyParser.KeyParsingFunction, com.mbridge.msdk.tracker.f,
  com.facebook.internal.o {

  /**
   * Every instance, whatever its kind, passes the event straight to metrics.a.b and returns that
   * boolean unchanged.
   */
  override fun a(event: com.mbridge.msdk.tracker.e?): Boolean {
    return com.mbridge.msdk.config.component.common.metrics.a.b(event)
  }

  @Suppress("UNCHECKED_CAST")
  override fun apply(input: Any?): Any? {
    // The input is cast to the type the chosen branch expects, so the wrong type for a kind fails
    // with ClassCastException. Kind 3 takes a List, and every other kind treats the input as a j5;
    // unlisted kinds such as 0 or 16 fall through to b.t.
    return when (kind) {
      3 -> WorkSpec.a(input as List<Nothing>)
      9 -> com.applovin.impl.a3.w(input as com.applovin.impl.j5)
      10 -> com.applovin.impl.a3.u(input as com.applovin.impl.j5)
      11 -> com.applovin.impl.a3.t(input as com.applovin.impl.j5)
      12 -> com.applovin.impl.a3.v(input as com.applovin.impl.j5)
      13 -> com.applovin.impl.a3.y(input as com.applovin.impl.j5)
      14 -> com.applovin.impl.sdk.ad.b.p(input as com.applovin.impl.j5)
      15 -> com.applovin.impl.sdk.ad.b.E(input as com.applovin.impl.j5)
      else -> com.applovin.impl.sdk.ad.b.t(input as com.applovin.impl.j5)
    }
  }

  /**
   * In every branch a false argument does no work beyond reading com.facebook.j.a; the real work
   * happens only for true.
   */
  override fun b(`val`: Boolean) {
    when (kind) {
      18 -> {
        val sdk = com.facebook.j.a
        // The three IndexedCallback instances (24, 25 and 26) are registered against the
        // CrashReport, ErrorReport and AnrReport features only when y.c() also returns true.
        if (`val` && com.facebook.y.c()) {
          com.facebook.internal.r.a(IndexedCallback(24), com.facebook.internal.p.CrashReport)
          com.facebook.internal.r.a(IndexedCallback(25), com.facebook.internal.p.ErrorReport)
          com.facebook.internal.r.a(IndexedCallback(26), com.facebook.internal.p.AnrReport)
        }
      }
      19 -> {
        val sdk = com.facebook.j.a
        if (`val` && !CrashTracker.isCrashing(com.facebook.appevents.o::class.java)) {
          try {
            val callback = com.facebook.appevents.n()
            val settingsManager = com.facebook.internal.y.a
            // The n callback is added to the list y.e before y.d() runs, so the callback is
            // already in place during that call.
            com.facebook.internal.y.e.add(callback)
            com.facebook.internal.y.d()
          } catch (t: Throwable) {
            CrashTracker.handleThrowable(com.facebook.appevents.o::class.java, t)
          }
        }
      }
      20 -> {
        if (`val`) {
          // Kinds 20, 21 and 22 only ever set their flag (l, m or n) to true; a false argument
          // leaves the earlier value in place.
          com.facebook.j.l = true
        } else {
          val sdk = com.facebook.j.a
        }
      }
      21 -> {
        if (`val`) {
          com.facebook.j.m = true
        } else {
          val sdk = com.facebook.j.a
        }
      }
      22 -> {
        if (`val`) {
          com.facebook.j.n = true
        } else {
          val sdk = com.facebook.j.a
        }
      }
      24 -> {
        if (`val` && !CrashTracker.isCrashing(FlagHolder::class.java)) {
          try {
            // An Exception from submitting IndexedRunnable(23) to the executor from j.c() is
            // swallowed, while any other Throwable is reported under FlagHolder.
            com.facebook.j.c().execute(IndexedRunnable(23))
          } catch (e: Exception) {
            val sdk = com.facebook.j.a
          } catch (t: Throwable) {
            CrashTracker.handleThrowable(FlagHolder::class.java, t)
          }
        }
      }
      25 -> {
        if (`val`) {
          val filter = BannedParamsFilter.INSTANCE
          if (!CrashTracker.isCrashing(BannedParamsFilter::class.java)) {
            try {
              // The set is loaded only while enabled is false, so once it turns on, later calls
              // skip this block; while the set stays empty, each true call reloads it.
              if (!BannedParamsFilter.enabled) {
                val instance = BannedParamsFilter.INSTANCE
                if (!CrashTracker.isCrashing(instance)) {
                  try {
                    // If y.k returns null, bannedParams keeps its previous value.
                    val settings = com.facebook.internal.y.k(com.facebook.j.b(), false)
                    if (settings != null) {
                      val paramsArray: JSONArray? = settings.s
                      val crashing = CrashTracker.isCrashing(instance)
                      var params: HashSet<String>? = null
                      if (!crashing) {
                        try {
                          var parsed: HashSet<String>?
                          try {
                            // A null result or an Exception from j0.e both become an empty set
                            // instead of aborting the load.
                            parsed = com.facebook.internal.j0.e(paramsArray)
                            if (parsed == null) {
                              parsed = HashSet()
                            }
                          } catch (e: Exception) {
                            parsed = HashSet()
                          }
                          params = parsed
                        } catch (t: Throwable) {
                          CrashTracker.handleThrowable(instance, t)
                        }
                      }
                      // The previous set is replaced even when parsing produced an empty set.
                      BannedParamsFilter.bannedParams = params
                    }
                  } catch (t: Throwable) {
                    CrashTracker.handleThrowable(instance, t)
                  }
                }
                // For example, three banned names turn the filter on, while an empty set leaves it
                // off so the next true call tries again.
                BannedParamsFilter.enabled = !BannedParamsFilter.bannedParams.isEmpty()
              }
            } catch (t: Throwable) {
              CrashTracker.handleThrowable(BannedParamsFilter::class.java, t)
            }
          }
        }
      }
      26 -> {
        if (`val`) {
          val initializer = FeatureInitializer.INSTANCE
          if (!CrashTracker.isCrashing(FeatureInitializer::class.java)) {
            try {
              // When InitCondition fails, only the fallback runs and started stays unchanged;
              // otherwise started is set before start(), so start already sees it as true.
              if (!InitCondition.isSatisfied()) {
                FallbackInitializer.initialize()
              } else {
                FeatureInitializer.started.set(true)
                FeatureInitializer.start()
              }
            } catch (t: Throwable) {
              CrashTracker.handleThrowable(FeatureInitializer::class.java, t)
            }
          }
        }
      }
      27 -> {
        if (`val`) {
          val filter = RulesFilter.INSTANCE
          if (!CrashTracker.isCrashing(RulesFilter::class.java)) {
            try {
              if (!RulesFilter.enabled) {
                val instance = RulesFilter.INSTANCE
                if (!CrashTracker.isCrashing(instance)) {
                  try {
                    val settings = com.facebook.internal.y.k(com.facebook.j.b(), false)
                    if (settings != null) {
                      // The enabled check below depends on what primaryRules and secondaryRules
                      // hold after this call.
                      instance.loadRules(settings.r)
                    }
                  } catch (t: Throwable) {
                    CrashTracker.handleThrowable(instance, t)
                  }
                }
                // The filter turns on if either rule list has at least one entry; with both empty
                // it stays off and the next true call reloads.
                RulesFilter.enabled = !RulesFilter.primaryRules.isEmpty() || !RulesFilter.secondaryRules.isEmpty()
              }
            } catch (t: Throwable) {
              CrashTracker.handleThrowable(RulesFilter::class.java, t)
            }
          }
        }
      }
      28 -> {
        if (`val`) {
          val activator = FeatureActivator.INSTANCE
          if (!CrashTracker.isCrashing(FeatureActivator::class.java)) {
            try {
              // The flag is set before activate() runs, so it stays true even if activate throws
              // and the failure is reported.
              FeatureActivator.enabled = true
              FeatureActivator.INSTANCE.activate()
            } catch (t: Throwable) {
              CrashTracker.handleThrowable(FeatureActivator::class.java, t)
            }
          }
        }
      }
      else -> {
        // Any kind not matched above, such as 23 or 29, lands here.
        if (`val` && !CrashTracker.isCrashing(AppSettingsFeature::class.java)) {
          try {
            val instance = AppSettingsFeature.INSTANCE
            if (!CrashTracker.isCrashing(instance)) {
              try {
                val settings = com.facebook.internal.y.k(com.facebook.j.b(), false)
                if (settings != null) {
                  AppSettingsFeature.settingsValue = settings.n
                }
              } catch (t: Throwable) {
                CrashTracker.handleThrowable(instance, t)
              }
            }

            // enabled turns on whenever a value is present, including one kept from an earlier
            // call when this call's settings were null.
            if (AppSettingsFeature.settingsValue != null) {
              AppSettingsFeature.enabled = true
            }
          } catch (t: Throwable) {
            CrashTracker.handleThrowable(AppSettingsFeature::class.java, t)
          }
        }
      }
    }
  }

  @Throws(GeneralSecurityException::class)
  override fun parseKey(serialization: Serialization?, access: SecretKeyAccess?): Key {
    val protoKeySerialization = serialization as ProtoKeySerialization
    // Only the XChaCha20Poly1305Key type URL is accepted; any other URL raises
    // IllegalArgumentException, not GeneralSecurityException.
    if (!protoKeySerialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
      throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
    } else {
      try {
        val keyProto = XChaCha20Poly1305Key.parseFrom(protoKeySerialization.getValue(), ExtensionRegistryLite.getEmptyRegistry())
        // Any proto version other than 0 is rejected. The variant comes from aead.e.b applied to
        // the output prefix type, and the id requirement passes through unchanged.
        if (keyProto.getVersion() != 0) {
          throw GeneralSecurityException("Only version 0 keys are accepted")
        } else {
          val variant = com.google.crypto.tink.aead.e.b(protoKeySerialization.getOutputPrefixType())
          // requireAccess throws when no access token is given, so the key bytes are copied into
          // SecretBytes only when the caller holds secret access.
          return com.google.crypto.tink.aead.XChaCha20Poly1305Key.create(variant, SecretBytes.copyFrom(keyProto.getKeyValue().toByteArray(), SecretKeyAccess.requireAccess(access)), protoKeySerialization.getIdRequirementOrNull())
        }
      } catch (ex: InvalidProtocolBufferException) {
        // Malformed proto bytes become a GeneralSecurityException, so callers see one exception
        // type for bad key data.
        throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
      }
    }
  }

  @Throws(GeneralSecurityException::class)
  override fun parseParameters(serialization: Serialization?): Parameters {
    val protoParametersSerialization = serialization as ProtoParametersSerialization
    if (!protoParametersSerialization.getKeyTemplate().getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
      throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters: " + protoParametersSerialization.getKeyTemplate().getTypeUrl())
    } else {
      try {
        // The key format is parsed only so that malformed bytes are rejected; the resulting
        // Parameters carry nothing but the variant.
        XChaCha20Poly1305KeyFormat.parseFrom(protoParametersSerialization.getKeyTemplate().getValue(), ExtensionRegistryLite.getEmptyRegistry())
      } catch (ex: InvalidProtocolBufferException) {
        throw GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", ex)
      }

      return XChaCha20Poly1305Parameters.create(com.google.crypto.tink.aead.e.b(protoParametersSerialization.getKeyTemplate().getOutputPrefixType()))
    }
  }

  @Throws(GeneralSecurityException::class)
  override fun serializeKey(key: Key?, access: SecretKeyAccess?): Serialization {
    val aeadKey = key as com.google.crypto.tink.aead.XChaCha20Poly1305Key
    // Reading the raw key bytes needs secret access; without it requireAccess throws before
    // anything is serialized.
    val keyValue = ByteString.copyFrom(aeadKey.getKeyBytes().toByteArray(SecretKeyAccess.requireAccess(access)))
    val typeUrl = "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key"
    // The proto holds only the key value and leaves version at its default of 0, which is what
    // parseKey accepts.
    val value = XChaCha20Poly1305Key.newBuilder().setKeyValue(keyValue).build().toByteString()
    val materialType = KeyData.KeyMaterialType.SYMMETRIC
    val outputPrefixType = com.google.crypto.tink.aead.e.a(aeadKey.getParameters().getVariant())
    // The id requirement is kept as it is, and it is null for keys that have none.
    val idRequirement: Int? = aeadKey.getIdRequirementOrNull()
    return ProtoKeySerialization.create(typeUrl, value, materialType, outputPrefixType, idRequirement)
  }

  @Throws(GeneralSecurityException::class)
  override fun serializeParameters(parametersSerialization: Parameters?): Serialization {
    val parameters = parametersSerialization as XChaCha20Poly1305Parameters
    // The key format written is always the default, empty instance, and only the variant is
    // carried, as the output prefix type.
    val formatValue = XChaCha20Poly1305KeyFormat.getDefaultInstance().toByteString()
    val typeUrl = "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key"
    val outputPrefixType = com.google.crypto.tink.aead.e.a(parameters.getVariant())
    return ProtoParametersSerialization.create(
      KeyTemplate.newBuilder().setTypeUrl(typeUrl).setValue(formatValue).setOutputPrefixType(
        outputPrefixType
      ).build()
    )
  }

  public companion object {
    @JvmStatic
    public fun consumedWindowInsets(): WindowInsets {
      val insets: WindowInsets = WindowInsets.CONSUMED
      return insets
    }
  }
}
