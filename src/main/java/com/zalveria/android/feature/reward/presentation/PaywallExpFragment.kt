/*
 * Shows a paywall experiment page: a toolbar set as the activity's action bar, above a ComposeView
 * that renders PaywallExpContent for this fragment. The view model is obtained through Koin and is
 * created only when first read. Every resume pushes the current time into the repository holder's
 * resumeSink.
 */
package com.zalveria.android.feature.reward.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.extensions.requireAppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FragmentOwner
import unnamed.PaywallExpBinding
import unnamed.PaywallExpContent
import unnamed.PaywallViewModel
import unnamed.PromoEventRepositoryHolder

@StabilityInferred(parameters = 0)
class PaywallExpFragment : BaseBindingFragment<PaywallExpBinding>() {

    companion object {

        /** The id of the rewards list's row that opens this page (ClickActionListener case 18). */
        const val PROMO_ID = "paywall-experiment"
    }

    // view model is resolved lazily on first access
    val viewModelLazy: Any =
        viewModel<PaywallViewModel>(ownerProducer = FragmentOwner(this, 20))

    /**
     * Reading this forces the Lazy stored in viewModelLazy, so the view model is created on the
     * first access and not at construction.
     */
    val viewModel: PaywallViewModel
        get() = (viewModelLazy as Lazy<*>).value as PaywallViewModel

    override fun onResume() {
        super.onResume()
        (viewModel.repositoryHolder as PromoEventRepositoryHolder)
            .resumeSink.onNext(System.currentTimeMillis())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireAppCompatActivity().apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The toolbar shows the up arrow but no title text.
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        binding.composeView.apply {
            // Keeps the composition alive until the view tree's lifecycle owner is destroyed,
            // which ties it to the fragment's view and not to window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PaywallExpContent(this@PaywallExpFragment)
            }
        }
    }
}
