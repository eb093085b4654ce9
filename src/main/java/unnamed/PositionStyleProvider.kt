/*
 * Supplies values for the position style edit screen, chosen by `kind`, and builds a new object on
 * every call. Kind 0 builds Koin parameters holding the UUID read from the fragment's argument
 * delegate. Any other kind builds PositionStylePreferences from the host activity, the fragment's
 * style resources and two callback objects tied to the fragment.
 */
package unnamed

import com.zalveria.android.feature.chart.settings.presentation.PositionStyleEditFragment
import com.zalveria.android.util.RequiredArgument
import java.util.UUID

class PositionStyleProvider(
    val fragment: PositionStyleEditFragment,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when(kind) {
            0 -> {
                val owner: PositionStyleEditFragment = fragment
                // The UUID is passed as the only parameter, so the definition that receives it
                // must read it at index 0.
                return KoinHelpers.parametersOf(RequiredArgument.getValue(owner, PositionStyleEditFragment.delegatedProperties[0]) as UUID)
            }
            else -> {
                return PositionStylePreferences(
                    fragment.requireActivity(),
                    fragment.styleResources(),
                    SearchResultsHandler(
                        1,
                        fragment,
                        PositionStyleEditFragment::class.java,
                        "notifyUpdate",
                        "notifyUpdate(Lcom/zalveria/android/feature/chart/settings/presentation/PositionStyleUiModel;)V",
                        0,
                        19
                    ),
                    ResetStyleAction(
                        0,
                        fragment,
                        PositionStyleEditFragment::class.java,
                        "resetStyle",
                        "resetStyle()V",
                        0,
                        8
                    )
                )
            }
        }
    }
}
