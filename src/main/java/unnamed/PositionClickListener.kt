/*
 * Handles clicks on a position. Case 0 opens the instrument tab screen for the position's
 * instrument and position id. Any other case opens a share dialog that carries the position.
 */
package unnamed

import android.view.View
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.feature.position.presenation.PositionListFragment
import com.zalveria.android.feature.position.share.presentation.PositionShareDialogFragment
import com.zalveria.android.util.RequiredArgument

class PositionClickListener(private val fragment: PositionListFragment, private val position: Position, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(caseIndex) {
            0 -> {
                val instrumentId = position.instrumentId
                val positionModel = position.xid
                // The click only navigates when the list fragment has no symbolId. Otherwise it
                // does nothing.
                if (fragment.symbolId == null) {
                    val context = fragment.requireContext()
                    fragment.startActivity(
                        InstrumentTabActivity.instrumentTabIntentWithItem(context, instrumentId, positionModel)
                    )
                }
            }
            else -> {
                // This local shadows the constructor's fragment, so the show call below uses
                // this.fragment to reach the list fragment's parentFragmentManager.
                val fragment = PositionShareDialogFragment()
                // The position is stored as the dialog's first entry in properties before show is
                // called.
                RequiredArgument.setValue(
                    fragment,
                    PositionShareDialogFragment.properties[0],
                    position
                )
                fragment.show(this.fragment.parentFragmentManager, null)
            }
        }
    }
}
