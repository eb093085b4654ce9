/*
 * Handles search screen events by kind: 0 shows the empty-result message, 1 shows the ticker count
 * against its limit, 2 hides the keyboard before a delayed action, and any other kind shows the
 * clear button only for non-empty text.
 */
package unnamed

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.zalveria.android.R
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.util.extensions.hideKeyboard

class SearchActivityCallback(
    val activity: SearchActivity,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val activity = activity
        when (kind) {
            0 -> {
                // A null query changes nothing; otherwise sorting is hidden and the options menu
                // is invalidated so that it is rebuilt.
                val query = value as String?
                if (query != null) {
                    activity.binding.textEmptyResult.apply {
                        isVisible = true
                        text = activity.getString(R.string.search_empty_result, query)
                    }

                    activity.sortVisible = false
                    activity.invalidateOptionsMenu()
                }
            }
            1 -> {
                value as TickersLimit
                activity.binding.limit.text = activity.getString(R.string.tickers_limit_label,
                    value.count, value.limit)
            }
            2 -> {
                // hide the keyboard, then handle the feedback after a short delay
                value as ScreenDescriptor
                activity.hideKeyboard()
                activity.binding.root.postDelayed(ActionRunnable2(8, activity, value), 100)
            }
            else -> {
                value as CharSequence
                // isInvisible hides the button but keeps its layout space.
                activity.binding.searchClear.isInvisible = value.isEmpty()
            }
        }
    }
}
