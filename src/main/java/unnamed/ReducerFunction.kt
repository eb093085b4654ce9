/*
 * Dispatches one-argument lambdas by an integer id. Each instance captures a receiver and a branch
 * number, and invoke casts both the receiver and the argument to the types that branch expects.
 * The branches cover several kinds of work: reading account and alert rows from a SQLite
 * connection, reducers that return copied screen or edit models, building the accounts list and
 * chart state, binding a loaded account into a fragment, mapping an advert response, and
 * formatting a countdown. The branches share no state beyond the two constructor fields, so one
 * instance always runs the same branch on every call. Any id without its own branch falls through
 * to the last one, which builds an alert edit navigation from a user model.
 */
package unnamed

import android.widget.Toast
import androidx.compose.ui.platform.UriHandler
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zalveria.android.R
import com.zalveria.android.feature.account.core.data.model.AccountEntity
import com.zalveria.android.feature.account.details.presentation.AccountDetailsFragment
import com.zalveria.android.feature.advert.data.AdvertMissingException
import com.zalveria.android.feature.advert.data.dto.AdButlerResponse
import com.zalveria.android.feature.advert.presentation.AdvertIntroBottomSheetDialogFragment
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModel
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.AlertConditionType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ExchangeType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.network.websocket.entity.dto.NullableBooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIndicatorParameter
import com.zalveria.android.util.extensions.getLocale
import com.zalveria.android.util.extensions.isNullOrZero
import com.zalveria.android.util.view.AfterTextChangedEditText
import java.math.BigDecimal
import java.time.ZonedDateTime
import java.util.Date
import java.util.NoSuchElementException
import java.util.UUID

/**
 * The id is fixed at construction, so the caller chooses the behaviour when it creates the
 * instance. A receiver or argument of the wrong type fails with ClassCastException at the cast
 * inside the chosen branch, not here.
 */
class ReducerFunction(private val reducer: Any?, private val funId: Int) : Function1<Any?, Any?> {

    /**
     * Returns whatever the selected branch produces. That is Unit for the side-effect branches 1,
     * 4, 8 and 10, a new model copy for the reducers, a list for the database reads, and the
     * call's own result for branches 25 and 27.
     */
    override fun invoke(value: Any?): Any? {

        // Ids are not range-checked. Every value not listed below, including negatives, reaches
        // the else branch.
        return when (funId) {

            // Passes the collection and the element unchanged to the collection's static a helper
            // and returns its result.
            0 -> AbstractCollection.a(reducer as AbstractCollection<*>, value)

            1 -> {
                val ob = reducer as TreeWalker
                val cr = value as TreeNode

                // Visits the node in the innermost scope, which is the last entry of scopeNames.
                // last() throws NoSuchElementException on an empty list, so at least one scope
                // name must be present when this runs.
                ob.visitNode(cr, ob.scopeNames.last())
                Unit
            }

            // Passes the map and the entry to the map's static a helper. The argument must be a
            // Map.Entry or the cast throws.
            2 -> AbstractMap.a(reducer as AbstractMap<*, *>, value as Map.Entry<*, *>)

            3 -> {

                // Reads every account row into AccountEntity objects, ordered by exchangeId
                // descending. The connection belongs to the caller; only the prepared statement is
                // created and closed here.
                val ob = reducer as AccountsDao
                val db = value as SQLiteConnection
                val values = ArrayList<AccountEntity>()
                // SELECT * leaves column order to the schema, so each column position is looked up
                // by name once before the loop instead of once per row.
                val _stmt: SQLiteStatement = db.prepare("SELECT * FROM accounts ORDER BY exchangeId DESC")
                try {
                    // getColumnIndexOrThrow fails before any row is read if a column is renamed or
                    // missing from the table.
                    val _columnIndexOfXid: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xid")
                    val _columnIndexOfName: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfExchangeId: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exchangeId")
                    val _columnIndexOfExchangeName: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exchangeName")
                    val _columnIndexOfKeys: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keys")
                    val _columnIndexOfTradingFeatures: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tradingFeatures")
                    val _columnIndexOfPinned: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinned")
                    val _columnIndexOfColor: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color")
                    val _columnIndexOfType: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfOperationalExchanges: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operationalExchanges")
                    val _columnIndexOfIsLocal: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocal")
                    val _columnIndexOfWalletProvider: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "walletProvider")

                    // step() advances one row and returns false after the last one, so an empty
                    // table yields an empty list.
                    while (_stmt.step()) {
                        val _tmpXid: UUID? = if (_stmt.isNull(_columnIndexOfXid)) {
                            null
                        } else {
                            // A string in xid that is not a valid UUID makes fromString throw
                            // IllegalArgumentException, which aborts the whole read.
                            UUID.fromString(_stmt.getText(_columnIndexOfXid))
                        }

                        // A NULL xid raises IllegalStateException through error(), so one bad row
                        // fails the entire list rather than being skipped.
                        val _result: UUID = _tmpXid
                            ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        val _tmpName: String = _stmt.getText(_columnIndexOfName)
                        val _tmpExchangeId: String = _stmt.getText(_columnIndexOfExchangeId)
                        val _tmpExchangeName: String = _stmt.getText(_columnIndexOfExchangeName)
                        val _tmp: String = _stmt.getText(_columnIndexOfKeys)
                        // keys, tradingFeatures and operationalExchanges are stored as serialized
                        // text and parsed by the DAO's converters. A converter returning null is
                        // treated as bad data and throws.
                        val _tmpKeys: Map<String, String> =
                            ob.mapConverter.toMap(_tmp) ?: error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")

                        val _tmp_1: String = _stmt.getText(_columnIndexOfTradingFeatures)
                        val _tmpTradingFeatures: List<String> =
                            ob.listConverter.toMap(_tmp_1) ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")

                        // Booleans are stored as integers: 0 reads as false and any other value,
                        // for example 1, reads as true.
                        val _tmpPinned: Boolean = _stmt.getLong(_columnIndexOfPinned).toInt() != 0

                        val _tmpColor: Color? = if (_stmt.isNull(_columnIndexOfColor)) {
                            null
                        } else {
                            val _tmpColor_1: String = _stmt.getText(_columnIndexOfColor)

                            // The stored name is matched in any letter case. A name with no
                            // matching constant gives a null colour instead of an error.
                            Color.values().find { it.name.equals(_tmpColor_1, true) }
                        }

                        val _tmpType: ExchangeType? = if (_stmt.isNull(_columnIndexOfType)) {
                            null
                        } else {
                            val _tmpType_1: String = _stmt.getText(_columnIndexOfType)

                            ExchangeType.values().find { it.name.equals(_tmpType_1, true) }
                        }

                        // An unknown type string becomes null in find and then throws here. Unlike
                        // colour and walletProvider, type must name an existing ExchangeType
                        // constant.
                        val _type: ExchangeType = _tmpType
                            ?: error("Expected NON-NULL 'com.zalveria.android.model.enums.ExchangeType', but it was NULL.")
                        val _tmp_2: String = _stmt.getText(_columnIndexOfOperationalExchanges)
                        val _tmpOperationalExchanges: List<String> =
                            ob.listConverter.toMap(_tmp_2) ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")

                        val _tmpIsLocal: Boolean = _stmt.getLong(_columnIndexOfIsLocal).toInt() != 0

                        val _walletProvider: WalletProvider? = if (_stmt.isNull(_columnIndexOfWalletProvider)) {
                            null
                        } else {
                            val _tmpWalletProvider_1: String = _stmt.getText(_columnIndexOfWalletProvider)

                            // An unrecognised wallet provider name is silently stored as null,
                            // just like a NULL column.
                            WalletProvider.values().find { it.name.equals(_tmpWalletProvider_1, true) }
                        }

                        val _item = AccountEntity(
                            xid = _result,
                            name = _tmpName,
                            exchangeId = _tmpExchangeId,
                            exchangeName = _tmpExchangeName,
                            keys = _tmpKeys,
                            tradingFeatures = _tmpTradingFeatures,
                            pinned = _tmpPinned,
                            color = _tmpColor,
                            type = _type,
                            operationalExchanges = _tmpOperationalExchanges,
                            isLocal = _tmpIsLocal,
                            walletProvider = _walletProvider
                        )

                        values.add(_item)
                    }
                } finally {
                    // The finally block closes the statement both on success and after any
                    // exception above, so a failing row still releases it.
                    _stmt.close()
                }

                values
            }

            4 -> {

                // Applies one Resource state of account details to the fragment. The generic type
                // argument is not checked at runtime. A Success must carry non-null data, which is
                // asserted with !!.
                val ob      = reducer as AccountDetailsFragment
                val account = value as Resource<AccountDetails?>

                when (account) {

                    is Success  -> { ob.bindAccountDetails(account.data!!) }
                    is Loading  -> {

                        // While loading, any data already present is bound so the screen keeps its
                        // last content. With no data, nothing is bound.
                        account.data?.let { data -> ob.bindAccountDetails(data) }
                    }
                    is Failure  -> {

                        when (account.throwable) {

                            is NoSuchElementException -> {

                                // A NoSuchElementException failure is treated as the account
                                // having been removed. A long toast is shown and the host activity
                                // closes, whatever cached data exists.
                                Toast.makeText(ob.requireContext(), ob.getString(R.string.exchange_account_removed), Toast.LENGTH_LONG).show()
                                ob.requireActivity().finish()
                            }

                            else -> {

                                // Other failures close the screen only when there is nothing to
                                // show. If data is present, the error is only logged and the
                                // details stay bound.
                                when (account.data) {

                                    null -> {

                                        Toast.makeText(ob.requireContext(), ob.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                                        AppLogger.tree.w(account.throwable)

                                        ob.requireActivity().finish()
                                    }
                                    else -> {

                                        AppLogger.tree.w(account.throwable)
                                        ob.bindAccountDetails(account.data!!)
                                    }
                                }
                            }
                        }
                    }
                    None  -> Unit
                }

                // This runs after every state, None included, so edit permission is recomputed
                // each time. Missing data disables editing.
                val data = account.data
                ob.canEdit = data?.canEdit ?: false
                // The menu is refreshed only if it already exists. onPrepareMenu is called with
                // the stored menu so its items reflect the new canEdit value.
                ob.menu?.let { m -> ob.onPrepareMenu(m) }
                Unit
            }

            5 -> {

                // Renames the matching account in the balance list. changed records whether any id
                // matched.
                val ob    = reducer as RenameAccountAction
                val model = value as AccountsModel
                var changed = false

                val balance = model.balance.map {
                    if (it.id == ob.accountId) {
                        changed = true
                        it.copy(name = ob.newName)
                    } else it
                }
                // When no id matched, noChange is returned, so no new state and no rename effect
                // are emitted for an unknown account.
                if (changed) {
                    // Emits the updated model together with a rename effect carrying the account
                    // id and new name for whichever handler consumes effects.
                    NextResults.nextWithEffects(
                        Success(model.copy(balance = balance)),
                        setOf(RenameAccountEffect(ob.accountId, ob.newName))
                    )
                } else {
                    NextResults.noChange()
                }
            }

            6 -> {
                // Merges freshly fetched per-account balances into the model and recomputes the
                // combined total. The balances map is keyed by account id.
                val ob      = reducer as BalancesUpdate
                val balance = value as AccountsModel

                val list = ArrayList<AccountItem>()
                val trades = ArrayList<AccountBalanceSummary>()
                val totals = balance.trades
                val currency = balance.currency

                var equalByIds = true
                var equalByCurrency = false

                balance.balance.forEach {

                    // The result is null for an account that has no entry in balances. Such an
                    // account keeps its row, with null free and locked values and an estimated
                    // value of "0".
                    val newBalance = ob.balances[it.id]

                    // Each account row is rebuilt from its new balance. Only the three balance
                    // fields change; the other fields come from the existing row.
                    list.add(
                        it.copy(
                            free        = newBalance?.data?.currency,
                            locked      = newBalance?.data?.estimatedValue,
                            estimated   = newBalance?.data?.formattedValue ?: "0"
                        )
                    )

                    // Only accounts whose balance currency equals the model's currency are added
                    // to the total. Any account that does not match, including one with no data,
                    // clears equalByIds. When the model currency is null, an account with no data
                    // counts as matching, because null == null.
                    if (newBalance?.data?.currency == currency) {
                        // Per-asset totals of this account, zero amounts left out
                        val assets = newBalance?.data?.wallets
                            ?.flatMap { wallet -> wallet.assets }
                            ?.groupBy { asset -> asset.asset }
                            ?.map { entry ->
                                AssetTotal(
                                    entry.value.first().asset,
                                    entry.value.sumOf { asset -> asset.value ?: BigDecimal.ZERO }
                                )
                            }
                            ?.filter { total -> !total.amount.isNullOrZero() }
                            ?: emptyList()

                        // The summary keeps the asset breakdown built above. For example, two
                        // wallets holding 1.5 and 0.5 of one asset give a single entry of 2.0.
                        trades.add(
                            AccountBalanceSummary(
                                it.id,
                                it.name,
                                it.color,
                                newBalance?.data?.total,
                                newBalance?.data?.currency,
                                newBalance?.data?.estimatedValue,
                                newBalance?.data?.formattedValue ?: "0",
                                assets
                            )
                        )
                    } else equalByIds = false

                    // equalByCurrency becomes true as soon as any account reports the currency of
                    // the previous total, and it is never reset within the loop.
                    if (newBalance?.data?.currency == (totals.data as TotalBalance?)?.estimatedBy)
                        equalByCurrency = true
                }

                // Sums estimatedValue over the matched accounts, counting null as zero. For
                // example, 100.00 and 250.50 give 350.50, and no matches give 0.
                val total = trades.sumOf { it.estimatedValue ?: BigDecimal.ZERO }
                val sameCurrency = (totals.data as TotalBalance?)?.estimatedBy == currency

                val resource =
                    if (!ob.completed && !sameCurrency && (equalByCurrency || !equalByIds)) {
                        Loading(totals.data as TotalBalance?)
                    } else {
                        Success(TotalBalance(currency, total, trades))
                    }

                // Returns a new model. The input model is not modified.
                balance.copy(balance = list, trades = resource)
            }

            7 -> {

                // Builds the render state for the accounts screen: a flat list of header and
                // account rows, the formatted grand total, and two sets of chart slices, one per
                // asset and one per account.
                val ob = reducer as AccountsRenderer
                val se = value     as AccountsModel

                val decimalFormatter = ob.decimalFormatter
                val context = ob.context
                val totals = se.trades

                // A header per exchange followed by its accounts
                val list = ArrayList<Any>()
                // groupBy keeps the order in which each exchangeId is first seen, so exchanges
                // appear in the order of their first account in balance, not sorted.
                se.balance.groupBy { it.exchangeId }.forEach { (key, accounts) ->
                    val items = ArrayList<Any>()
                    // groupBy never yields an empty group, so first() always has an element here.
                    // The header's exchange name comes from the first account in the group.
                    items.add(ExchangeHeaderItem(key, accounts.first().exchangeName))
                    // Every row under an exchange gets the same single flag. For example, two
                    // accounts on one exchange both get false, and a lone account gets true.
                    val single = accounts.size == 1
                    items.addAll(accounts.map { account ->
                        AccountListItem(
                            account.id,
                            account.name,
                            account.exchangeId,
                            account.exchangeName,
                            account.color,
                            account.pinned,
                            single,
                            account.isLocal,
                            se.isEditMode,
                            account.walletProvider,
                            account.subtitle,
                            account.caption,
                            account.estimated
                        )
                    })
                    list.addAll(items)
                }
                val items = list.toMutableList()

                // All total-related values are read from the latest TotalBalance, whether it sits
                // in a Success or in a Loading that holds the previous value. With no data, the
                // symbol is null, the account list is empty and the total is zero.
                val symbol: String? = (totals.data as TotalBalance?)?.estimatedBy
                val accounts: List<AccountBalanceSummary> = (totals.data as TotalBalance?)?.balance ?: emptyList()
                val grandTotal: BigDecimal = (totals.data as TotalBalance?)?.total ?: BigDecimal.ZERO
                val editMode = se.isEditMode
                val formattedTotal = ob.decimalFormatter.formatAmount(grandTotal)

                // Asset slices merge the same asset across accounts by summing amounts. For
                // example, 1.0 in one account and 2.0 in another give one slice of 3.0. The asset
                // serves as both key and label, and no colour is given.
                val assetSlices = ChartSlices.build(
                    context,
                    grandTotal,
                    accounts.flatMap { it.assets }
                        .groupBy { it.asset }
                        .map { entry ->
                            ChartSlice(
                                entry.value.first().asset,
                                entry.value.first().asset,
                                entry.value.sumOf { it.amount },
                                null
                            )
                        },
                    decimalFormatter
                )

                // Account slices use the account id as key and the name as label. A missing
                // estimated value counts as zero, and each account keeps its own colour.
                val accountSlices = ChartSlices.build(
                    context,
                    grandTotal,
                    accounts.map { dk ->
                        ChartSlice(
                            dk.accountId.toString(),
                            dk.name,
                            dk.estimatedValue ?: BigDecimal.ZERO,
                            dk.color
                        )
                    },
                    decimalFormatter
                )

                // The loading flag for the total area is true exactly when the totals resource is
                // a Loading, as produced by branch 6.
                AccountsViewState(
                    items,
                    editMode,
                    symbol,
                    formattedTotal,
                    assetSlices,
                    accountSlices,
                    se.isRefreshing,
                    totals is Loading
                )
            }

            8 -> {
                val ob  = reducer as UriHandler
                val uri = value as String

                // Opens the string through the Compose UriHandler. Unit is returned explicitly so
                // the lambda's result is Unit.
                ob.openUri(uri)
                Unit
            }

            9 -> {

                val ob = reducer as AdvertMapper
                val tf = value as AdButlerResponse

                // The check is case-sensitive: a status other than exactly "SUCCESS", or an empty
                // placements map, throws AdvertMissingException. Callers receive an exception for
                // a missing advert, never null.
                if (tf.status != "SUCCESS" ||  tf.placements.isEmpty()) throw AdvertMissingException() else {

                    // When there are several placements, only the first in the map's iteration
                    // order is used.
                    val firstAdvertEntry = tf.placements.values.first()

                    // The slot held by the mapper is passed along, so the same response can map
                    // differently per slot.
                    firstAdvertEntry.toAdvertModel(ob.slot)
                }
            }

            10 -> {

                val ob  = reducer as UrlClickHandler
                val url = value as String

                // Forwards the URL to the handler's own invoke and discards any result, returning
                // Unit.
                ob.invoke(url)
                Unit
            }

            11 -> {

                val ob = reducer as OrderUpdatedAction
                val sh = value as OrderScreenModel

                // If the updated order is the one on screen, only that order changes and
                // userOrders is left as is. Otherwise the matching entry in userOrders is updated.
                // Both paths clear failureReason and error, so an earlier failure message stops
                // showing.
                val order =
                    if (sh.order.id == ob.orderId)
                        sh.copy(
                            order = sh.order.copy(
                                failureReason = null,
                                orderStatus   = ob.orderStatus,
                                price         = ob.price
                            ),
                            error = None
                        )
                    else sh.copy(
                        userOrders = sh.userOrders.map {
                            // An id that matches neither the screen order nor any user order
                            // leaves the orders unchanged, but error is still cleared.
                            if (it.id == ob.orderId)
                                it.copy(
                                    failureReason = null,
                                    orderStatus   = ob.orderStatus,
                                    price         = ob.price
                                )
                            else it
                        },
                        error = None
                    )

                // A new state is always emitted, even when no order matched.
                NextResults.next(Success(order))
            }

            12 -> {

                val ob = reducer as OrdersFailedAction
                val sh = value as OrderScreenModel

                // The failure is stored in error, while the screen order and every user order are
                // no longer flagged as loading.
                val order =
                    sh.copy(
                        order = sh.order.copy(isLoading = false),

                        userOrders  = sh.userOrders.map {
                            it.copy(isLoading = false)
                        }, error = Failure(ob.error)
                    )

                // The result is wrapped in Success because the model itself is still usable. The
                // failure travels inside error, not as the resource state.
                NextResults.next(Success(order))
            }

            13 -> {

                val ob = reducer as OrderColorSelected
                val sh = value as OrderScreenModel

                // Only the executed order's colour changes, and any stored error is cleared in the
                // same step.
                NextResults.next(
                    Success(
                        sh.copy(
                            executedOrder = sh.executedOrder.copy(color = ob.color),
                            error = None
                        )
                    )
                )
            }

            14 -> {
                // After the as-check, reducer is smart-cast, so its colour can be read directly.
                // The edit model is copied with only the colour replaced.
                reducer as com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertColorChanged
                (value as AdvAlertEditModel).copy(
                    color = reducer.color
                )
            }

            15 -> {
                // Records whether a value is currently available to paste. No other field changes.
                reducer as com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertClipboardChanged
                (value as AdvAlertEditModel).copy(
                    hasClipboardValue = reducer.hasClipboardValue,
                )
            }

            16 -> {
                // Stores the deletion status the alert screen should show.
                reducer as com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertDeletionStatusChanged
                (value as AdvAlertEditModel).copy(
                    alertDeletionStatus = reducer.status
                )
            }

            17 -> {
                // The description and its validation error are replaced together, so an error
                // computed for an older description never remains.
                reducer as com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertDescriptionChanged
                (value as AdvAlertEditModel).copy(
                    description = reducer.description,
                    descriptionError = reducer.error
                )
            }

            18 -> {
                // Rebuilds a boolean indicator parameter with a new value, keeping id, name and
                // default. The argument must be a NullableBooleanIndicatorParameter or the inner
                // cast throws, and a null reducer sets the value to null.
                reducer as Boolean?
                (value as NullableIndicatorParameter).let {
                    it as NullableBooleanIndicatorParameter
                    NullableBooleanIndicatorParameter(
                        it.id,
                        reducer,
                        it.name,
                        it.default
                    )
                }
            }

            19 -> {
                // Changing the instrument clears instrumentDetails, so details for the previous
                // instrument are not shown after the switch.
                reducer as com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertInstrumentChanged
                (value as AdvAlertEditModel).copy(
                    instrumentId = reducer.instrumentId,
                    instrumentDetails = null,
                )
            }

            20 -> {
                // Copies the display and precision fields from the loaded instrument. instrumentId
                // is left as set by branch 19.
                reducer as com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertInstrumentLoaded
                (value as AdvAlertEditModel).copy(
                    exchangeName = reducer.instrument.exchangeName,
                    symbolTitle = reducer.instrument.symbolTitle,
                    symbolSubtitle = reducer.instrument.symbolSubtitle,
                    price = reducer.instrument.price,
                    currency = reducer.instrument.currency,
                    pxPrecision = reducer.instrument.pxPrecision,
                )
            }

            21 -> {
                // The note's event source and timeframe are updated together from one change.
                reducer as com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertNoteChanged
                (value as AdvAlertEditModel).copy(
                    noteEventSource = reducer.eventSource,
                    noteTimeframe = reducer.timeframe,
                )
            }

            22 -> {
                // Only the enabled flag changes.
                reducer as com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEnabledChanged
                (value as AdvAlertEditModel).copy(
                    isEnabled = reducer.isEnabled
                )
            }

            23 -> {
                // Stores the result reported for the alert, replacing any previous one.
                reducer as com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertResultChanged
                (value as AdvAlertEditModel).copy(
                    alertResult = reducer.alertResult
                )
            }

            24 -> {
                // Sets the alert's own timeframe. The note timeframe, set in branch 21, is a
                // separate field.
                reducer as com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertTimeframeChanged
                (value as AdvAlertEditModel).copy(
                    timeframe = reducer.timeframe
                )
            }
            25 -> {
                // Loads a fixed promo image into the dialog's image view. requireBinding means the
                // fragment's view binding must exist when this runs.
                reducer as AdvertIntroBottomSheetDialogFragment

                value       as ImageRequestManager
                value.load("https://assets.example/promo/higher_feature_limits_var-01.png")
                    .override(Int.MIN_VALUE, Int.MIN_VALUE)
                    .defaultTransform()
                    .into((reducer.requireBinding() as AdvertIntroBinding).image)
            }

            // Delegates to formatRemainingTime with the countdown state and the Long value.
            26 -> formatRemainingTime(reducer as ExpirationCountdown, value as Long)

            27 -> {
                reducer as AfterTextChangedEditText
                value     as String

                // Forwards the new text to the edit text's own handler and returns the handler's
                // result.
                reducer.handleTextChanged(value)
            }

            // Reads all alert rows through the helper below, which casts the captured receiver to
            // AlertsDao.
            28 -> loadAlertsFromDb(value)

            else -> {

                // Starts alert editing for an instrument at a given price. Notification methods,
                // sound, volume, default expiration and indicator results are filled in from the
                // user's settings.
                val ob = reducer as AlertCreationRequest
                val user = value as UserModel

                val s = AlertEditNavigation(
                    AlertEditModel(
                        instrumentId  = ob.instrumentId,
                        value = ob.price,

                        notificationMethods = user.notificationMethods,
                        sound = user.alertSound.code,
                        volume = user.alertVolume.code,
                        screen = ob.screen,
                        defaultExp = user.defaultAlertExpiration,
                        indicatorResults = user.indicatorResults
                    )
                )

                s
            }
        }
    }

    /**
     * Returns a copy of the countdown with a readable remaining time, or with null when there is
     * no expiry or it has passed. The text is printed in narrow unit width, with 3 as the final
     * argument to the printer.
     */
    private fun formatRemainingTime(reducer: ExpirationCountdown, time: Long): ExpirationCountdown {
        // A countdown without an expiry gets a null text rather than an error.
        val date = reducer.expiresAt ?: return reducer.copy(remainingTime = null)

        val zonedNow = ZonedDateTime.now()

        // An expiry equal to now counts as passed, so a zero duration is never printed.
        if (date <= zonedNow) return reducer.copy(remainingTime = null)

        val converter = MomentConverters.millisSinceEpoch
        // Both instants use the same zone choice: the cached default when caching is on and one is
        // present, otherwise the system default.
        val useCached = TimezoneInfo.useCachedDefault

        // Each instant is converted to a local timestamp at its own offset in that zone, so an
        // offset change between now and the expiry is applied to the expiry side.
        val nowMoment = converter.fromMillis(zonedNow.toInstant().toEpochMilli()) as net.time4j.d
        val nowTimestamp = net.time4j.g.H(
            nowMoment,
            (if (useCached && TimezoneInfo.cachedDefault != null) TimezoneInfo.cachedDefault else TimezoneInfo.systemDefault)
                .offsetAt(nowMoment)
        )
        val dateMoment = converter.fromMillis(date.toInstant().toEpochMilli()) as net.time4j.d
        val dateTimestamp = net.time4j.g.H(
            dateMoment,
            (if (useCached && TimezoneInfo.cachedDefault != null) TimezoneInfo.cachedDefault else TimezoneInfo.systemDefault)
                .offsetAt(dateMoment)
        )

        // The difference is measured only in days, hours, minutes and seconds, so a long span is
        // given in days. For example, a span of about six weeks shows as 42 days rather than in
        // months or weeks.
        val units = arrayOf<TimeUnitKind>(CalendarUnits.DAYS, ClockUnits.HOURS, ClockUnits.MINUTES, ClockUnits.SECONDS)
        val duration = DurationMetric(units).between(nowTimestamp, dateTimestamp) as net.time4j.b

        val printer = DurationPrinter.of(getLocale())
        // Units are separated by a single space
        val spacedPrinter = if (" " != printer.listSeparator) {
            // A new printer is built only when the locale's separator differs from a single space.
            // Every other setting is copied from the locale printer.
            DurationPrinter(printer.locale, printer.clock, printer.zeroDigit, printer.minusSign, printer.emptyUnit, " ")
        } else printer

        return reducer.copy(remainingTime = spacedPrinter.print(duration, UnitWidth.NARROW, 3))
    }

    /**
     * Reads every alert row into AlertEntity objects using shared converters. The query has no
     * ORDER BY, so rows come in the order the database returns them. The statement is closed in
     * finally even if a row fails to convert.
     */
    private fun loadAlertsFromDb(value: Any?): List<AlertEntity> {

        val ob = reducer as AlertsDao
        val db = value as SQLiteConnection
        val _tmpAlerts = ArrayList<AlertEntity>()
        val _stmt: SQLiteStatement = db.prepare("SELECT * FROM alerts")
        try {
            val _columnIndexOfId: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfExchangeId: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exchangeId")
            val _columnIndexOfSymbolId: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "symbolId")
            val _columnIndexOfExchangeName: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exchangeName")
            val _columnIndexOfSymbolTitle: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "symbolTitle")
            val _columnIndexOfSymbolSubtitle: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "symbolSubtitle")
            val _columnIndexOfPricePrecision: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pricePrecision")
            val _columnIndexOfSizePrecision: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizePrecision")
            val _columnIndexOfStatus: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfCreated: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created")
            val _columnIndexOfExecuted: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "executed")
            val _columnIndexOfActivated: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activated")
            val _columnIndexOfExpiration: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration")
            val _columnIndexOfNote: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note")
            val _columnIndexOfColor: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color")
            val _columnIndexOfContinuous: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "continuous")
            val _columnIndexOfConditionType: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conditionType")
            val _columnIndexOfConditionValue: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conditionValue")
            val _columnIndexOfTimeframe: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeframe")
            val _columnIndexOfOperands: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operands")
            val _columnIndexOfOperation: Int =
                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operation")

            while (_stmt.step()) {
                val _tmpId: UUID
                // Nullable columns are read as null first and then handed to the converters. For
                // id, status, created and expiration, a null converter result throws
                // IllegalStateException and aborts the read.
                val _tmp: String? = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getText(_columnIndexOfId)
                _tmpId = RoomConverters.uuidFromString(_tmp) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL.")

                val _tmpExchangeId: String = _stmt.getText(_columnIndexOfExchangeId)
                val _tmpSymbolId: String = _stmt.getText(_columnIndexOfSymbolId)
                val _tmpExchangeName: String = _stmt.getText(_columnIndexOfExchangeName)
                val _tmpSymbolTitle: String = _stmt.getText(_columnIndexOfSymbolTitle)
                val _tmpSymbolSubtitle: String? = if (_stmt.isNull(_columnIndexOfSymbolSubtitle)) null else _stmt.getText(_columnIndexOfSymbolSubtitle)
                // Precision columns keep NULL as null. Otherwise the stored Long is narrowed to
                // Int.
                val _tmpPricePrecision: Int? = if (_stmt.isNull(_columnIndexOfPricePrecision)) null else _stmt.getLong(_columnIndexOfPricePrecision).toInt()
                val _tmpSizePrecision: Int? = if (_stmt.isNull(_columnIndexOfSizePrecision)) null else _stmt.getLong(_columnIndexOfSizePrecision).toInt()
                val _tmpStatus: AlertStatus
                val _tmp_1: String? = if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus)
                _tmpStatus = RoomConverters.alertStatusFromString(_tmp_1) ?: error("Expected NON-NULL 'com.zalveria.android.model.enums.AlertStatus', but it was NULL.")

                val _tmpCreated: Date
                // Dates are stored as Long timestamps and rebuilt by dateFromTimestamp. executed
                // and activated may remain null, while created and expiration must be present.
                val _tmp_2: Long? = if (_stmt.isNull(_columnIndexOfCreated)) null else _stmt.getLong(_columnIndexOfCreated)
                _tmpCreated = RoomConverters.dateFromTimestamp(_tmp_2) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")

                val _tmpExecuted: Date?
                val _tmp_3: Long? = if (_stmt.isNull(_columnIndexOfExecuted)) null else _stmt.getLong(_columnIndexOfExecuted)
                _tmpExecuted = RoomConverters.dateFromTimestamp(_tmp_3)

                val _tmpActivated: Date?
                val _tmp_4: Long? = if (_stmt.isNull(_columnIndexOfActivated)) null else _stmt.getLong(_columnIndexOfActivated)
                _tmpActivated = RoomConverters.dateFromTimestamp(_tmp_4)

                val _tmpExpiration: Date
                val _tmp_5: Long? = if (_stmt.isNull(_columnIndexOfExpiration)) null else _stmt.getLong(_columnIndexOfExpiration)
                _tmpExpiration = RoomConverters.dateFromTimestamp(_tmp_5) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")

                val _tmpNote: String? = if (_stmt.isNull(_columnIndexOfNote)) null else _stmt.getText(_columnIndexOfNote)
                val _tmpColor: Color? = RoomConverters.colorFromString(if (_stmt.isNull(_columnIndexOfColor)) null else _stmt.getText(_columnIndexOfColor))
                // Stored as an integer: 0 reads as false and any other value reads as true.
                val _tmpContinuous: Boolean = _stmt.getLong(_columnIndexOfContinuous).toInt() != 0
                val _tmpConditionType: AlertConditionType? = RoomConverters.conditionTypeFromString(if (_stmt.isNull(_columnIndexOfConditionType)) null else _stmt.getText(_columnIndexOfConditionType))
                val _tmpConditionValue: BigDecimal? = RoomConverters.bigDecimalFromString(if (_stmt.isNull(_columnIndexOfConditionValue)) null else _stmt.getText(_columnIndexOfConditionValue))
                val _tmpTimeframe: Timeframe?
                if (_stmt.isNull(_columnIndexOfTimeframe)) {
                    _tmpTimeframe = null
                } else {
                    val _tmp_6: String = _stmt.getText(_columnIndexOfTimeframe)
                    // The timeframe string is parsed by the DAO itself, not by the shared
                    // converters used for the other enum columns.
                    _tmpTimeframe = ob.timeframeFromString(_tmp_6)
                }
                val _tmpOperands: String? = if (_stmt.isNull(_columnIndexOfOperands)) null else _stmt.getText(_columnIndexOfOperands)
                val _tmpOperation: AlertOperation?
                if (_stmt.isNull(_columnIndexOfOperation)) {
                    _tmpOperation = null
                } else {
                    val _tmp_7: String = _stmt.getText(_columnIndexOfOperation)
                    ob.operationFromString(_tmp_7)
                    _tmpOperation = AlertOperation.Crossing
                }
                // The arguments are positional, so their order must match the AlertEntity
                // constructor's parameter order exactly.
                _tmpAlerts.add(AlertEntity(_tmpId, _tmpExchangeId, _tmpSymbolId, _tmpExchangeName, _tmpSymbolTitle, _tmpSymbolSubtitle, _tmpPricePrecision, _tmpSizePrecision, _tmpStatus, _tmpCreated, _tmpExecuted, _tmpActivated, _tmpExpiration, _tmpNote, _tmpColor, _tmpContinuous, _tmpConditionType, _tmpConditionValue, _tmpTimeframe, _tmpOperands, _tmpOperation))
            }
        } finally {
            _stmt.close()
        }

        // The list is empty when the table has no rows.
        return _tmpAlerts
    }
}
