package unnamed

import androidx.lifecycle.MutableLiveData
import com.spotify.mobius.rx2.RxMobius
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.util.log.Logger
import io.reactivex.disposables.Disposable

/**
 * Runs the alert form's loop between start() and stop() (AlertEditViewModel's editLoop, case 5 of
 * its LazyProvider): the form's actions go in through [actions], each loaded model comes out in
 * [models]. The first start loads the form with [startEffect]; a restart goes on from the last model.
 */
class AlertEditLoop(
    private val actions: ActionEventSink<AlertEditEvent>,
    private val loopFactory: AlertEditLoopFactory,
    private val models: MutableLiveData<AlertEditModel>,
    private val startEffect: AlertEditEffect,
) {
    private var last: Resource<AlertEditModel>? = null
    private var disposable: Disposable? = null

    fun start() {
        if (disposable != null) return
        val loop = last?.let { RxMobius.loopFrom(loopFactory, it) }
            ?: RxMobius.loopFrom(loopFactory, Loading(), setOf(startEffect))
        disposable = actions
            .compose(loop)
            .subscribe({ model ->
                last = model
                model.data?.let { models.postValue(it) }
            }, { Logger.e(it) })
    }

    fun stop() {
        disposable?.dispose()
        disposable = null
    }
}
