/*
 * Gathers unrelated single-method callbacks into one class: a tab labeller for TabLayoutMediator,
 * a value mapper switched on kind, a redirect-following retry strategy, a byte-range InputStream
 * factory, a cancellation hook, and Tink serializers and parsers for ChaCha20-Poly1305. Only apply
 * reads kind, and the other methods behave the same for every instance. The Tink functions come in
 * pairs: serializeParameters and parseParameters convert between parameters and a KeyTemplate
 * under one type URL, and serializeKey and parseKey do the same for key material. Each parser
 * rejects serializations whose type URL differs from the one its serializer writes.
 */
package unnamed

import android.graphics.ColorSpace
import android.icu.text.DisplayContext

import androidx.compose.runtime.CancellationHandle

import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.retries.RetryStrategy
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.crypto.tink.Key
import com.google.crypto.tink.Parameters
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters
import com.google.crypto.tink.aead.d
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.KeySerializer
import com.google.crypto.tink.internal.ParametersParser
import com.google.crypto.tink.internal.ParametersSerializer
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.internal.ProtoParametersSerialization
import com.google.crypto.tink.proto.ChaCha20Poly1305Key
import com.google.crypto.tink.proto.ChaCha20Poly1305KeyFormat
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.proto.KeyTemplate
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.util.SecretBytes
import com.zalveria.android.R
import com.zalveria.android.model.Success
import com.zalveria.android.model.news.NewsModel

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.URL
import java.nio.channels.NetworkChannel
import java.nio.channels.SeekableByteChannel
import java.nio.file.FileVisitResult
import java.security.GeneralSecurityException

import org.apache.commons.io.output.AbstractByteArrayOutputStream

class TabConfigStrategy(val kind: Int) : ListenerBridge,
    AbstractByteArrayOutputStream.InputStreamConstructor<InputStream>, CancellationHandle,
    RetryStrategy<CctRequest, CctResponse>,
    ParametersSerializer.ParametersSerializationFunction<ChaCha20Poly1305Parameters, ProtoParametersSerialization>,
    ParametersParser.ParametersParsingFunction<ProtoParametersSerialization>,
    KeySerializer.KeySerializationFunction<com.google.crypto.tink.aead.ChaCha20Poly1305Key, ProtoKeySerialization>,
    KeyParser.KeyParsingFunction<ProtoKeySerialization>,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Exactly two tabs are labelled, overview at 0 and markets at 1. A mediator attached to a
        // pager with more pages would throw here.
        when (position) {
            0 -> tab.setText(R.string.discover_tab_overview)
            1 -> tab.setText(R.string.discover_tab_markets)
            else -> throw IllegalStateException("Unexpected position $position")
        }
    }

    override fun apply(value: Any?): Any {
        // Kind 0 logs the throwable and substitutes an empty NewsModel, 15 maps through
        // SuccessMapper, 21 wraps in FailureState, and every other kind wraps in ErrorState. Every
        // branch except 15 needs a Throwable, or the cast fails.
        when (this.kind) {
            0 -> {
                val throwable = value as Throwable
                AppLog.d("fromDisk() error, th $throwable")
                return NewsModel()
            }
            15 -> {
                return SuccessMapper.instance.invoke(value) as Success
            }
            21 -> {
                return FailureState(value as Throwable)
            }
            else -> {
                return ErrorState(value as Throwable)
            }
        }
    }

    override fun shouldRetry(request: CctRequest, response: CctResponse): CctRequest? {
        // Returning a request asks for another attempt, here to the redirect URL with the same
        // body and key. Returning null ends the retries.
        val redirectUrl: URL? = response.redirectUrl
        if (redirectUrl != null) {
            Logging.d("CctTransportBackend", "Following redirect to: %s", redirectUrl)
            return CctRequest(redirectUrl, request.body, request.key)
        } else {
            return null
        }
    }

    override fun cancel() {
        CancellationHandle.Companion.a()
    }

    /**
     * The stream reads length bytes from offset and reads the given buffer directly instead of
     * copying it.
     */
    override fun construct(buffer: ByteArray, offset: Int, length: Int): InputStream {
        return ByteArrayInputStream(buffer, offset, length)
    }

    @Throws(GeneralSecurityException::class)
    override fun parseParameters(serialization: ProtoParametersSerialization): Parameters {
        // The type URL must match exactly. A mismatch raises IllegalArgumentException, not
        // GeneralSecurityException.
        if (!serialization.keyTemplate.typeUrl
                .equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")
        ) {
            throw IllegalArgumentException(
                (
                        "Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters: "
                                + serialization.keyTemplate.typeUrl)
            )
        }
        try {
            // The key format is parsed only to validate its bytes, since the parameters are built
            // from the output prefix type alone.
            ChaCha20Poly1305KeyFormat.parseFrom(
                serialization.keyTemplate.value,
                ExtensionRegistryLite.getEmptyRegistry()
            )
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e)
        }
        return ChaCha20Poly1305Parameters.create(
            d.b(
                serialization.keyTemplate
                    .outputPrefixType
            )
        )
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeParameters(parameters: ChaCha20Poly1305Parameters): ProtoParametersSerialization {
        // The key format written is the default instance, so the variant, stored as the output
        // prefix type, is the only information carried.
        return ProtoParametersSerialization.create(
            KeyTemplate.newBuilder()
                .setTypeUrl("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")
                .setValue(ChaCha20Poly1305KeyFormat.getDefaultInstance().toByteString())
                .setOutputPrefixType(d.a(parameters.variant))
                .build()
        )
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: ProtoKeySerialization, secretKeyAccess: SecretKeyAccess?): Key {
        if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
        }
        try {
            val chachaKey = ChaCha20Poly1305Key.parseFrom(
                serialization.value,
                ExtensionRegistryLite.getEmptyRegistry()
            )
            // Keys with a nonzero version field are refused even when they are well formed.
            if (chachaKey.version != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            return com.google.crypto.tink.aead.ChaCha20Poly1305Key.create(
                d.b(serialization.outputPrefixType),
                SecretBytes.copyFrom(
                    chachaKey.keyValue.toByteArray(), SecretKeyAccess.requireAccess(secretKeyAccess)
                ),
                serialization.idRequirementOrNull
            )
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeKey(
        key: com.google.crypto.tink.aead.ChaCha20Poly1305Key,
        secretKeyAccess: SecretKeyAccess?
    ): ProtoKeySerialization {
        // Stores the raw key bytes as SYMMETRIC material together with the variant's prefix type
        // and the key's ID requirement, which parseKey reads back from the same serialization
        // fields.
        return ProtoKeySerialization.create(
            "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
            ChaCha20Poly1305Key.newBuilder()
                .setKeyValue(
                    ByteString.copyFrom(
                        key
                            .keyBytes
                            .toByteArray(SecretKeyAccess.requireAccess(secretKeyAccess))
                    )
                )
                .build()
                .toByteString(),
            KeyData.KeyMaterialType.SYMMETRIC,
            d.a(key.parameters.variant),
            key.idRequirementOrNull
        )
    }

    /**
     * Static helpers that return fixed ColorSpace, DisplayContext and FileVisitResult constants
     * and channel interface classes. asRgb is a plain cast that throws ClassCastException for
     * anything other than ColorSpace.Rgb.
     */
    companion object {
        @JvmStatic
        fun linearSrgb(): ColorSpace.Named = ColorSpace.Named.LINEAR_SRGB

        @JvmStatic
        fun asRgb(value: Any?): ColorSpace.Rgb = value as ColorSpace.Rgb

        @JvmStatic
        fun standaloneCapitalization(): DisplayContext = DisplayContext.CAPITALIZATION_FOR_STANDALONE

        @JvmStatic
        fun seekableByteChannelClass(): Class<*> = SeekableByteChannel::class.java

        @JvmStatic
        fun skipSubtree(): FileVisitResult = FileVisitResult.SKIP_SUBTREE

        @JvmStatic
        fun ntsc1953(): ColorSpace.Named = ColorSpace.Named.NTSC_1953

        @JvmStatic
        fun networkChannelClass(): Class<*> = NetworkChannel::class.java
    }
}
