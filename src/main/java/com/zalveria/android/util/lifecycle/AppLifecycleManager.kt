/*
 * Watches every activity in the app and decides, on each activity start, which gating screen to
 * open: app lock, terms, ad consent, email verification, onboarding, in-app update, or the
 * main-screen dialogs. It counts started activities to report foreground and background changes to
 * injected listeners and to record the last-active time for the app lock. It weakly tracks the
 * resumed activity so that connection-state changes and app-update events can launch screens from
 * whatever is on top. Ad setup waits for the consent flow and runs at most once per manager
 * instance.
 */
package com.zalveria.android.util.lifecycle

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.activity.BaseActivity
import androidx.fragment.app.DialogFragment
import com.zalveria.android.feature.inappupdate.UpdateRequiredActivity
import com.zalveria.android.feature.decimal.presentation.DecimalShrinkIntroBottomSheetDialogFragment
import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.android.feature.onboarding.presentation.IntroSlidesActivity
import com.zalveria.android.feature.onboarding.presentation.NotificationRequestActivity
import com.zalveria.android.feature.onboarding.presentation.OnboardingActivity
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.feature.terms.presentation.AcceptTermsActivity
import com.zalveria.android.feature.webview.WebViewActivity
import com.zalveria.android.feature.widget.presentation.WidgetConfigureActivity
import com.zalveria.android.feature.user.totp.presentation.Lock2faActivity
import com.zalveria.android.ui.applock.AppLockActivity
import com.zalveria.android.ui.connect.ConnectActivity
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.ui.signin.SignInActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import unnamed.AdvertProvider
import unnamed.AppUpdateController
import unnamed.AppUpdateState
import unnamed.Connected
import unnamed.ConnectionStateProvider
import unnamed.DecimalRepository
import unnamed.DisconnectedState
import unnamed.InitCallbackHolder
import unnamed.PromoRepository
import unnamed.ReferralCodeStorage
import unnamed.RemoteConfigSource
import unnamed.TermsPreferences
import unnamed.VideoAdvertIntroRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.launchAsync
import unnamed.lifecycleListenersQualifier

/**
 * The Created, SaveInstanceState and Destroyed callbacks are forwarded explicitly to the skeleton,
 * which does nothing with them.
 */
class AppLifecycleManager :
    Application.ActivityLifecycleCallbacks by AppLifecycleManager.LifecycleCallbacksSkeleton,
    LifecycleObserver,
    KoinComponent {

    /** No-op callbacks for the lifecycle events this manager does not handle itself. */
    object LifecycleCallbacksSkeleton : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
    }

    /**
     * Koin's inject is lazy, so each dependency is resolved on first access; the init block's
     * subscriptions trigger those lookups.
     */
    private val lifecycleListeners: List<LifecycleListener> by inject(lifecycleListenersQualifier)
    private val appLockManager: AppLockManager by inject()
    private val connectionStateProvider: ConnectionStateProvider by inject()
    private val onboardingStorage: OnboardingStorage by inject()
    private val termsPreferences: TermsPreferences by inject()
    private val inAppUpdateManager: AppUpdateController by inject()
    private val promoRepository: PromoRepository by inject()
    private val decimalRepository: DecimalRepository by inject()
    private val videoAdvertIntroRepository: VideoAdvertIntroRepository by inject()
    private val referralCodeStorage: ReferralCodeStorage by inject()

    /**
     * False whenever no activity is recorded as resumed, for example between one activity's pause
     * and the next one's resume. True only when the resumed activity's class is exactly one of the
     * four listed in isNotificationIgnoredFor.
     */
    val isNotificationIgnored: Boolean
        get() = activeActivity?.let(::isNotificationIgnoredFor) ?: false

    /**
     * Goes up once per onActivityStarted and down once per onActivityStopped. Example: A starts
     * (1), B starts (2), A stops (1), B stops (0), and the app counts as backgrounded.
     */
    private val activityCounter = AtomicInteger(0)

    val activityCount: Int
        get() = activityCounter.get()

    /**
     * Set in onActivityResumed and cleared when that same activity pauses or stops. The weak
     * reference keeps the manager from holding a finished activity alive.
     */
    private var currentActivity: WeakReference<Activity>? = null
    private val activeActivity: Activity?
        get() = currentActivity?.get()

    /**
     * Both subscriptions belong to a visible MainActivity and are disposed in
     * onActivityPostStopped.
     */
    private var promoDisposable: Disposable? = null
    private var videoAdvertIntroDisposable: Disposable? = null

    /**
     * Set once in initializeAds and never reset, so the ad SDK callbacks run at most once.
     */
    private var advertsInitialized = false
    /**
     * Keeps repeated disconnect events from stacking several ConnectActivity instances. It is
     * cleared whenever a non-Connect activity starts.
     */
    private var connectActivityLaunched = false

    /**
     * Becomes true once the consent flow ends, whether it succeeded or failed. The in-progress
     * flag blocks a second request while the first is pending.
     */
    private var consentObtained = false
    private var consentRequestInProgress = false

    /**
     * A relay with no value yet counts as disconnected.
     */
    private val isConnected: Boolean
        get() = (connectionStateProvider.stateRelay.value ?: DisconnectedState) is Connected

    /**
     * All three calls start asynchronous work, so they return before any state or update event
     * arrives.
     */
    init {
        subscribeConnectionState()
        subscribeAppUpdate()
        preloadPromoModel()
    }

    /**
     * On each update-controller event, the MainActivity start logic runs again, but only if
     * MainActivity is the resumed activity at that moment.
     */
    private fun subscribeAppUpdate() {
        Schedulers.computation().launchAsync {
            inAppUpdateManager.addListener {
                val activity = activeActivity
                if (activity is MainActivity) {
                    handleMainActivityOnStart(activity)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun preloadPromoModel() {
        Schedulers.computation().launchAsync {
            promoRepository.preload()

            // The remote config source is fetched from Koin when this block runs, not injected as
            // a field.
            val remoteConfigSource = getKoin().get<RemoteConfigSource>()
            // The remote config is fetched and activated; its result is ignored, so a failed fetch
            // does not crash start-up.
            remoteConfigSource.fetchAndActivate {}
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeConnectionState() {
        // defer reads the states stream at subscription time, on the computation scheduler.
        // Handling is moved to the main thread because it starts activities.
        Observable.defer { connectionStateProvider.states }
            .subscribeOn(Schedulers.computation())
            .hide()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe { state ->
                if (state !is Connected) {
                    // Any state other than Connected sends the resumed activity to
                    // ConnectActivity, unless that activity is excluded or no activity is resumed.
                    activeActivity?.let { activity ->
                        if (isTransitionToConnectionAllowed(activity)) {
                            showConnectActivity(activity)
                        }
                    }
                }
            }
    }

    /**
     * On a successful info update, the consent form is loaded and shown when UMP requires it. Ads
     * start only if consent now allows them, and then onFinished runs. A failed update calls
     * onFinished without starting ads.
     */
    private fun requestUmpConsent(activity: Activity, onFinished: () -> Unit) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        val params = ConsentRequestParameters.Builder()
            .build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                    if (consentInformation.canRequestAds()) {
                        initializeAds()
                    }
                    onFinished()
                }
            },
            { onFinished() }
        )

        // This check runs right after the request is sent and uses consent already stored from an
        // earlier session, so returning users get ads without waiting. The advertsInitialized
        // guard keeps this call and the callback's call from both running.
        if (consentInformation.canRequestAds()) {
            initializeAds()
        }
    }

    /**
     * Matching compares exact class names, so a subclass of a listed activity is not excluded by
     * any of these checks.
     */
    private fun isTransitionToConnectionAllowed(activity: Activity): Boolean {
        val nonAllowed = listOf(
            AppLockActivity::class.java.name,
            ConnectActivity::class.java.name,
            UpdateRequiredActivity::class.java.name,
            INTRO_SLIDES_ACTIVITY,
            WEB_VIEW_ACTIVITY,
            ONBOARDING_ACTIVITY,
            NotificationRequestActivity::class.java.name,
        )

        return nonAllowed.contains(activity::class.java.name).not()
    }

    /**
     * Consent is not requested over the lock, connect, terms or forced-update screens.
     */
    private fun isTransitionToConsentAllowed(activity: Activity): Boolean {
        val nonAllowed = listOf(
            AppLockActivity::class.java.name,
            ConnectActivity::class.java.name,
            ACCEPT_TERMS_ACTIVITY,
            UpdateRequiredActivity::class.java.name,
        )

        return nonAllowed.contains(activity::class.java.name).not()
    }

    /**
     * Email verification is not opened over SignInActivity, which is also where that flow lands.
     */
    private fun isTransitionToEmailVerificationAllowed(activity: Activity): Boolean {
        val nonAllowed = listOf(
            AppLockActivity::class.java.name,
            ConnectActivity::class.java.name,
            SignInActivity::class.java.name,
            UpdateRequiredActivity::class.java.name,
        )

        return nonAllowed.contains(activity::class.java.name).not()
    }

    /**
     * Onboarding is only started from MainActivity, so other entry points skip it.
     */
    private fun isTransitionToOnboardingAllowed(activity: Activity) = activity is MainActivity

    private fun isNotificationIgnoredFor(activity: Activity): Boolean {
        val ignored = listOf(
            AppLockActivity::class.java.name,
            ConnectActivity::class.java.name,
            WIDGET_CONFIGURE_ACTIVITY,
            Lock2faActivity::class.java.name,
        )
        return ignored.contains(activity::class.java.name)
    }

    /**
     * The widget configuration screen is exempt from the app lock.
     */
    private fun isTransitionToPinAllowed(activity: Activity): Boolean {
        val nonAllowed = listOf(
            AppLockActivity::class.java.name,
            ConnectActivity::class.java.name,
            WIDGET_CONFIGURE_ACTIVITY,
            UpdateRequiredActivity::class.java.name,
        )

        return nonAllowed.contains(activity::class.java.name).not()
    }

    private fun isTransitionToTermsAllowed(activity: Activity): Boolean {
        val nonAllowed = listOf(
            AppLockActivity::class.java.name,
            ConnectActivity::class.java.name,
            ACCEPT_TERMS_ACTIVITY,
            UpdateRequiredActivity::class.java.name,
        )

        return nonAllowed.contains(activity::class.java.name).not()
    }

    /**
     * UpdateRequiredActivity is absent from this list, so update handling can still run while it
     * is in front.
     */
    private fun isTransitionToAppUpdateAllowed(activity: Activity): Boolean {
        val nonAllowedScreens = listOf(
            ACCEPT_TERMS_ACTIVITY,
            AppLockActivity::class.java.name,
            ConnectActivity::class.java.name,
            Lock2faActivity::class.java.name,
            INTRO_SLIDES_ACTIVITY,
            ONBOARDING_ACTIVITY,
            NotificationRequestActivity::class.java.name,
            PAID_SUBSCRIPTION_ACTIVITY,
        )

        return nonAllowedScreens.contains(activity::class.java.name).not()
    }

    private fun showConnectActivity(activity: Activity) {
        if (connectActivityLaunched.not()) {
            connectActivityLaunched = true
            activity.startActivity(ConnectActivity.createIntent(activity.applicationContext))
        }
    }

    /**
     * Intro slides come first. Onboarding resumes at the stored page only after the slides are
     * shown. If both are done, nothing starts.
     */
    private fun showOnboarding(activity: Activity) {
        when {
            onboardingStorage.areIntroSlidesShown().not() -> {
                activity.startActivity(Intent().setClassName(activity.applicationContext, INTRO_SLIDES_ACTIVITY))
            }

            onboardingStorage.isOnboardingFinished().not() -> {
                activity.startActivity(
                    OnboardingActivity.createIntent(activity.applicationContext, onboardingStorage.onboardingPage)
                )
            }
        }
    }

    /**
     * Mirrors the two conditions in showOnboarding, so this is true exactly when showOnboarding
     * would start something.
     */
    private fun hasOnboardingFlag(): Boolean {
        return onboardingStorage.areIntroSlidesShown().not()
            || onboardingStorage.isOnboardingFinished().not()
    }

    private fun shouldLockScreen(): Boolean {
        return appLockManager.shouldLockScreen()
    }

    private fun hasTermsAndConditions(): Boolean {
        return termsPreferences.termsAccepted.not()
    }

    /**
     * The email goes to SignInActivity under the "email_verification" extra.
     */
    private fun showEmailVerificationActivity(activity: Activity, userEmail: String) {
        val intent = Intent(activity.applicationContext, SignInActivity::class.java)
        intent.putExtra("email_verification", userEmail)
        activity.startActivity(intent)
    }

    /**
     * True only for a signed-in user who has the email/password provider and an unverified email.
     * No user, or sign-in through other providers only, gives false.
     */
    private fun shouldShowEmailVerification(): Boolean {
        return FirebaseAuth.getInstance().currentUser?.let { user ->
            user.providerData.any { it.providerId == EmailAuthProvider.PROVIDER_ID } && user.isEmailVerified.not()
        } ?: false
    }

    /**
     * Listeners hear about the foreground before the activity is created. onActivityStarted
     * reports it again.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        onAppInForeground()
    }

    /**
     * Runs for MainActivity only and ends its video-intro and promo subscriptions, so they stop
     * pushing into a stopped screen.
     */
    override fun onActivityPostStopped(activity: Activity) {
        if (activity is MainActivity) {
            videoAdvertIntroDisposable?.dispose()
            videoAdvertIntroDisposable = null

            promoDisposable?.dispose()
            promoDisposable = null
        }
    }

    /**
     * The launch flag is cleared before handleOnStart so that its connection check can open
     * ConnectActivity again. The counter rises before the gating logic runs.
     */
    override fun onActivityStarted(activity: Activity) {
        if (activity !is ConnectActivity) {
            connectActivityLaunched = false
        }
        onAppInForeground()
        activityCounter.incrementAndGet()
        handleOnStart(activity)
    }

    /**
     * Ad setup needs a live recorded activity. If consent finished while none was resumed, it is
     * retried here on the next resume.
     */
    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
        if (consentObtained) {
            initializeAds()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears the reference only when the paused activity is still the recorded one, so a newer
        // activity that already resumed is kept.
        if (currentActivity?.get() === activity) {
            currentActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // At zero or below, no activity is visible. The last-active time is stored for the app
        // lock check, and listeners are told the app is in the background.
        if (activityCounter.decrementAndGet() <= 0) {
            appLockManager.setLastActive()
            onAppInBackground()
        }
        if (currentActivity?.get() == activity) {
            currentActivity = null
        }
    }

    private fun initializeAds() {
        val activity = currentActivity?.get()
        // Ads start only with a resumed activity that is neither finishing nor destroyed, and only
        // once.
        if (activity == null || activity.isFinishing || activity.isDestroyed || advertsInitialized) {
            return
        }
        // The flag is set before the asynchronous work, so a second call that arrives first
        // returns early.
        advertsInitialized = true
        Schedulers.computation().launchAsync {
            getKoin().get<InitCallbackHolder>().call()
            getKoin().get<AdvertProvider>().reload()
        }
    }

    /** Runs the first start-up step that applies to the activity, then checks the connection. */
    private fun handleOnStart(activity: Activity) {
        // Only the first matching branch runs per start. Example: if the lock is due and terms are
        // unaccepted, only the lock screen opens, and terms are checked on a later activity start.
        when {
            isTransitionToPinAllowed(activity) && shouldLockScreen() -> showAppLockActivity(activity)

            isTransitionToTermsAllowed(activity) && hasTermsAndConditions() -> showAcceptTerms(activity)

            // The callback marks consent done and runs handleOnStart again, so the next pending
            // step follows without a new activity start. The rerun is skipped if the activity is
            // finishing or destroyed.
            isTransitionToConsentAllowed(activity) && consentObtained.not() && consentRequestInProgress.not() -> {
                consentRequestInProgress = true
                requestUmpConsent(activity) {
                    consentObtained = true
                    consentRequestInProgress = false
                    if (activity.isFinishing.not() && activity.isDestroyed.not()) {
                        handleOnStart(activity)
                    }
                }
            }

            // If the user has no email, the branch still matches, so no later step runs on this
            // start.
            isTransitionToEmailVerificationAllowed(activity) && shouldShowEmailVerification() -> {
                FirebaseAuth.getInstance()
                    .currentUser?.email?.let { showEmailVerificationActivity(activity, it) }
            }

            isTransitionToOnboardingAllowed(activity) && hasOnboardingFlag() -> showOnboarding(activity)

            isTransitionToAppUpdateAllowed(activity) && isInAppUpdateAvailable(activity) ->
                inAppUpdateManager.handleUpdateState(activity)

            activity is MainActivity -> handleMainActivityOnStart(activity)
        }
        // This runs after any branch above, so a screen may open and ConnectActivity may also
        // start on the same start.
        if (isTransitionToConnectionAllowed(activity) && isConnected.not()) {
            showConnectActivity(activity)
        }
    }

    private fun isInAppUpdateAvailable(activity: Activity): Boolean {
        // Only BaseActivity screens report an update as available; any other activity returns
        // false.
        if (activity !is BaseActivity) return false

        val updateState = inAppUpdateManager.updateState

        return updateState == AppUpdateState.Check
            || updateState == AppUpdateState.Immediate
            || updateState == AppUpdateState.ImmediateIgnoredByUser
    }

    private fun handleMainActivityOnStart(activity: MainActivity) {
        // The referral flag is cleared before the user check, so it applies once. Without a user,
        // or with an anonymous one, sign-up opens and the dialogs below are skipped.
        if (referralCodeStorage.readyToApply) {
            referralCodeStorage.readyToApply = false
            val currentUser = FirebaseAuth.getInstance().currentUser
            if (currentUser == null || currentUser.isAnonymous) {
                activity.startActivity(SignInActivity.getSignUpIntent(activity, referralWasFilled = true))
                return
            }
        }
        // A non-null result means the video intro flow is active, so the decimal and promo dialogs
        // wait for a later start.
        val disposable = videoAdvertIntroRepository.showVideoAdvertIntroDialog(activity)
        videoAdvertIntroDisposable = disposable
        if (disposable == null) {
            // When the decimal dialog is shown, promos are not subscribed on this start.
            if (decimalRepository.needToShowDecimalDialog()) {
                showDecimalDialog(activity)
                return
            }
            showPromoDialogs(activity)
        }
    }

    /**
     * The dialog is built by class name through the fragment factory and shown under a fixed tag.
     */
    private fun showDecimalDialog(activity: MainActivity) {
        (activity.supportFragmentManager.fragmentFactory
            .instantiate(activity.classLoader, DECIMAL_SHRINK_INTRO_DIALOG) as DialogFragment)
            .show(
                activity.supportFragmentManager,
                "DECIMAL_INTRO_DIALOG"
            )
    }

    private fun showPromoDialogs(activity: MainActivity) {
        // The earlier subscription is disposed first so repeated MainActivity starts do not stack
        // subscriptions. distinctUntilChanged skips re-applying an unchanged promo model.
        promoDisposable?.dispose()
        promoDisposable = promoRepository.promos
            .distinctUntilChanged()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribeBy(onNext = {
                activity.applyPromoModel(it)
            })
    }

    private fun showAppLockActivity(activity: Activity) {
        activity.startActivity(AppLockActivity.createIntent(activity.applicationContext))
    }

    private fun showAcceptTerms(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity.applicationContext, ACCEPT_TERMS_ACTIVITY))
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LifecycleCallbacksSkeleton.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LifecycleCallbacksSkeleton.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        LifecycleCallbacksSkeleton.onActivityDestroyed(activity)
    }

    private fun onAppInForeground() {
        // Listeners are called through launchAsync on the computation scheduler, so they should
        // not touch views.
        Schedulers.computation().launchAsync {
            lifecycleListeners.forEach {
                it.onAppInForeground()
            }
        }
    }

    private fun onAppInBackground() {
        Schedulers.computation().launchAsync {
            lifecycleListeners.forEach {
                it.onAppInBackground()
            }
        }
    }

    /**
     * These class names are used both in the exclusion lists and to build explicit intents with
     * setClassName.
     */
    private companion object {
        val ACCEPT_TERMS_ACTIVITY: String = AcceptTermsActivity::class.java.name
        val INTRO_SLIDES_ACTIVITY: String = IntroSlidesActivity::class.java.name
        val WEB_VIEW_ACTIVITY: String = WebViewActivity::class.java.name
        val WIDGET_CONFIGURE_ACTIVITY: String = WidgetConfigureActivity::class.java.name
        val DECIMAL_SHRINK_INTRO_DIALOG: String = DecimalShrinkIntroBottomSheetDialogFragment::class.java.name
        val PAID_SUBSCRIPTION_ACTIVITY: String = PaidSubscriptionActivity::class.java.name
        val ONBOARDING_ACTIVITY: String = OnboardingActivity::class.java.name
    }
}
