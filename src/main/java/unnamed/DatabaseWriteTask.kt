/*
 * Runs one of ten jobs, chosen by the caseId given at construction, after casting six untyped
 * slots to the types that job needs. Cases 1, 5 and 6 write to Room databases through
 * performBlocking; each call runs its block as a write in a transaction. The other cases pass
 * their arguments straight on to other components. Both secondary constructors store their
 * parameters in a slot order that differs from their signature, and run() reads them back in the
 * matching order, so slots and casts must change together.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.text.BasicText_androidKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.applovin.impl.mediation.MaxAdapterParametersImpl
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.MaxSignalProvider
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters
import com.ironsource.mediationsdk.ISBannerSize
import com.zalveria.android.feature.account.core.data.model.BalanceEntity
import com.zalveria.android.feature.account.core.data.model.UnsettledEntity
import com.zalveria.android.feature.account.core.data.model.WalletBalanceEntity
import com.zalveria.android.feature.account.core.data.model.WalletEntity
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.AnalyticsHandlerImpl
import java.util.UUID

/** Runnable whose work is picked by [caseId]; the six arguments are cast to what that case needs. */
class DatabaseWriteTask(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val arg6: Any?,
    val caseId: Int
) : Runnable {

    /**
     * Builds a case-0 task. status goes into arg5, and second and third go into arg3 and arg4,
     * which are the slots case 0 reads them from, so trackEvent gets them back in this parameter
     * order.
     */
    constructor(
        handler: AnalyticsHandlerImpl,
        first: String,
        status: UserStatus,
        second: String,
        third: String,
        value: Long?
    ) : this(handler, first, second, third, status, value, 0)
    
    /**
     * Every cast uses as, so a wrong type, or a null cast to a non-null type, throws when run;
     * generic casts such as ArrayList<WalletEntity> check only the outer class, not the elements.
     */
    override fun run() {
        when (caseId) {
            0 -> AnalyticsHandlerImpl.trackEvent(arg1 as AnalyticsHandlerImpl, arg2 as String, arg5 as UserStatus, arg3 as String, arg4 as String, arg6 as Long?)
            1 -> {
                val repo = arg1 as BalanceRepository2
                val balance = arg2 as Balance
                val balanceEntity = arg3 as BalanceEntity
                val wallets = arg4 as ArrayList<WalletEntity>
                val walletBalances = arg5 as ArrayList<WalletBalanceEntity>
                val unsettled = arg6 as ArrayList<UnsettledEntity>
                
                // The old balance row is deleted by xid before the new entity is written; with
                // this one-element list the statement is DELETE FROM balances where xid IN (?).
                val list = listOf(balance.xid)
                val balanceDao = repo.balanceDao as BalanceDaoImpl
                val builder = StringBuilder()
                builder.append("DELETE FROM balances where xid IN (")
                appendPlaceholders(builder, list.size)
                val sql = builder.append(")").toString()
                // These calls run one after another, each as its own blocking call, so the delete
                // precedes the balance write and the wallet, wallet balance and unsettled inserts
                // follow in that order.
                performBlocking(balanceDao.db, false, true, SqlListStatement(sql, list, 1))
                performBlocking(balanceDao.db, false, true, DaoWriteBlock(5, balanceDao, arrayOf(balanceEntity)))
                val walletDao = repo.walletDao as WalletDaoImpl
                performBlocking(walletDao.db, false, true, DaoInsertBlock(28, walletDao, wallets.toTypedArray()))
                val walletBalanceDao = repo.walletBalanceDao as WalletBalanceDaoImpl
                performBlocking(walletBalanceDao.db, false, true, DaoInsertBlock(27, walletBalanceDao, walletBalances.toTypedArray()))
                val unsettledDao = repo.unsettledDao as UnsettledDaoImpl
                performBlocking(unsettledDao.db, false, true, DaoInsertBlock(18, unsettledDao, unsettled.toTypedArray()))
            }
            // Cases 2, 3, 4 and 8 and the else branch only cast the slots in order and hand them
            // to another component; any caseId below 0 or above 8 reaches the else branch.
            2 -> BasicText_androidKt.a(arg1 as TextStyle, arg2 as LayoutDirection, arg3 as List<*>, arg4 as AnnotatedString, arg5 as Density, arg6 as FontFamily.Resolver)
            3 -> MaxFullscreenAdImpl.p(arg1 as MaxFullscreenAdImpl, arg2 as String, arg3 as String, arg4 as Activity, arg5 as ViewGroup, arg6 as Lifecycle)
            4 -> MediationServiceImpl.f(arg1 as MediationServiceImpl, arg2 as com.applovin.impl.u4, arg3 as com.applovin.impl.mediation.h, arg4 as MaxAdapterParametersImpl, arg5 as com.applovin.impl.f5, arg6 as Activity)
            5 -> {
                // Case 5 syncs a user's orders; which nullable lists are set picks one of three
                // paths, tested in the order below.
                val newOrderItems = arg1 as List<OrderItem>?
                val id = arg2 as InstrumentId?
                val dao = (arg3 as OrderRepositoryImpl).orderDao
                val currentUserId = arg4 as UUID
                val orderItemsToUpsert = arg5 as List<OrderItem>?
                val deleteIds = arg6 as List<String>?

                if (newOrderItems != null) {
                    // A full replacement first runs a statement keyed by the user id alone when id
                    // is null, or by user id and the instrument's symbol otherwise, and only then
                    // upserts the new list.
                    if (id == null) {
                        performBlocking((dao as OrderDaoImpl).db, false, true, XidStatement(currentUserId, 11))
                    } else {
                        val symbol = id.symbol
                        performBlocking((dao as OrderDaoImpl).db, false, true, XidSymbolStatement(currentUserId, symbol, 2))
                    }
                    // Each OrderItem is mapped to its entity, and the whole list goes to a single
                    // upsert block.
                    val orders = newOrderItems.map { OrderEntityMapper.toOrderEntity(it) }
                    performBlocking((dao as OrderDaoImpl).db, false, true, DaoUpsertBlock(9, dao, orders))
                } else if (orderItemsToUpsert != null || deleteIds != null) {
                    if (orderItemsToUpsert != null) {
                        val orders = orderItemsToUpsert.map { OrderEntityMapper.toOrderEntity(it) }
                        performBlocking((dao as OrderDaoImpl).db, false, true, DaoUpsertBlock(9, dao, orders))
                    }
                    if (deleteIds != null) {
                        val orderDao = dao as OrderDaoImpl
                        val builder = StringBuilder()
                        builder.append("DELETE FROM orders WHERE id in (")
                        // One placeholder per id: three ids give DELETE FROM orders WHERE id in
                        // (?,?,?), while an empty list gives in () with no placeholders.
                        appendPlaceholders(builder, deleteIds.size)
                        val sql = builder.append(")").toString()
                        performBlocking(orderDao.db, false, true, SqlListStatement(sql, deleteIds, 4))
                    }
                } else {
                    // With all three lists null, only the keyed statement that precedes a full
                    // replacement runs, and nothing is inserted.
                    if (id == null) {
                        performBlocking((dao as OrderDaoImpl).db, false, true, XidStatement(currentUserId, 11))
                    } else {
                        val symbol = id.symbol
                        performBlocking((dao as OrderDaoImpl).db, false, true, XidSymbolStatement(currentUserId, symbol, 2))
                    }
                }
            }
            6 -> {
                // Case 6 follows case 5's three paths for positions, but id is a plain String
                // passed straight to the keyed statement rather than a symbol taken from an
                // InstrumentId.
                val newPositions = arg1 as List<Position>?
                val id = arg2 as String?
                val dao = (arg3 as PositionRepositoryImpl).positionDao
                val currentUserId = arg4 as UUID
                val positionsToUpsert = arg5 as List<Position>?
                val deleteIds = arg6 as List<String>?

                if (newPositions != null) {
                    if (id == null) {
                        performBlocking((dao as PositionDaoImpl).db, false, true, XidStatement(currentUserId, 16))
                    } else {
                        performBlocking((dao as PositionDaoImpl).db, false, true, XidSymbolStatement(currentUserId, id, 3))
                    }
                    val positions = newPositions.map { PositionEntityMapper.toPositionEntity(it) }
                    performBlocking((dao as PositionDaoImpl).db, false, true, DaoUpsertBlock(23, dao, positions))
                } else if (positionsToUpsert != null || deleteIds != null) {
                    if (positionsToUpsert != null) {
                        val positions = positionsToUpsert.map { PositionEntityMapper.toPositionEntity(it) }
                        performBlocking((dao as PositionDaoImpl).db, false, true, DaoUpsertBlock(23, dao, positions))
                    }
                    if (deleteIds != null) {
                        val positionDao = dao as PositionDaoImpl
                        val builder = StringBuilder()
                        builder.append("DELETE FROM positions WHERE id in (")
                        appendPlaceholders(builder, deleteIds.size)
                        val sql = builder.append(")").toString()
                        performBlocking(positionDao.db, false, true, SqlListStatement(sql, deleteIds, 5))
                    }
                } else {
                    if (id == null) {
                        performBlocking((dao as PositionDaoImpl).db, false, true, XidStatement(currentUserId, 16))
                    } else {
                        performBlocking((dao as PositionDaoImpl).db, false, true, XidSymbolStatement(currentUserId, id, 3))
                    }
                }
            }
            7 -> {
                val format = arg1 as MaxAdFormat
                val adUnitId = arg2 as String
                val countryCode = arg3 as String
                val networkName = arg4 as String
                val reward = arg5 as com.applovin.impl.sdk.l
                val customData = arg6 as String
                // format sits in arg1 but is passed third here; this restores the parameter order
                // of the constructor below.
                com.applovin.impl.mediation.ads.a.b(adUnitId, countryCode, format, networkName, reward, customData)
            }
            8 -> com.applovin.impl.mediation.h.l(arg1 as com.applovin.impl.mediation.h, arg2 as MaxSignalProvider, arg3 as MaxAdapterSignalCollectionParameters, arg4 as Activity, arg5 as com.applovin.impl.f5, arg6 as com.applovin.impl.u4)
            else -> com.ironsource.mediationsdk.j.b(arg1 as com.ironsource.mediationsdk.o, arg2 as View, arg3 as ISBannerSize, arg4 as Context, arg5 as FrameLayout.LayoutParams, arg6 as com.ironsource.v3)
        }
    }

    /**
     * Builds a case-7 task: format moves to arg1, and adUnitId and countryCode move to arg2 and
     * arg3, matching the order case 7 reads them in.
     */
    constructor(
        adUnitId: String,
        countryCode: String,
        format: MaxAdFormat,
        networkName: String,
        reward: com.applovin.impl.sdk.l,
        customData: String
    ) : this(format, adUnitId, countryCode, networkName, reward, customData, 7)
}
