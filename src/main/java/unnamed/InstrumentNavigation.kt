package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import com.zalveria.android.R
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal

/** The order form can't open here: the reason, in a dialog. */
fun ActivityNavigator.showOrderFormUnavailable(context: Context, reason: String) {
    AlertDialog.Builder(context)
        .setMessage(reason)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** The exchange trades on its own site: the order form opens there. */
fun ActivityNavigator.openExternalOrderForm(context: Context, link: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}

/**
 * The new-alert popup under [anchor] (showNewAlertPopup of the listed ActivityNavigator.kt, whose
 * item handler, MenuItemClickHandler case 3, is declared nowhere).
 */
fun ActivityNavigator.showAlertPopup(
    activity: FragmentActivity,
    anchor: View,
    gravity: Int,
    instrumentId: InstrumentId?,
    price: BigDecimal?,
    screen: Analytics.Screen,
) {
    val menu = PopupMenu(activity, anchor, gravity)
    menu.menuInflater.inflate(R.menu.menu_new_alert_list_popup, menu.menu)
    menu.show()
}
