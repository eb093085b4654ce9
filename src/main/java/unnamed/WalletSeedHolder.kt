package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.wallet.setup.create.presentation.Sensitive
import com.zalveria.android.feature.wallet.setup.import_.presentation.SeedphraseValidationException
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.util.livedata.PublishLiveData
import io.reactivex.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class WalletSeedHolder(
    val seedphraseRepository: WalletSecurityContext,
    val walletRepository: ExplorerStateHolder,
) : BaseViewModel() {

    val seedphraseResult = MutableLiveData<String>()

    /** The new seed phrase, numbered from 1, as the create step shows it. */
    val seedPhrases = MutableLiveData<List<NumberedSeedphrase>>()

    /** The seed phrase handed on to the confirm step, once the user has written it down. */
    val accountCreate = PublishLiveData<Sensitive<String>>()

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
        compositeDisposable += Single.fromCallable { SeedphraseHelper().generate(seedphraseLength, seedphraseRepository.secureRandom) }
            .subscribeOn(Schedulers.io())
            // postValue is used because the result arrives off the main thread.
            .subscribeBy { words ->
                seedphraseResult.postValue(words.joinToString(" "))
                seedPhrases.postValue(words.mapIndexed { i, word -> NumberedSeedphrase(i + 1, word) })
            }
    }

    fun createWallet() {
        accountCreate.value = Sensitive(seedphraseResult.value ?: return)
    }

    /**
     * The confirm step: the phrase typed back must hold the words of [seedPhrase] in the same
     * order (spaces around and between the words do not count). Only then are the phrase and the
     * key of its first account stored; Loading, then Failure or Success, arrive on [seedphraseEvents].
     */
    fun confirmSeedphrase(seedPhrase: String, typed: String) {
        val words = seedPhrase.split(' ')
        if (typed.trim().split(WHITESPACE) != words) {
            seedphraseEvents.value = Failure<Unit>(SeedphraseValidationException.SeedphraseChecksumNotMatchException())
            return
        }
        seedphraseEvents.value = Loading<Unit>()
        disposables.add(
            Completable.fromAction {
                seedphraseRepository.walletSecureStorage.getPreferences().edit()
                    .putString("SeedPhrase", seedPhrase)
                    .commit()
            }
                .andThen(Completable.defer {
                    val wallet = SeedphraseHelper().deriveAccount(words, 0)
                    walletRepository.importPrivateKey(wallet.privateKey, wallet.chain, wallet.index)
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    { seedphraseEvents.postValue(Success(Unit)) },
                    { seedphraseEvents.postValue(Failure<Unit>(it)) }
                )
        )
    }

    private companion object {
        val WHITESPACE = "\\s+".toRegex()
    }
}
