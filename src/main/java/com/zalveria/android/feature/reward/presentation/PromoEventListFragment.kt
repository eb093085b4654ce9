/*
 * Lists promo events in a RecyclerView under a toolbar titled with the rewards string, and opens
 * the chosen event in its own screen. Rows are drawn by a MultiTypeAdapter that maps each
 * PromoEventModel to a RewardItemBinding. The adapter is fed from the view model's LiveData
 * through DataCallback for the view's lifetime. Each resume pushes the current time into the
 * repository holder's resumeSink. openPromo sends the paywall experiment row to PaywallExpFragment
 * and every other row to PromoEventFragment, each added to the back stack.
 */
package com.zalveria.android.feature.reward.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.transition.TransitionInflater
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.extensions.start
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BindingMapper
import unnamed.DataCallback
import unnamed.DiffStrategy
import unnamed.FragmentOwner
import unnamed.ItemCreateAction
import unnamed.ItemRecycleAction
import unnamed.MultiTypeAdapter
import unnamed.PromoEventListBinding
import unnamed.PromoEventListViewModel
import unnamed.PromoEventModel
import unnamed.PromoEventRepositoryHolder
import unnamed.PromoItemBindAction
import unnamed.PromoListRefreshListener
import unnamed.RewardItemBinding

@StabilityInferred(parameters = 0)
class PromoEventListFragment : BaseBindingFragment<PromoEventListBinding>() {

    // view model is resolved lazily on first access
    val viewModelLazy: Any =
        viewModel<PromoEventListViewModel>(ownerProducer = FragmentOwner(this, 29))

    /**
     * Pixel paddings computed in onCreate from 16 dp and 14 dp; they stay 0 until then.
     */
    var horizontalPaddingPx = 0
    var verticalPaddingPx = 0

    override val screen: Analytics.Screen
        get() = Analytics.Screen.RewardList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // toInt drops any fractional pixel from the converted value.
        horizontalPaddingPx = dpToPx(16f, requireContext()).toInt()
        verticalPaddingPx = dpToPx(14f, requireContext()).toInt()

        exitTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.fade)
    }

    override fun onResume() {
        super.onResume()
        (((viewModelLazy as Lazy<*>).value as PromoEventListViewModel).repository as PromoEventRepositoryHolder)
            .resumeSink.onNext(System.currentTimeMillis())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireAppCompatActivity().apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(R.string.nav_rewards)
        }

        binding.swipeRefresh.setOnRefreshListener(PromoListRefreshListener(this, 7))
        // The pull gesture is off, and the refresh listener above takes effect only if the layout
        // is enabled again.
        binding.swipeRefresh.isEnabled = false

        // canScrollVertically(-1) is true when rows lie above the visible area, so the top divider
        // shows only once the list is scrolled away from its top.
        binding.recycler.onScrollListener(onScrolled = { recyclerView, _, _ ->
            binding.dividerTop.visibility =
                if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
        })

        val textMainDarkColor = ContextCompat.getColor(requireContext(), R.color.text_main_dark)
        val textUnselectedColor = ContextCompat.getColor(requireContext(), R.color.text_unselected)

        // Built with stable ids and the DIFF_UTIL strategy; the binder is registered before the
        // adapter is attached to the recycler.
        val adapter = MultiTypeAdapter(hasStableIds = true, diffStrategy = DiffStrategy.DIFF_UTIL)
        // item binding for promo events, colored by selection state
        val binder = BindingMapper<RewardItemBinding, PromoEventModel>(RewardItemBinding::class.java)
        binder.bind(PromoItemBindAction(this, textUnselectedColor, textMainDarkColor, 1))
        binder.transform = ItemCreateAction(6)
        binder.payloadAction = ItemRecycleAction(10)
        // Items of class PromoEventModel are bound through this binder.
        adapter.register(PromoEventModel::class.java, binder)

        // The adapter is attached before the LiveData observer is added, so lists delivered to
        // DataCallback reach an adapter that is already on screen.
        binding.recycler.adapter = adapter

        ((viewModelLazy as Lazy<*>).value as PromoEventListViewModel).liveData.observe(
            viewLifecycleOwner,
            DataCallback(7, this, adapter)
        )
    }

    /** Opens the event's own screen; the paywall experiment's row opens the experiment page. */
    fun openPromo(item: PromoEventModel) {
        // Only an exact match with PaywallExpFragment.PROMO_ID opens the experiment page; any
        // other id goes to PromoEventFragment.newInstance with that id.
        val page = if (item.id == PaywallExpFragment.PROMO_ID) PaywallExpFragment() else PromoEventFragment.newInstance(item.id)
        // addToBackStack(null) lets the back button return to this list.
        parentFragmentManager.start(page) { addToBackStack(null) }
    }
}
