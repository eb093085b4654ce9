/*
 * Serializable message envelope that carries typed content with its id, version, sender key,
 * timestamp and callback URL, under a fixed serial name.
 */
package unnamed

import java.security.PublicKey
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.coinbase.android.nativesdk.message.Message")
class SdkMessage<Content>(
    val uuid: String,
    val version: String,
    val sender: PublicKey,
    val content: Content,
    val timestamp: Date,
    val callbackUrl: String
)
