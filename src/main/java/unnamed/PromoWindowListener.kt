package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalveria.android.feature.reward.presentation.PromoEventFragment

/**
 * The promo event screen's window and refresh handling: under the status bar the toolbar keeps
 * clear of it, and pulling down loads the events again.
 */
class PromoWindowListener(val fragment: PromoEventFragment) : OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        (fragment.requireBinding() as PromoEventBinding2).toolbar.updatePadding(top = top)
        return insets
    }

    override fun onRefresh() {
        (fragment.viewModel.repositoryHolder as PromoEventRepositoryHolder).resumeSink.onNext(System.currentTimeMillis())
    }
}
