/*
 * Shared activity base that connects each screen to app-wide services, all resolved lazily from
 * Koin. On create it feeds the user-action live data and the two screen-state live data streams to
 * BaseActivityHandler observers. On start it registers itself weakly with ActivityTracker, and on
 * each resume it logs its analytics screen. It also hides the keyboard before launching
 * activities, and it ties a BACK callback to the lifetime of any support action mode.
 */
package com.zalveria.android.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.util.Optional
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.extensions.hideKeyboard
import org.koin.android.ext.android.get
import unnamed.ActivityTracker
import unnamed.BaseActivityHandler
import unnamed.FunctionObserver
import unnamed.RxLiveDataViewModel
import unnamed.UserAction
import unnamed.UserActionDispatcher
import unnamed.UserActionHandler
import unnamed.logScreen
import java.lang.ref.WeakReference

abstract class BaseActivity : AppCompatActivity() {

    /** The screen logged on each resume; screens give it under either name. */
    protected open val analyticsScreen: Analytics.Screen? get() = screen

    /**
     * Defaults to null. currentScreen reads analyticsScreen, which reads this, so a subclass that
     * overrides neither logs nothing on resume.
     */
    protected open val screen: Analytics.Screen? get() = null

    protected open fun currentScreen(): Analytics.Screen? = analyticsScreen

    /**
     * Resolved on first use, so the Koin lookup runs only when a screen is first logged;
     * SYNCHRONIZED keeps racing threads to one instance.
     */
    protected val analyticsHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsHandler>() }

    private val activityTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ActivityTracker>() }

    private val userActionHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UserActionHandler>() }

    private val screenState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RxLiveDataViewModel>() }

    /**
     * Cleared in onDestroy so a destroyed activity's layout is not referenced from here.
     */
    internal var coordinatorLayout: CoordinatorLayout?=null

    private var snackbar: Snackbar? = null

    /** The error snackbar that BaseActivityHandler shows and dismisses. */
    internal var userErrorSnackbar: Snackbar?
        get() = snackbar
        set(value) {
            snackbar = value
        }

    fun dispatchUserAction(userAction: UserAction) {
        val dispatcher = userActionHandler.dispatcher as UserActionDispatcher
        // The cast throws ClassCastException if the handler holds another dispatcher type. If the
        // pending action has id 5 and the dispatched action also has id 5, the pending action
        // becomes Empty first; an action with id 7 leaves it in place.
        val pendingAction = dispatcher.pendingAction
        // a pending action with the same id is cleared before the action is emitted
        val pendingId = pendingAction.value?.toNullable()?.id
        if (pendingId == userAction.id) {
            pendingAction.onNext(Optional.Empty)
        }
        dispatcher.actions.onNext(userAction)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Each observer is bound to this activity's lifecycle, so it receives values only while
        // started and is removed on destroy.
        userActionHandler.liveData
                .observe(this, FunctionObserver(BaseActivityHandler(this, 1), 7))
        screenState.firstLiveData
                .observe(this, FunctionObserver(BaseActivityHandler(this, 2), 7))
        screenState.secondLiveData
                .observe(this, FunctionObserver(BaseActivityHandler(this, 3), 7))
    }

    override fun onDestroy() {
        super.onDestroy()
        coordinatorLayout=null
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    protected open fun trackScreen() {
        currentScreen()?.let {
            analyticsHandler.logScreen(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // A weak reference, so the tracker does not keep this activity alive; each start
        // overwrites the previously tracked activity.
        activityTracker.currentActivity = WeakReference(this)
    }

    override fun onSupportActionModeFinished(mode: ActionMode) {
        super.onSupportActionModeFinished(mode)
        // Runs however the mode ends, whether from the BACK callback or otherwise, so the callback
        // never outlives the mode.
        actionMode = null
        backPressedCallback?.remove()
        backPressedCallback = null
    }

    override fun onSupportNavigateUp(): Boolean {
        // Going through the dispatcher lets a registered action-mode callback, added most
        // recently, close the mode before normal back handling runs.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Marked final so every launch from a subclass hides the keyboard first.
     */
    final override fun startActivity(intent: Intent?) {
        this.hideKeyboard()
        super.startActivity(intent)
    }

    final override fun startActivityForResult(intent: Intent, i: Int) {
        this.hideKeyboard()
        super.startActivityForResult(intent, i)
    }

    internal var actionMode: ActionMode? = null

    // handles BACK presses while an ActionMode is shown
    private var backPressedCallback: OnBackPressedCallback? = null
    final override fun startSupportActionMode(callback: ActionMode.Callback): ActionMode? {
        // Removing the earlier callback keeps at most one registered when a new mode starts while
        // another is still shown.
        backPressedCallback?.remove()
        // The callback finishes the mode and then unregisters itself, so the next BACK press
        // reaches the normal handlers.
        backPressedCallback = onBackPressedDispatcher.addCallback {
            actionMode?.finish()
            backPressedCallback?.remove()
            backPressedCallback = null
        }

        actionMode = super.startSupportActionMode(callback)
        return actionMode
    }
}
