/*
 * Holds reusable lambdas for reactive chains. They wrap values and errors into Success or Failure,
 * log errors with Timber, test search queries, purchase failures and ad-free status, or discard
 * emitted values.
 */
package unnamed

import com.zalveria.android.feature.referral.data.model.ReferralCodeData
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import timber.log.Timber

private object ResultMappers {
    /**
     * Each ignore lambda accepts a value and does nothing, for subscribers that need only the
     * chain's side effects.
     */
    val ignoreResource: (Resource<Any>) -> Unit = {
    }

    val coinDetailsToSuccess: (CoinDetails) -> Success<CoinDetails> = { details -> Success(details) }

    val throwableToFailure: (Throwable) -> Failure<Any> = { Failure(it) }

    val logConnectionStateError: (Throwable) -> Unit = { throwable ->
        Timber.e(throwable, message = "Error observing connection state")
    }

    /**
     * A null query, or one shorter than three characters, maps to an empty string: "bt" gives "",
     * while "btc" gives "btc".
     */
    val searchQueryText: (SearchQuery) -> String = { if ((it.query?.length ?: 0) >= 3) it.query ?: "" else "" }

    val isSearchQueryActive: (SearchQuery) -> Boolean = { it.isActive }

    val isNotAdFree: (Success<UserModel>) -> Boolean = { res ->
        !res.data.isAdFree
    }

    val ignoreString: (String) -> Unit = {
    }

    val ignoreStringInput: (String) -> Unit = {
    }

    val ignoreStringValue: (String) -> Unit = {
    }

    val ignoreStringEvent: (String) -> Unit = {
    }

    val ignoreStringResult: (String) -> Unit = {
    }

    val ignoreStringCallback: (String) -> Unit = {
    }

    val hasPurchaseFailure: (PurchaseFailure) -> Boolean = {
        it != PurchaseFailure.None
    }

    val referralDataToSuccess: (ReferralCodeData) -> Success<ReferralCodeData> = {
        Success(it)
    }

    /**
     * Unlike throwableToFailure, this logs before wrapping, so referral errors reach Timber and
     * the caller still gets a Failure value.
     */
    val referralErrorToFailure: (Throwable) -> Failure<Any> = { throwable ->
        Timber.e(throwable, message = "Error fetching referral data")
        Failure(throwable)
    }

    val logError: (Throwable) -> Unit = { throwable ->
        Timber.e(throwable)
    }

    val logThrowable: (Throwable) -> Unit = { throwable ->
        Timber.e(throwable)
    }
}
