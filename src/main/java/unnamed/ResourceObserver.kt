/*
 * One LiveData Observer class serves several screens, and the kind passed at construction decides
 * how the target is cast and what each emitted value does. Kinds cover a Compose boolean state, a
 * news list, PIN confirmation and a position share pager; any other kind clears a ViewHelper. Each
 * branch casts both target and value without checks, so the kind and the observed LiveData type
 * must match or onChanged throws ClassCastException.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.a
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.zalveria.android.R
import com.zalveria.android.feature.news.presentation.NewsFragment
import com.zalveria.android.feature.position.share.presentation.PositionShareDialogFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.news.NewsItemModel
import com.zalveria.android.model.news.NewsModel
import com.zalveria.android.ui.settings.pin.PinConfirmationActivity
import com.zalveria.android.util.errorSnack
import kotlin.NoWhenBranchMatchedException

class ResourceObserver(
    private val target: Any?,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                (target as MutableState<Boolean>).a(value)
            }
            1 -> {
                val fragment = target as NewsFragment
                val resource = value as Resource<NewsModel>
                // Updates are dropped while the fragment is not marked user-visible, so a hidden
                // news page does not change its views or show errors.
                if (!fragment.userVisibleHint) return
                when (resource) {
                    is Loading -> {
                        // The empty-list layout is used only on the bookmarks screen, so each
                        // branch touches it only when isBookmarks is set.
                        if (fragment.isBookmarks) {
                            fragment.binding.layoutEmptyList.root.visibility = View.GONE
                        }
                        fragment.binding.swiperefresh.isRefreshing = true
                    }
                    is Success -> {
                        val data: NewsModel = resource.data
                        val snackbar = fragment.snackbar
                        // A Success clears any error snackbar left by an earlier Failure.
                        if (snackbar != null) {
                            snackbar.dismiss()
                        }
                        fragment.binding.swiperefresh.isRefreshing = false
                        if (data.list.isEmpty()) {
                            if (fragment.isBookmarks) {
                                fragment.binding.layoutEmptyList.root.visibility = View.VISIBLE
                            }
                            // INVISIBLE rather than GONE keeps the list's space in the layout
                            // while it is empty.
                            fragment.binding.newsList.visibility = View.INVISIBLE
                        } else {
                            if (fragment.isBookmarks) {
                                fragment.binding.layoutEmptyList.root.visibility = View.GONE
                            }
                            fragment.binding.newsList.visibility = View.VISIBLE
                            val localNewsAdapter = fragment.adapter
                            val items = data.list
                            // The adapter's own list is cleared and refilled in place.
                            // notifyDataSetChanged then redraws every row, since no diff is
                            // computed here.
                            val dt: MutableList<NewsItemModel> = localNewsAdapter.items
                            dt.clear()
                            dt.addAll(items)
                            localNewsAdapter.notifyDataSetChanged()
                        }
                    }
                    is Failure -> {
                        // Errors are logged and shown only while the fragment is resumed, and the
                        // refresh spinner is stopped only in that case.
                        if (fragment.isResumed) {
                            Logger5.logger.d(resource.throwable)
                            fragment.binding.swiperefresh.isRefreshing = false
                            // A throwable without a message shows no snackbar, yet the text shown
                            // never uses the message, only the provider name.
                            if (resource.throwable.message != null) {
                                val newsList = fragment.binding.newsList
                                val string = fragment.getString(
                                    R.string.news_loading_error,
                                    fragment.provider
                                )
                                // The new snackbar is kept in fragment.snackbar so that a later
                                // Success can dismiss it.
                                fragment.snackbar = newsList.errorSnack(string)
                                val snackbar2 = fragment.snackbar
                                if (snackbar2 != null) {
                                    snackbar2.setAction(
                                        R.string.snackbar_dismis_button,
                                        ClickHandler2(fragment, 14)
                                    )
                                }
                                val snackbar3 = fragment.snackbar
                                if (snackbar3 != null) {
                                    snackbar3.show()
                                }
                            }
                        }
                    }
                    None -> {
                    }
                }
            }
            2 -> {
                val activity = target as PinConfirmationActivity
                val resource = value as Resource<Boolean>
                when {
                    // None only hides progress and Loading shows it; every other outcome hides it
                    // before reacting.
                    resource == None -> activity.hideProgress()
                    resource is Loading -> activity.binding.progress.visibility = View.VISIBLE
                    resource is Success -> {
                        activity.hideProgress()
                        // A true result finishes with RESULT_OK. False selects the entered text so
                        // that typing replaces it, and shows the wrong-PIN message.
                        if (resource.data) {
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                        } else {
                            activity.binding.editText.selectAll()
                            activity.binding.errorText.text =
                                activity.getString(R.string.pin_confirmation_wrong)
                            activity.binding.errorText.visibility = View.VISIBLE
                        }
                    }
                    resource is Failure -> {
                        activity.hideProgress()
                        activity.binding.errorText.text =
                            activity.getString(R.string.pin_confirmation_failure)
                        activity.binding.errorText.visibility = View.VISIBLE
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                val fragment = target as PositionShareDialogFragment
                val br = value as PositionShareUiModel
                with(fragment) {
                    // The listener is detached while isChecked is set, so the programmatic change
                    // does not fire switchListener; it is then reattached.
                    binding.switchPnl.setOnCheckedChangeListener(null)
                    binding.switchPnl.isChecked = br.showPnlAmount
                    binding.switchPnl.setOnCheckedChangeListener(switchListener)
                    val items = br.items
                    val dt: MutableList<PositionShare> = pagerAdapter.items
                    // A copy of the old items is taken before clearing, because the diff needs
                    // both lists and dt is the adapter's live list.
                    val old = ArrayList(dt)
                    dt.clear()
                    dt.addAll(items)
                    // DiffUtil compares the old list against the new one and dispatches only the
                    // changed positions to the pager adapter.
                    with(DiffUtil.calculateDiff(ItemDiffCallback2(old, dt))) {
                        dispatchUpdatesTo(pagerAdapter)
                    }
                }
            }
            else -> {
                (target as ViewHelper).clear()
            }
        }
    }
}
