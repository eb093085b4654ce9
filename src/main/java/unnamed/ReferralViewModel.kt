/*
 * Loads the user's referral code data and copies its link to the clipboard. getReferralDetails
 * builds one chain: fetch an id token, send a GetReferralCodeRequest with it, then unwrap the
 * response's data. That chain feeds referralData through Loading to Success or Failure.
 * onCopyClicked reads the latest data in referralData, so it only works after a load has delivered
 * a link.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import android.content.Context
import com.zalveria.android.feature.referral.data.model.GetReferralCodeRequest
import com.zalveria.android.feature.referral.data.model.GetReferralCodeResponse
import com.zalveria.android.feature.referral.data.model.ReferralCodeData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.putText
import io.reactivex.Single
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The referral hub: the user's referral link and how many of the invited users subscribed
 * (getReferralCodeReq), and copying the link.
 */
class ReferralViewModel(
    private val context: Context,
    private val requestService: RequestService,
) : BaseViewModel() {

    private val authProvider: Lazy<UserAuthProvider> = inject()

    val referralData = MutableLiveData<Resource<ReferralCodeData>>()

    /** Posted after the link was copied. */
    val copiedEvent = MutableLiveData<Unit>()

    fun getReferralDetails() {
        // The previous data is carried into Loading, so the screen can keep showing it while the
        // reload runs.
        referralData.value = Loading(referralData.value?.data)
        // requestService returns an RxJava 3 Single, so it is bridged through a Flowable into the
        // RxJava 2 Single of this chain.
        val request = (authProvider.value as AuthResultMapper).fetchIdToken(false)
            .flatMap { token -> Single.fromPublisher(requestService.send(GetReferralCodeRequest(token)).toFlowable()) }
            .map { response ->
                (response as GetReferralCodeResponse).data ?: throw NullPointerException("Referral code data is null")
            }
        disposables.add(
            request.subscribe(
                { referralData.postValue(Success(it)) },
                { error ->
                    Timber.e(error, "Unexpected error in referral data stream")
                    // A response whose data is null also lands here, as the NullPointerException
                    // thrown in the map step.
                    referralData.postValue(Failure(error))
                },
            ),
        )
    }

    /** Copies the referral link, once it is loaded. */
    fun onCopyClicked() {
        // Before any data has loaded, nothing is copied and copiedEvent is not posted.
        val link = referralData.value?.data?.link ?: return
        context.clipboardManager.putText(link)
        copiedEvent.value = Unit
    }
}
