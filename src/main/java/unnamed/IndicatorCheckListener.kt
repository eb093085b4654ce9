package unnamed

import android.widget.CompoundButton
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel

/** A row's visibility toggle: shows or hides the indicator on the chart. */
class IndicatorCheckListener(
    private val adapter: IndicatorListAdapter,
    private val model: IndicatorModel,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        adapter.fragment.viewModel.setVisible(model, isChecked)
    }
}
