package unnamed

import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import java.util.UUID

/** The cart of the instrument screen's menu: the order form for the account [xid] (null: the default). */
fun InstrumentTabActivity.startShopping(xid: UUID?) = openOrderFormFor(xid, null)
