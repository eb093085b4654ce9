/*
 * Handles Play Core app update results for AppUpdateController in one of two modes, chosen by
 * kind. Kind 0 takes an AppUpdateInfo and stores it on the owner. It then either resumes an update
 * already in progress, or, when an update is available, asks remote config for a version code and
 * subscribes a kind 1 listener to the answer. Kind 1 uses that code to start an immediate update,
 * start a flexible reminder update, or just run the owner's callbacks. Kind 1 reads
 * owner.appUpdateInfo, so kind 0 must have stored it first.
 */
package unnamed

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.zalveria.android.util.extensions.getDayStartMillis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar

internal class AppUpdateListener(
    val owner: AppUpdateController,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val appUpdateInfo = value as AppUpdateInfo?

                owner.appUpdateInfo = appUpdateInfo
                // The !! throws if a null info was delivered.
                when (appUpdateInfo!!.updateAvailability()) {
                    UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                        // Only the NotInitialized and Flexible states can resume an in-progress
                        // update; any other state throws IllegalStateException.
                        when (owner.updateState) {
                            AppUpdateState.NotInitialized -> owner.startUpdate(AppUpdateType.IMMEDIATE)
                            AppUpdateState.Flexible -> owner.startUpdate(AppUpdateType.IMMEDIATE)
                            else -> error("${owner.updateState} forbidden for update in progress")
                        }
                    }
                    UpdateAvailability.UPDATE_AVAILABLE -> {
                        owner.updateState = AppUpdateState.Available
                        // If the lookup fails, the callbacks run and the state stays Available.
                        owner.remoteConfigProvider.immediateUpdateVersionCode()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = { owner.runCallbacks() },
                                onSuccess = AppUpdateListener(owner, 1),
                            )
                    }
                    else -> {
                        // The callbacks run before the state changes, so they still see the
                        // previous state.
                        owner.runCallbacks()
                        owner.updateState = AppUpdateState.NotAvailable
                    }
                }
            }
            else -> {
                val remoteVersionCode = value as Int
                // A remote version code above 7060301 forces an immediate update
                if (7060301 < remoteVersionCode) {
                    owner.updateState = AppUpdateState.Immediate
                    owner.startUpdate(AppUpdateType.IMMEDIATE)
                } else {
                    val appUpdateInfo = requireNotNull(owner.appUpdateInfo)
                    // A null staleness counts as 0, which passes the multiple-of-seven check. For
                    // example, 14 days triggers a reminder if storage allows one, but 10 days only
                    // runs the callbacks.
                    val stalenessDays = appUpdateInfo.clientVersionStalenessDays() ?: 0
                    val shouldSendNotification =
                        stalenessDays % 7 == 0 &&
                            owner.appUpdateStorage.isAllowedToSendReminder
                    if (shouldSendNotification) {
                        // Stores today's day-start time as the moment of the last reminder.
                        owner.appUpdateStorage.lastUpdateReminder = Calendar.getInstance().getDayStartMillis()
                        owner.updateState = AppUpdateState.Flexible
                        owner.startUpdate(AppUpdateType.FLEXIBLE)
                    } else {
                        owner.runCallbacks()
                    }
                }
            }
        }
    }
}
