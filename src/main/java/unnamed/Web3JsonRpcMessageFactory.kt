/*
 * Creates a sealed-class serializer for Web3JsonRPC that knows nine subclasses; the shared
 * INSTANCE is its zero-argument factory.
 */
package unnamed

import kotlin.jvm.internal.Lambda

/** Builds the polymorphic serializer for the [Web3JsonRPC] hierarchy. */
class Web3JsonRpcMessageFactory(arity: Int) : Lambda<Any>(arity), Function0<Any> {

    override fun invoke(): Any {
        // The subclass array and the serializer array are matched by position, so adding or
        // reordering a subclass needs the same change in both; the string is the base type's
        // serial name.
        return SealedClassSerializer(
            "com.coinbase.android.nativesdk.message.request.Web3JsonRPC",
            Web3JsonRPC::class,
            arrayOf(
                FirstWeb3JsonRpc::class,
                SecondWeb3JsonRpc::class,
                ThirdWeb3JsonRpc::class,
                FourthWeb3JsonRpc::class,
                FifthWeb3JsonRpc::class,
                SixthWeb3JsonRpc::class,
                SeventhWeb3JsonRpc::class,
                EighthWeb3JsonRpc::class,
                NinthWeb3JsonRpc::class,
            ),
            arrayOf(
                FirstWeb3JsonRpcSerializer,
                SecondWeb3JsonRpcSerializer,
                ThirdWeb3JsonRpcSerializer,
                FourthWeb3JsonRpcSerializer,
                FifthWeb3JsonRpcSerializer,
                SixthWeb3JsonRpcSerializer,
                SeventhWeb3JsonRpcSerializer,
                EighthWeb3JsonRpcSerializer,
                NinthWeb3JsonRpcSerializer,
            ),
            arrayOf<Annotation>(),
        )
    }

    companion object {
        @JvmField
        val INSTANCE = Web3JsonRpcMessageFactory(0)
    }
}
