package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.spotify.mobius.rx2.RxMobius
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.util.log.Logger
import io.reactivex.disposables.Disposable

/**
 * Runs the account list loop between start() and stop(): the screen's events go in through
 * accountListSubject and each new list state comes out as [model]. A restart goes on from the last
 * state.
 */
class AccountListWidgetLoop(
    private val accountListSubject: ActionEventSink<ResourceAction>,
    context: Context,
    private val accountListLoopFactory: AccountListLoopFactory,
) {
    private val modelData = MutableLiveData<Resource<AccountListModel>>()
    val model: LiveData<Resource<AccountListModel>> = modelData

    private var disposable: Disposable? = null

    fun start() {
        if (disposable != null) return
        disposable = accountListSubject
            .compose(RxMobius.loopFrom(accountListLoopFactory, modelData.value ?: Loading()))
            .subscribe({ modelData.postValue(it) }, { Logger.e(it) })
    }

    fun stop() {
        disposable?.dispose()
        disposable = null
    }
}
