package unnamed

import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest
import android.view.WindowManager
import android.view.WindowMetrics
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.DeleteRangeGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.crypto.tink.Key
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.internal.BigIntegerEncoding
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.KeySerializer
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.proto.EcdsaPrivateKey
import com.google.crypto.tink.proto.EcdsaPublicKey
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.signature.EcdsaParameters
import com.google.crypto.tink.util.SecretBigInteger
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.zalveria.android.model.entities.Trades

import `j$`.time.Instant
import `j$`.time.TimeConversions
import `j$`.util.stream.Stream
import `j$`.util.stream.`Stream$VivifiedWrapper`

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.nio.file.FileVisitOption
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.FileTime
import java.security.GeneralSecurityException
import java.security.spec.ECPoint

import org.apache.commons.io.FileUtils
import org.apache.commons.io.function.IOFunction

class ProtoFunctionAdapter :
    KeyParser.KeyParsingFunction<ProtoKeySerialization>,
    KeySerializer.KeySerializationFunction<com.google.crypto.tink.signature.EcdsaPrivateKey, ProtoKeySerialization>,
    MetricComponentFactory,
    TradesCombiner,
    Continuation<Any?, Any?>,
    ObjectInputStreamProvider,
    IOFunction<File, Long> {

    override fun create(nd: MetricData?, gu: MetricOptions?, fu: CompositeSink?): MetricComponent {
        return when (index) {
            16 -> MetricCounterComponent(nd, fu)
            17 -> MetricGaugeComponent(nd, fu)
            else -> MetricHistogramComponent(nd, fu)
        }
    }

    @Throws(IOException::class)
    override fun apply(obj: File): Long {
        return FileUtils.lastModified(obj)
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: ProtoKeySerialization, access: SecretKeyAccess?): Key {
        when (index) {
            0 -> {
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.EcdsaPublicKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to EcdsaProtoSerialization.parsePublicKey: " + serialization.typeUrl
                    )
                }
                try {
                    val protoKey = EcdsaPublicKey.parseFrom(
                        serialization.value, ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (protoKey.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val parameters = EcdsaParameters.builder()
                        .setHashType(com.google.crypto.tink.signature.a.e(protoKey.params.hashType))
                        .setSignatureEncoding(com.google.crypto.tink.signature.a.g(protoKey.params.encoding))
                        .setCurveType(com.google.crypto.tink.signature.a.d(protoKey.params.curve))
                        .setVariant(com.google.crypto.tink.signature.a.h(serialization.outputPrefixType))
                        .build()
                    return com.google.crypto.tink.signature.EcdsaPublicKey.builder()
                        .setParameters(parameters)
                        .setPublicPoint(
                            ECPoint(
                                BigIntegerEncoding.fromUnsignedBigEndianBytes(
                                    protoKey.x.toByteArray()
                                ),
                                BigIntegerEncoding.fromUnsignedBigEndianBytes(
                                    protoKey.y.toByteArray()
                                )
                            )
                        )
                        .setIdRequirement(serialization.idRequirementOrNull)
                        .build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing EcdsaPublicKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing EcdsaPublicKey failed")
                }
            }
            else -> {
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.EcdsaPrivateKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to EcdsaProtoSerialization.parsePrivateKey: " + serialization.typeUrl
                    )
                }
                try {
                    val protoKey = EcdsaPrivateKey.parseFrom(
                        serialization.value, ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (protoKey.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val protoPublicKey = protoKey.publicKey
                    val parameters = EcdsaParameters.builder()
                        .setHashType(com.google.crypto.tink.signature.a.e(protoPublicKey.params.hashType))
                        .setSignatureEncoding(com.google.crypto.tink.signature.a.g(protoPublicKey.params.encoding))
                        .setCurveType(com.google.crypto.tink.signature.a.d(protoPublicKey.params.curve))
                        .setVariant(com.google.crypto.tink.signature.a.h(serialization.outputPrefixType))
                        .build()
                    val publicKey = com.google.crypto.tink.signature.EcdsaPublicKey.builder()
                        .setParameters(parameters)
                        .setPublicPoint(
                            ECPoint(
                                BigIntegerEncoding.fromUnsignedBigEndianBytes(
                                    protoPublicKey.x.toByteArray()
                                ),
                                BigIntegerEncoding.fromUnsignedBigEndianBytes(
                                    protoPublicKey.y.toByteArray()
                                )
                            )
                        )
                        .setIdRequirement(serialization.idRequirementOrNull)
                        .build()
                    return com.google.crypto.tink.signature.EcdsaPrivateKey.builder()
                        .setPublicKey(publicKey)
                        .setPrivateValue(
                            SecretBigInteger.fromBigInteger(
                                BigIntegerEncoding.fromUnsignedBigEndianBytes(
                                    protoKey.keyValue.toByteArray()
                                ),
                                SecretKeyAccess.requireAccess(access)
                            )
                        )
                        .build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing EcdsaPrivateKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing EcdsaPrivateKey failed")
                }
            }
        }
    }

    override fun provideObjectInputStream(stream: InputStream): ObjectInputStream {
        return ObjectInputStreamFactory.create(stream)
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeKey(
        key: com.google.crypto.tink.signature.EcdsaPrivateKey,
        access: SecretKeyAccess?
    ): ProtoKeySerialization {
        val encodingLength = com.google.crypto.tink.signature.a.a(key.parameters.curveType)
        return ProtoKeySerialization.create(
            "type.googleapis.com/google.crypto.tink.EcdsaPrivateKey",
            EcdsaPrivateKey.newBuilder()
                .setPublicKey(com.google.crypto.tink.signature.a.c(key.publicKey))
                .setKeyValue(
                    ByteString.copyFrom(
                        BigIntegerEncoding.toBigEndianBytesOfFixedLength(
                            key.privateValue.getBigInteger(SecretKeyAccess.requireAccess(access)),
                            encodingLength
                        )
                    )
                )
                .build()
                .toByteString(),
            KeyData.KeyMaterialType.ASYMMETRIC_PRIVATE,
            com.google.crypto.tink.signature.a.f(key.parameters.variant),
            key.idRequirementOrNull
        )
    }

    override fun then(task: Task<Any?>): Any? {
        return when (index) {
            19 -> FcmBroadcastProcessor.d(task)
            else -> FcmBroadcastProcessor.c(task)
        }
    }

    override fun apply(obj: Any?, obj2: Any?): Any? {
        val t1 = obj as Trades
        val t2 = obj2 as Trades
        return t1.plus(t2)
    }

    constructor(index: Int) {
        this.index = index
    }

    // Selects which of the bundled behaviours this instance provides.
    private val index: Int

    companion object {
        @JvmStatic
        fun withActivationTime(
            builder: FetchAndJoinCustomAudienceRequest.Builder,
            activationTime: Instant
        ): FetchAndJoinCustomAudienceRequest.Builder {
            return builder.setActivationTime(TimeConversions.convert(activationTime))
        }

        @JvmStatic
        fun selectGestureClass(): Class<*> {
            return SelectGesture::class.java
        }

        @JvmStatic
        fun followLinks(): FileVisitOption {
            return FileVisitOption.FOLLOW_LINKS
        }

        @JvmStatic
        fun continueVisit(): FileVisitResult {
            return FileVisitResult.CONTINUE
        }

        @JvmStatic
        fun fileTimeToInstant(time: FileTime): Instant {
            return TimeConversions.convert(time.toInstant())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLines(path: Path): Stream<*> {
            return `Stream$VivifiedWrapper`.convert(Files.lines(path))
        }

        @JvmStatic
        fun setLayoutInDisplayCutoutMode(
            params: WindowManager.LayoutParams,
            layoutInDisplayCutoutMode: Int
        ) {
            params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
        }

        @JvmStatic
        fun withExpirationTime(
            builder: FetchAndJoinCustomAudienceRequest.Builder,
            expirationTime: Instant
        ): FetchAndJoinCustomAudienceRequest.Builder {
            return builder.setExpirationTime(TimeConversions.convert(expirationTime))
        }

        @JvmStatic
        fun deleteRangeGestureClass(): Class<*> {
            return DeleteRangeGesture::class.java
        }

        @JvmStatic
        fun deleteGestureClass(): Class<*> {
            return DeleteGesture::class.java
        }

        @JvmStatic
        fun selectRangeGestureClass(): Class<*> {
            return SelectRangeGesture::class.java
        }

        @JvmStatic
        fun windowMetricsClass(): Class<*> {
            return WindowMetrics::class.java
        }
    }
}
