package unnamed

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.livedata.PublishLiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers

/** The wallet shown on the delete screen: its chain and address. */
data class DeleteWalletItem(val name: String, val address: String)

/** What the delete screen asks of its fragment: open the seed phrase, or confirm the deletion. */
enum class DeleteWalletEvent { RevealSeedphrase, ConfirmDelete }

/**
 * The delete-wallet screen: shows the stored wallet, and on a confirmed delete removes its keys
 * and seed phrase from the wallet's secure storage.
 */
class DeleteWalletViewModel(
    private val walletRepository: WalletRepository
) : BaseViewModel() {

    private val mutableWallet = MutableLiveData<DeleteWalletItem>()
    val wallet: LiveData<DeleteWalletItem> = mutableWallet

    val events = PublishLiveData<DeleteWalletEvent>()

    private val mutableDeleteState = MutableLiveData<Resource<Unit>>()
    val deleteState: LiveData<Resource<Unit>> = mutableDeleteState

    init {
        compositeDisposable += Maybe.fromCallable<SolanaWallet> { walletRepository.loadSolanaWallet() }
            .subscribeOn(Schedulers.io())
            .subscribe({ mutableWallet.postValue(DeleteWalletItem(it.chain.name, it.address)) }, { Log.e("DeleteWalletViewModel", "loading the wallet failed", it) })
    }

    fun onRevealSeedphraseSelected() {
        events.value = DeleteWalletEvent.RevealSeedphrase
    }

    fun onDeleteSelected() {
        events.value = DeleteWalletEvent.ConfirmDelete
    }

    fun deleteWallet() {
        mutableDeleteState.value = Loading()
        compositeDisposable += Completable.fromAction {
            val wallet = walletRepository.loadSolanaWallet()
            walletRepository.clearWallets()
            walletRepository.walletSecureStorage.removeValue("SeedPhrase")
            wallet?.let { analytics.onWalletDeleted(it.publicKey.toByteArray()) }
        }
            .subscribeOn(Schedulers.io())
            .subscribe({ mutableDeleteState.postValue(Success(Unit)) }, { mutableDeleteState.postValue(Failure(it)) })
    }
}
