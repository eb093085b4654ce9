/*
 * Keeps two sets of event names read from a JSON settings string and turns view tracking on or off
 * for each activity from them. loadSettings fills productionEvents and eligibleEvents through
 * parseEvents. Once either set has names and a rule file exists, it initializes CoinListLogTag
 * with that file and re-runs onActivityResumed for the current activity. onActivityResumed starts
 * tracking only when enabled is set, CoinListLogTag reports initialized and a set is non-empty;
 * otherwise it stops tracking. Each entry point returns at once while CrashGuard flags the object,
 * and thrown errors go to CrashGuard.
 */
package unnamed

import android.app.Activity
import com.facebook.internal.y
import org.json.JSONObject
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean

object SuggestedEventsManager {
	@JvmField
	val enabled = AtomicBoolean(false)
	@JvmField
	val productionEvents = LinkedHashSet<String>()
	@JvmField
	val eligibleEvents = LinkedHashSet<String>()

	@JvmStatic
	@Synchronized
	fun enable() {
		if (CrashGuard.isObjectCrashing(SuggestedEventsManager::class.java)) {
			return
		}
		try {
			com.facebook.j.c().execute(SharedRunnable(29))
		} catch (e: Throwable) {
			CrashGuard.handleThrowable(SuggestedEventsManager::class.java, e)
		}
	}

	@JvmStatic
	fun onActivityResumed(activity: Activity) {
		if (CrashGuard.isObjectCrashing(SuggestedEventsManager::class.java)) {
			return
		}
		try {
			try {
				if (enabled.get()) {
					var isEnabled = false
					// If reading initialized fails, isEnabled stays false, which leads to
					// stopTrackingActivity.
					if (!CrashGuard.isObjectCrashing(CoinListLogTag::class.java)) {
						try {
							isEnabled = CoinListLogTag.initialized
						} catch (e: Throwable) {
							CrashGuard.handleThrowable(CoinListLogTag::class.java, e)
						}
					}
					if (isEnabled && (productionEvents.isNotEmpty() || eligibleEvents.isNotEmpty())) {
						ViewLeakTracker.startTrackingActivity(activity)
						return
					}
				}
				ViewLeakTracker.stopTrackingActivity(activity)
			} catch (e: Exception) {
			}
		} catch (e: Throwable) {
			CrashGuard.handleThrowable(SuggestedEventsManager::class.java, e)
		}
	}

	fun loadSettings() {
		if (CrashGuard.isObjectCrashing(this)) {
			return
		}
		try {
			val appId = com.facebook.j.b()
			val settings = y.k(appId, false)
			if (settings == null) {
				return
			}
			val jsonString = settings.k ?: return
			parseEvents(jsonString)
			// With both sets empty, no rule file is loaded.
			if (productionEvents.isEmpty() && eligibleEvents.isEmpty()) {
				return
			}
			val path = ModelFiles.getRuleFile()
			if (path != null) {
				CoinListLogTag.initialize(path)
				val activityReference = ActivityTracker.currentActivity
				val activity = activityReference?.get() as Activity?
				if (activity != null) {
					onActivityResumed(activity)
				}
			}
		} catch (e: Exception) {
		} catch (e: Throwable) {
			CrashGuard.handleThrowable(this, e)
		}
	}

	fun parseEvents(jsonString: String) {
		if (CrashGuard.isObjectCrashing(this)) {
			return
		}
		try {
			val json = JSONObject(jsonString)
			if (json.has("production_events")) {
				val events = json.getJSONArray("production_events")
				val size = events.length()
				// The sets keep insertion order and drop repeats, so parsing again adds only new
				// names and never clears old ones.
				for (i in 0 until size) {
					val element = events.getString(i)
					productionEvents.add(element)
				}
			}
			if (json.has("eligible_for_prediction_events")) {
				val events = json.getJSONArray("eligible_for_prediction_events")
				val size = events.length()
				for (i in 0 until size) {
					val element = events.getString(i)
					eligibleEvents.add(element)
				}
			}
		} catch (e: Exception) {
		} catch (e: Throwable) {
			CrashGuard.handleThrowable(this, e)
		}
	}
}
