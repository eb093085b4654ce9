/*
 * Loads per-event restriction rules from the Facebook app settings and answers which rule type
 * applies to an event parameter. loadRules parses restrictiveDataSetting as a JSON object keyed by
 * event name and rebuilds the shared companion rules list and processEventNames set.
 * getMatchedRuleType then scans that list. Lookups return null until a load has added rules, and
 * both methods stop early once isCrashed reports this instance.
 */
package unnamed

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

class EventRestrictionRules {

    companion object {
        val instance: EventRestrictionRules = EventRestrictionRules()
        var isEnabled: Boolean = false
        /**
         * Plain ArrayList filled by loadRules; getMatchedRuleType copies it before iterating.
         */
        val rules: MutableList<StringMapHolder> = ArrayList()
        @JvmField
        val processEventNames: MutableSet<String> = CopyOnWriteArraySet()
    }

    fun loadRules() {
        try {
            val rules = Companion.rules
            val processEventNames = Companion.processEventNames
            if (isCrashed(this)) {
                return
            }
            val settings = FetchedAppSettingsManager.queryAppSettings(
                FacebookSdk.getApplicationId(), false
            )
            if (settings == null) {
                return
            }
            val ruleJson = settings.restrictiveDataSetting
            if (ruleJson.isNullOrEmpty()) {
                return
            }
            // Malformed JSON throws here, before the clears, so the previous rules survive a bad
            // payload; the early returns above also leave them untouched.
            val obj = JSONObject(ruleJson)
            rules.clear()
            processEventNames.clear()
            val iterator = obj.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val eventJson = obj.optJSONObject(key)
                if (eventJson == null) continue
                val restrictiveParams = eventJson.optJSONObject("restrictive_param")
                var holder = StringMapHolder()
                holder.name = key
                holder.map = HashMap()
                // Only events that declare restrictive params become rules
                if (restrictiveParams != null) {
                    holder.map = Utility.convertJSONObjectToStringMap(restrictiveParams)
                    rules.add(holder)
                }
                // Only the key's presence counts and its value is ignored, so an event may land in
                // both collections.
                if (eventJson.has("process_event_name")) {
                    processEventNames.add(key)
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            recordCrash(this, t)
        }
    }

    fun getMatchedRuleType(eventName: String?, paramName: String?): String? {
        if (isCrashed(this)) {
            return null
        }
        try {
            for (holder in ArrayList(rules)) {
                if (holder == null) continue
                if (eventName != holder.name) continue
                val map = holder.map
                // Returns the rule type for the first key equal to paramName; if no holder
                // matches, the method falls through to null.
                for (key in map.keys) {
                    if (paramName == key) {
                        return map[key]
                    }
                }
            }
        } catch (e: Exception) {
            Log.w("wh8", "getMatchedRuleType failed", e)
        } catch (t: Throwable) {
            recordCrash(this, t)
        }
        return null
    }
}
