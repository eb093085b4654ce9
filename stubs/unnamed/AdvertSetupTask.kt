// Stand-in for the set-up of the video adverts' mediation service (ironSource LevelPlay's init with
// the app key, whose success creates the interstitial and rewarded ad objects). Ad services are not
// rebuilt and none can be reached from this machine, so the set-up always ends as the service's
// failed init does: with an error, no ad object is created and no video advert is ever shown.
package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class AdvertSetupTask(
    private val kind: Int,
    private val context: Context,
    private val controller: InitCallbackHolder,
) : SingleOnSubscribe<Unit> {

    override fun subscribe(emitter: SingleEmitter<Unit>) {
        emitter.onError(Throwable("No advert mediation service is available"))
    }
}
