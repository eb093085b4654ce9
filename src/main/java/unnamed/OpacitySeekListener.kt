/*
 * Mirrors the opacity seek bar into the configure fragment: each progress change rewrites the
 * label text, and releasing the thumb sends the final progress to the view model as one
 * OpacityChangedAction.
 */
package unnamed

import android.widget.SeekBar
import com.zalveria.android.feature.widget.presentation.WidgetConfigureFragment
import java.util.Locale

class OpacitySeekListener(
    private val configureFragment: WidgetConfigureFragment,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val binding = configureFragment.requireBinding()
        binding.textviewColorOpacity.text =
            String.format(Locale.getDefault(), "%d", progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        configureFragment.viewModel.events.accept(OpacityChangedAction(seekBar.progress))
    }
}
