/*
 * Bridges SDK start-up callbacks to an emitter. A finished AppLovin initialization completes it,
 * and a failure reported through the Play services failure listener signals an error.
 */
package unnamed

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.tasks.OnFailureListener

class InitListener(val emitter: Emitter2, val id: Int) :
    AppLovinSdk.SdkInitializationListener, OnFailureListener {
    override fun onSdkInitialized(config: AppLovinSdkConfiguration?) {
        emitter.onComplete()
    }

    override fun onFailure(exception: Exception) {
        // Ids 1 to 4 call onError; every other id goes through tryOnError instead.
        when (id) {
            1 -> emitter.onError(exception)
            2 -> emitter.onError(exception)
            3 -> emitter.onError(exception)
            4 -> emitter.onError(exception)
            else -> emitter.tryOnError(exception)
        }
    }
}
