/*
 * Shows one coin's detail screen: a toolbar, a collapsing app bar with a full and a collapsed
 * header, and a two-tab pager. The coin id and code arrive in the arguments that newInstance sets,
 * and the id selects the view model. That view model's detailsLiveData drives the headers. Each
 * resource it emits either binds a CoinDetailsUiModel into both headers or switches shimmer
 * placeholders through setShimmerLoading. The fragment is also the CoinDetailsContract handed to
 * the app bar's offset listener.
 */
package com.zalveria.android.feature.discover.coin.details.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayoutMediator
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Success
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.loadImage
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.extensions.stop
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.AppBarOffsetListener
import unnamed.CoinDetailsContract
import unnamed.CoinDetailsPagerAdapter
import unnamed.CoinDetailsUiModel
import unnamed.CoinDetailsViewModel
import unnamed.FragmentCoinDetailsBinding
import unnamed.formatPriceChange
import unnamed.label

internal class CoinDetailsFragment : BaseBindingFragment<FragmentCoinDetailsBinding>(),
    CoinDetailsContract {

    /**
     * Both values are read from the fragment arguments, which newInstance fills under keys equal
     * to these property names.
     */
    private val coinId: Long by RequiredArgument
    override val coinCode: String by RequiredArgument

    /**
     * The Koin delegate is lazy, so coinId is first read when onViewCreated touches the view
     * model, and it is passed to the view model's definition as its parameter.
     */
    private val viewModel: CoinDetailsViewModel by viewModel { parametersOf(coinId) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // supportActionBar points at the toolbar only after setSupportActionBar, so the up button
        // and the hidden title are set afterwards. The title stays off because the headers already
        // show the coin.
        requireAppCompatActivity().apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
        }

        // The fragment itself goes in as the CoinDetailsContract.
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, 0))

        // Pages live in the child fragment manager and follow this fragment's lifecycle.
        binding.viewPager.adapter = CoinDetailsPagerAdapter(
            fragment = this,
            fragmentManager = childFragmentManager,
            lifecycle = lifecycle,
        )

        // Position 0 gets the overview tab and 1 the markets tab. Any other position throws, so
        // the adapter must offer exactly these pages.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            // The two pages' tabs, as TabConfigStrategy's onConfigureTab names them (that class,
            // merged with library internals, stays listed).
            when (position) {
                0 -> tab.setText(R.string.discover_tab_overview)
                1 -> tab.setText(R.string.discover_tab_markets)
                else -> throw IllegalStateException("Unexpected position $position")
            }
        }.attach()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // getBinding is not reached after that. As DispatchFunction7's case 23: the shimmer runs
        // while nothing is shown yet; a reload or a failed one keeps the details it carries.
        viewModel.detailsLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Success -> observeDetails(resource.data)
                is Loading -> {
                    // Placeholders appear only when there is nothing to show. A first load with
                    // null data starts the shimmer. A reload carrying an older model stops it and
                    // rebinds the old values.
                    setShimmerLoading(resource.data == null)
                    resource.data?.let(::bindCoinHeader)
                }
                is Failure -> {
                    setShimmerLoading(false)
                    resource.data?.let { model ->
                        bindCoinHeader(model)
                        // After the model is bound, both code fields are overwritten with the code
                        // from the arguments rather than the model's code.
                        binding.headerLayout.coinCode.text = coinCode
                        binding.headerLayoutCollapsed.coinCode.text = coinCode
                    }
                }
                // None is not an accepted state here; it crashes instead of leaving the header
                // empty.
                None -> throw IllegalStateException("Unexpected None")
            }
        }
    }

    /**
     * Only the collapsed header changes: true sets it GONE and false makes it visible.
     */
    override fun setCollapsedHeaderHidden(hidden: Boolean) {
        binding.headerLayoutCollapsed.root.isVisible = !hidden
    }

    private fun observeDetails(uiModel: CoinDetailsUiModel) {
        setShimmerLoading(false)
        bindCoinHeader(uiModel)
    }

    /**
     * Both headers get the same code, price and change text, but only the expanded one shows the
     * icon, name and rank. A null iconUrl falls back to the bundled coin drawable.
     */
    fun bindCoinHeader(uiModel: CoinDetailsUiModel) {
        uiModel.run {
            binding.headerLayout.run {
                if (iconUrl != null) {
                    coinIcon.loadImage(iconUrl)
                } else {
                    coinIcon.setImageResource(R.drawable.ic_coin)
                }
                coinName.text = name
                coinCode.text = code
                coinRank.text = rankFormatted
                coinPrice.text = priceFormatted
                coinChange.text =
                    requireContext().formatPriceChange(priceChangePercent, priceChangePercentFormatted)
                coinChangeLabel.setText(chartScale.label)
                // When priceChangePercent is null, the chart-scale label is hidden, since there is
                // no change for it to describe.
                coinChangeLabel.isVisible = priceChangePercent != null
            }
            binding.headerLayoutCollapsed.run {
                coinCode.text = code
                coinPrice.text = priceFormatted
                coinChange.text =
                    requireContext().formatPriceChange(priceChangePercent, priceChangePercentFormatted)
                coinChangeLabel.setText(chartScale.label)
                coinChangeLabel.isVisible = priceChangePercent != null
            }
        }
    }

    /**
     * Real views use isInvisible, which keeps their space, while dummies use isVisible. With
     * loading true, each real view is hidden but still holds its place, and its dummy appears.
     * False reverses this and stops both shimmers.
     */
    fun setShimmerLoading(loading: Boolean) {
        if (loading) {
            binding.shimmer.start()
            binding.shimmerCollapsed.start()
        } else {
            binding.shimmer.stop()
            binding.shimmerCollapsed.stop()
        }
        binding.headerLayout.run {
            coinIcon.isInvisible = loading
            coinIconDummy.isVisible = loading
            coinName.isInvisible = loading
            coinNameDummy.isVisible = loading
            coinCode.isInvisible = loading
            coinCodeDummy.isVisible = loading
            coinPrice.isInvisible = loading
            coinPriceDummy.isVisible = loading
            coinChange.isInvisible = loading
            coinChangeDummy.isVisible = loading
        }
        binding.headerLayoutCollapsed.run {
            coinCode.isInvisible = loading
            coinCodeDummy.isVisible = loading
            coinPrice.isInvisible = loading
            coinPriceDummy.isVisible = loading
            coinChange.isInvisible = loading
            coinChangeDummy.isVisible = loading
        }
    }

    companion object {
        fun newInstance(
            coinId: Long,
            coinCode: String
        ): CoinDetailsFragment =
            CoinDetailsFragment().apply {
                // The arguments bundle is restored when the fragment is recreated, so both values
                // can be read again after a restore.
                arguments = bundleOf("coinId" to coinId, "coinCode" to coinCode)
            }
    }
}
