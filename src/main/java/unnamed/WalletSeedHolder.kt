package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.util.livedata.PublishLiveData

class WalletSeedHolder(
    val seedphraseRepository: WalletSecurityContext,
    val walletRepository: ExplorerStateHolder,
) : BaseViewModel() {

    val seedphraseResult = MutableLiveData<String>()

    val seedphraseEvents = PublishLiveData<Any?>()
    /**
     * The same instance as seedphraseEvents.
     */
    val publicSeedphraseEvents: PublishLiveData<Any?> = seedphraseEvents

    /**
     * A seedphrase is generated on the io scheduler as soon as the holder is built.
     */
    init {
        val seedphraseLength = SeedphraseLength.Twelve
        val callable = MultiTaskCallable(seedphraseRepository)
        val single: Single2 = DeferredCall(callable, 1)
        val scheduled = single.subscribeOn(Schedulers2.io)
        // postValue is used because the result arrives off the main thread.
        val postResult = FunctionAdapter8(1, seedphraseResult, MutableLiveData::class.java, "postValue", "postValue(Ljava/lang/Object;)V", 0, 8)
        subscribeSingle(scheduled, WalletLambdaDispatcher(15), postResult)
    }

}
