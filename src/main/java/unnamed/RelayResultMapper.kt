/*
 * Turns relay results into Result values that are handed to the caller's callback. Each of the
 * four relay methods checks whether the result is the Acknowledgement case or the JsonRpcError
 * case, wraps the first in success and the second in failure, and then returns true. The
 * preferences method passes its argument straight to its callback.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import com.valtatix.foundation.network.model.RelayDTO

class RelayResultMapper {

    suspend fun proposeSession(result: ProposeSessionResult, callback: (Result<ProposeSessionAcknowledgement>) -> Unit): Boolean {
        // The acknowledgement's fields a, b and c go into the new object in that order. An error
        // becomes a Throwable whose message is taken from b.c.
        when (result) {
            is RelayDTO.ProposeSession.Result.Acknowledgement -> callback(Result.success(ProposeSessionAcknowledgement(result.a, result.b, result.c)))
            is RelayDTO.ProposeSession.Result.JsonRpcError -> callback(Result.failure(Throwable(result.b.c)))
        }
        // True comes back whichever case matched, so only the callback tells success from failure.
        return true
    }

    suspend fun approveSession(result: ResultMarker, callback: (Result<AcknowledgementMessage>) -> Unit): Boolean {
        when (result) {
            is RelayDTO.ApproveSession.Result.Acknowledgement -> callback(Result.success(AcknowledgementMessage(result.a, result.b, result.c)))
            is RelayDTO.ApproveSession.Result.JsonRpcError -> callback(Result.failure(Throwable(result.b.c)))
        }
        return true
    }

    suspend fun unsubscribe(result: UnsubscribeResult, callback: (Result<UnsubscribeAcknowledgement>) -> Unit): Boolean {
        when (result) {
            is RelayDTO.Unsubscribe.Result.Acknowledgement -> callback(Result.success(UnsubscribeAcknowledgement(result.a, result.b, result.c)))
            is RelayDTO.Unsubscribe.Result.JsonRpcError -> callback(Result.failure(Throwable(result.b.c)))
        }
        return true
    }

    suspend fun publish(result: PublishResult, callback: (Result<PublishAcknowledgement>) -> Unit): Boolean {
        with(result) {
            when (result) {
                is RelayDTO.Publish.Result.Acknowledgement -> callback(Result.success(PublishAcknowledgement(result.a, result.b, result.c)))
                is RelayDTO.Publish.Result.JsonRpcError -> callback(Result.failure(Throwable(result.b.c)))
            }
            return true
        }
    }

    suspend fun mutablePreferences(result: MutablePreferences, callback: (MutablePreferences) -> Unit) {
        callback(result)
    }
}
