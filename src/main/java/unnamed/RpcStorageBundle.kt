/*
 * Keeps the JSON-RPC history and the verify-context repository together so they travel as one
 * value.
 */
package unnamed

import com.valtatix.android.internal.common.storage.rpc.JsonRpcHistory
import com.valtatix.android.internal.common.storage.verify.VerifyContextStorageRepository

class RpcStorageBundle(
    val jsonRpcHistory: JsonRpcHistory,
    val verifyContextStorageRepository: VerifyContextStorageRepository
)
