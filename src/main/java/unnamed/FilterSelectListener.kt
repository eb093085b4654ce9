/*
 * Handles clicks in the discover filter list dialog. Both kinds find the nearest
 * DiscoverFilterHost by walking up the parent fragments and then trying the activity, and they
 * cast that host to CoinListFragment. Kind 0 passes the chosen filter straight to the view model's
 * discoveryStorage and leaves the dialog open. Any other kind opens a value dialog or a preset
 * list, then dismisses the dialog.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.zalveria.android.feature.discover.coin.list.presentation.CoinListFragment
import com.zalveria.android.feature.discover.core.presentation.DiscoverFilterListDialog
import com.zalveria.android.feature.discover.core.presentation.DiscoverFilterPresetListDialog

class FilterSelectListener(
    @JvmField val dialog: DiscoverFilterListDialog,
    @JvmField val filterParams: FilterParams,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Look for a host among the parent fragments first, then fall back to the activity
                var parent: Fragment? = dialog.parentFragment
                while (parent != null && parent !is DiscoverFilterHost) {
                    parent = parent.parentFragment
                }
                var host: DiscoverFilterHost? = parent as DiscoverFilterHost?
                if (host == null) {
                    host = dialog.activity as? DiscoverFilterHost
                }
                if (host != null) {
                    // valueOf throws IllegalArgumentException when filterName matches no
                    // DiscoverFilter constant name.
                    val filter = DiscoverFilter.valueOf(filterParams.filterName)
                    // The cast expects the host to be a CoinListFragment; any other host type
                    // throws ClassCastException.
                    val fragment = host as CoinListFragment
                    val viewModel = fragment.getViewModel()
                    viewModel.discoveryStorage.accept(filter)
                }
                return
            }
            else -> {
                var parent: Fragment? = dialog.parentFragment
                while (parent != null && parent !is DiscoverFilterHost) {
                    parent = parent.parentFragment
                }
                var host: DiscoverFilterHost? = parent as DiscoverFilterHost?
                if (host == null) {
                    host = dialog.activity as? DiscoverFilterHost
                }
                if (host != null) {
                    val params = filterParams
                    val filter = DiscoverFilter.valueOf(params.filterName)
                    val preset = params.preset
                    val fragment = host as CoinListFragment
                    // When a preset is already chosen, the value dialog opens directly. Otherwise,
                    // filter types with ordinal 0 to 2 first get a preset list, shown as a child
                    // of the fragment, and other types open the value dialog with no preset.
                    if (preset != null) {
                        fragment.showFilterDialog(filter, preset)
                    } else {
                        when (filter.type.ordinal) {
                            0, 1, 2 -> {
                                val presetDialog = DiscoverFilterPresetListDialog()
                                presetDialog.filter = filter
                                presetDialog.show(fragment.childFragmentManager, null)
                            }

                            else -> {
                                fragment.showFilterDialog(filter, null)
                            }
                        }
                    }
                }
                // The dialog is dismissed even when no host was found.
                dialog.dismiss()
                return
            }
        }
    }
}
