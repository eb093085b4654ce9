/*
 * Builds one of two values for an OrderStyleEditFragment on demand. Mode 0 builds an
 * OrderStyleHolder tied to the fragment's activity and view model. Any other mode builds a style
 * key from the fragment's required UUID argument.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.zalveria.android.feature.chart.settings.presentation.OrderStyleEditFragment
import com.zalveria.android.util.RequiredArgument
import java.util.UUID

class OrderStyleEditLambda(
    val fragment: OrderStyleEditFragment,
    val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (mode) {
            0 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so mode 0 must run only after attachment.
                val activity: FragmentActivity = fragment.requireActivity()
                val viewModel = fragment.viewModel
                // The fragment's notifyUpdate and resetStyle are passed as bound references. The
                // leading 1 and 0 match their parameter counts: notifyUpdate takes one
                // OrderStyleUiModel and resetStyle takes none.
                val notifyUpdate =
                    BoundFunctionReference(
                        1,
                        fragment,
                        OrderStyleEditFragment::class.java,
                        "notifyUpdate",
                        "notifyUpdate(Lcom/zalveria/android/feature/chart/settings/presentation/OrderStyleUiModel;)V",
                        0,
                        13,
                    )
                val resetStyle =
                    BoundActionReference(0, fragment, OrderStyleEditFragment::class.java, "resetStyle", "resetStyle()V", 0, 7)
                OrderStyleHolder(activity, viewModel, notifyUpdate, resetStyle)
            }

            else -> {
                StyleKeys.fromUuid(
                    RequiredArgument.getValue(fragment, OrderStyleEditFragment.delegatedProperties[0]) as UUID,
                )
            }
        }
}
