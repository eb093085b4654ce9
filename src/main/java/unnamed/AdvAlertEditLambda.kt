package unnamed

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.feature.alert.advanced.domain.model.ConstantOperandUpdate
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditFragment
import java.math.BigDecimal

/**
 * One function object serves two callbacks; mode picks the meaning, so arguments are cast
 * unchecked and a mismatched mode throws ClassCastException.
 */
internal class AdvAlertEditLambda(
    private val fragment: AdvAlertEditFragment,
    private val mode: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        if (mode != 0) {
            // Scroll listener: the divider is shown only while the list is scrolled away from the top
            p1 as RecyclerView
            // The scroll deltas are only type-checked; visibility depends on current position, not
            // on direction of this scroll.
            p2 as Int
            p3 as Int
            val binding = this.fragment.requireBinding() as FragmentIndicatorAlertEditBinding
            binding.divider.isVisible = p1.canScrollVertically(-1)
            return
        }
        // Constant operand changed: forward the new value to the view model
        p1 as Int
        // A null value is forwarded as is.
        p2 as BigDecimal?
        p3 as InputSource
        val viewModel = fragment.requireViewModel()
        viewModel.eventRelay.accept(ConstantOperandUpdate(operandId = p1, value = p2, source = p3))
    }
}
