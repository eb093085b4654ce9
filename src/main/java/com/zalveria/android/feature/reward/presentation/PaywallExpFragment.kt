package com.zalveria.android.feature.reward.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.extensions.requireAppCompatActivity
import unnamed.FragmentOwner
import unnamed.FragmentViewModelProvider
import unnamed.LazyFactory
import unnamed.LazyMode
import unnamed.LazyValue
import unnamed.PaywallExpBinding
import unnamed.PaywallExpContent
import unnamed.PaywallViewModel
import unnamed.PromoEventRepositoryHolder

@StabilityInferred(parameters = 0)
class PaywallExpFragment : BaseBindingFragment<PaywallExpBinding>() {

    // view model is resolved lazily on first access
    val viewModelLazy: Any =
        LazyFactory.create(LazyMode.NONE, FragmentViewModelProvider(10, this, FragmentOwner(this, 20)))

    /**
     * Each resume pushes the current time into the repository sink, so data can refresh whenever
     * the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        (((viewModelLazy as LazyValue).value as PaywallViewModel).repositoryHolder as PromoEventRepositoryHolder)
            .resumeSink.onNext(System.currentTimeMillis())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireAppCompatActivity().apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        binding.composeView.apply {
            // Disposing with the view tree lifecycle frees the composition when the fragment view
            // is destroyed, not when the fragment is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PaywallExpContent()
            }
        }
    }
}
