package unnamed

import android.content.DialogInterface
import androidx.appcompat.view.ActionMode
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.ui.indicator.IndicatorListFragment

/**
 * A dialog's positive button, chosen by kind. Kind 1: the indicator list's removal is confirmed, the
 * selected indicators leave the layout and the selection ends.
 */
class ExplorerSelectListener(
    private val target: Any,
    private val payload: Any,
    private val extra: Any?,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as IndicatorListFragment).viewModel.removeIndicators(payload as List<IndicatorModel>)
                (extra as ActionMode?)?.finish()
            }
        }
    }
}
