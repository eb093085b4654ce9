/*
 * Shows one promo event, identified by the event id held through RequiredArgument, with its
 * content drawn under the status bar. Koin creates the PromoEventViewModel with that id as its
 * parameter on first access. Its data and publish LiveData are observed for the view's lifetime,
 * and each start pushes the current time into the repository holder's resumeSink. The window is
 * switched to edge-to-edge in onCreateView and switched back in onDestroyView, so the two must
 * stay paired.
 */
package com.zalveria.android.feature.reward.presentation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.transition.TransitionInflater
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.requireAppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.abs
import unnamed.DataCallback
import unnamed.FragmentOwner
import unnamed.ObserverWrapper
import unnamed.PromoEventBinding2
import unnamed.PromoEventRepositoryHolder
import unnamed.PromoEventViewModel
import unnamed.PromoLinkClickListener
import unnamed.PromoWindowListener

@StabilityInferred(parameters = 0)
class PromoEventFragment : BaseBindingFragment<PromoEventBinding2>() {

    companion object {

        /**
         * The id is assigned inside apply, after the constructor has run. This works only because
         * the view model parameters read eventId later.
         */
        fun newInstance(eventId: String): PromoEventFragment =
            PromoEventFragment().apply { this.eventId = eventId }
    }

    var eventId: String by RequiredArgument

    // view model is resolved lazily on first access, with the event id as parameter
    val viewModelLazy: Any

    init {
        // This is a lambda, so eventId is read when the view model is first created and not during
        // construction, when newInstance has not yet set it. eventId must therefore be set before
        // viewModel is first read.
        val parameters = { parametersOf(eventId) }
        val owner = FragmentOwner(this, 28)
        viewModelLazy = viewModel<PromoEventViewModel>(ownerProducer = owner, parameters = parameters)
    }

    var isLoaded = false
    var textMainDarkColor = 0
    var textUnselectedColor = 0

    val viewModel: PromoEventViewModel
        get() = (viewModelLazy as Lazy<*>).value as PromoEventViewModel

    /**
     * Reports the Reward screen, taking the event id from the view model; this read creates the
     * view model if nothing has yet.
     */
    override fun trackScreen() {
        viewModel.analytics().onScreenViewed(
            Analytics.Screen.Reward,
            mapOf(Analytics.Param.RewardId to viewModel.eventId),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.fade)
        // postponeEnterTransition holds the fade until startPostponedEnterTransition is called for
        // this fragment.
        postponeEnterTransition()
        textMainDarkColor = ContextCompat.getColor(requireContext(), R.color.text_main_dark)
        textUnselectedColor = ContextCompat.getColor(requireContext(), R.color.text_unselected)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Edge-to-edge is switched on only for API 30 (R) and above, while the translucent status
        // bar colour below is set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // draw under status bar
            WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        }
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.black_alpha_50)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // fallback not to draw under status bar
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        // Restores window fitting and the background status bar colour so the next screen in this
        // activity does not inherit the translucent bar.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.background)
    }

    override fun onStart() {
        super.onStart()
        (viewModel.repositoryHolder as PromoEventRepositoryHolder).resumeSink.onNext(System.currentTimeMillis())
    }

    /**
     * The app bar listener fades the header image as the bar collapses. offset runs from 0 when
     * expanded down to minus the total scroll range, so with a range of 400 px an offset of -100
     * gives alpha 1 - 100/400 = 0.75, and full collapse gives 0.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Insets are handled only on API 30 and above, the same versions on which onCreateView
            // lets content draw under the status bar.
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.reward,
                PromoWindowListener(this)
            )
        }

        binding.swipeRefresh.setOnRefreshListener(PromoWindowListener(this))
        // Disabled right after the listener is attached, so the pull gesture does not start a
        // refresh unless the layout is enabled again.
        binding.swipeRefresh.isEnabled = false
        // as AppBarOffsetListener's promo case: the image fades out as the app bar collapses
        binding.appBarLayout.addOnOffsetChangedListener { appBar, offset ->
            binding.image.alpha = 1 - abs(offset).toFloat() / appBar.totalScrollRange
        }

        requireAppCompatActivity().apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        // Both observers are bound to viewLifecycleOwner, so they stop receiving updates when the
        // view is destroyed and are added afresh with each new view.
        viewModel.dataLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(DataCallback(6, this, view), 3)
        )

        viewModel.publishLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(DataCallback(25, this, view), 3)
        )
        binding.twitter.setOnClickListener(PromoLinkClickListener(this, 0))
        binding.blog.setOnClickListener(PromoLinkClickListener(this, 1))
    }
}
