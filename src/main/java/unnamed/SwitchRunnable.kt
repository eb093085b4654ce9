package unnamed

import android.app.Activity
import android.util.Log
import android.view.View

import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.textfield.TextInputLayout
import com.google.common.collect.Streams
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.ironsource.Yb
import com.ironsource.adapters.vungle.interstitial.VungleInterstitialAdapter
import com.ironsource.adapters.vungle.rewardedvideo.VungleRewardedVideoAdapter
import com.mbridge.msdk.config.component.style.StyleCpt
import com.zalveria.android.feature.advert.presentation.VideoAdvertPriorActivity
import com.zalveria.android.feature.user.totp.presentation.TotpDisableFragment
import com.zalveria.android.feature.user.totp.presentation.TotpSetupFragment
import com.zalveria.android.feature.user.totp.presentation.TotpSetupVerificationFragment
import com.zalveria.android.feature.user.totp.presentation.TotpVerificationFragment
import com.zalveria.android.feature.wallet.setup.import_.presentation.WalletSetupImportFragment
import com.zalveria.android.feature.wallet.transfer.WalletTransferFragment
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.hasTextValue

import dev.skomlach.biometric.compat.utils.activityView.WindowBackgroundBlurring

import `j$`.util.stream.DoubleStream
import `j$`.util.stream.LongStream
import `j$`.util.stream.Stream

// Single runnable class whose action is selected by [kind] and applied to [target].
class SwitchRunnable : Runnable {
    val kind: Int
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    public override fun run() {
        var map: Map<*, *>? = null
        when (this.kind) {
            0 -> {
                Streams.d(this.target as Array<DoubleStream>)
                return
            }

            1 -> {
                Streams.f(this.target as Array<LongStream>)
                return
            }

            2 -> {
                (this.target as Stream<*>).close()
                return
            }

            3 -> {
                Streams.a(this.target as Array<Stream<*>>)
                return
            }

            4 -> {
                StyleCpt.g(this.target as StyleCpt)
                return
            }

            5 -> {
                TextInputLayout.a(this.target as TextInputLayout)
                return
            }

            6 -> {
                TextInputServiceAndroid.a(this.target as TextInputServiceAndroid)
                return
            }

            7 -> {
                (this.target as DeferredAction).perform()
                return
            }

            8 -> {
                (this.target as TotpDisableFragment).clipListener.onPrimaryClipChanged()
                return
            }

            9 -> {
                (this.target as TotpSetupFragment).clipListener.onPrimaryClipChanged()
                return
            }

            10 -> {
                (this.target as TotpSetupVerificationFragment).clipListener.onPrimaryClipChanged()
                return
            }

            11 -> {
                val fragment = this.target as TotpVerificationFragment
                if (fragment.isAdded) {
                    fragment.clipListener.onPrimaryClipChanged()
                }
                return
            }

            12 -> {
                DelayedTask.onTimer(this.target as DelayedTask)
                return
            }

            13 -> {
                PendingCheck.onCheck(this.target as PendingCheck)
                return
            }

            14 -> {
                UserMetadata.a(this.target as UserMetadata)
                return
            }

            15 -> {
                // Writes the marked key map once and clears its mark.
                val holder = this.target as KeysMapHolder
                holder.queuedWrite.set(null)
                synchronized(holder) {
                    if (holder.keysMap.isMarked) {
                        map = (holder.keysMap.reference as KeyValueMap).snapshot()
                        val markable = holder.keysMap
                        markable.set(markable.reference as KeyValueMap, false)
                    }
                }
                if (map != null) {
                    holder.metadata.metaDataStore.h(holder.metadata.sessionIdentifier, map, holder.isInternal)
                }
                return
            }

            16 -> {
                val activity = this.target as VideoAdvertPriorActivity
                val manager = activity.interstitialAdManager
                val callback = AdvertCallback(activity, 2)
                val ad = manager.interstitialAd
                if (ad != null && ad.isAdReady()) {
                    manager.pendingCallback = callback
                    val readyAd = manager.interstitialAd
                    if (readyAd != null) {
                        readyAd.showAd(activity)
                    }
                } else {
                    callback.invoke()
                }
                return
            }

            17 -> {
                val scanner = this.target as ActivityViewScanner
                val activityRef = scanner.activityRef
                if (!CrashShield.isObjectCrashing(ActivityViewScanner::class.java)) {
                    try {
                        try {
                            val rootView = ViewUtils.rootViewOf(activityRef.get() as Activity?)
                            val activity = activityRef.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (view in ViewScanner.collectViews(rootView) as ArrayList<View>) {
                                    if (SensitiveViews.shouldSkip(view)) {
                                        continue
                                    }
                                    val text = ViewScanner.textOf(view)
                                    if (text.length > 0 && text.length <= 300) {
                                        val processed = ClickTracker.processedViews
                                        val localClassName = activity.localClassName
                                        ViewEventReporter.report(view, rootView, localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // scanning failures are ignored
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ActivityViewScanner::class.java, e)
                    }
                }
                return
            }

            18 -> {
                ScheduledFlush.onFlush(this.target as ScheduledFlush)
                return
            }

            19 -> {
                VungleInterstitialAdapter.a(this.target as VungleInterstitialState)
                return
            }

            20 -> {
                VungleRewardedVideoAdapter.a(this.target as VungleRewardedState)
                return
            }

            21 -> {
                val fragment = this.target as WalletSetupImportFragment
                if (fragment.isAdded) {
                    val buttonPaste = (fragment.requireBinding() as FragmentWalletSetupImportBinding).buttonPaste
                    val context = fragment.requireContext()
                    buttonPaste.visibility =
                        if (!context.clipboardManager.hasTextValue()) 8 else 0
                }
                return
            }

            22 -> {
                (this.target as WalletTransferFragment).clipListener.onPrimaryClipChanged()
                return
            }

            23 -> {
                WindowAreaControllerImpl.c(this.target as WindowAreaPresentationSessionCallback)
                return
            }

            24 -> {
                WindowAreaControllerImpl.b(this.target as WindowAreaSessionCallback)
                return
            }

            25 -> {
                WindowAreaControllerImpl.RearDisplaySessionConsumer.b(this.target as WindowAreaControllerImpl.RearDisplaySessionConsumer)
                return
            }

            26 -> {
                WindowBackgroundBlurring.a(this.target as WindowBackgroundBlurring)
                return
            }

            27 -> {
                val request = this.target as ServiceIntentRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.intent.action + " finishing."
                )
                request.completion.trySetResult(null)
                return
            }

            28 -> {
                WorkInitializer.b(this.target as WorkInitializer)
                return
            }

            else -> {
                Yb.P(this.target as Yb)
                return
            }
        }
    }
}
