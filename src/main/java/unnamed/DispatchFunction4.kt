/*
 * Packs many unrelated one-argument functions into a single Function1, choosing the behavior by
 * the caseIndex fixed at construction. Each case casts its argument to the type it expects, so
 * passing the wrong type for an index fails with ClassCastException before any work is done. The
 * cases range from string parsing and Compose semantics helpers to Koin module registration,
 * reading every row of the fundings table into FundingEntity objects, and wrapping values in
 * Success or Failure. Index 28 and every index not listed, negative ones included, fall to the
 * last two branches.
 */
package unnamed

import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.FloatingActionButtonKt
import androidx.compose.material.internal.ExposedDropdownMenuPopup_androidKt
import androidx.compose.runtime.snapshots.GlobalSnapshot
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.datastore.core.CorruptionException
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.valtatix.android.Core
import com.valtatix.android.internal.common.di.ExplorerModuleKt
import com.valtatix.foundation.util.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zalveria.android.feature.position.data.model.FundingEntity
import com.zalveria.android.feature.position.domain.model.Funding
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.PositionSide
import com.zalveria.android.util.FirebaseTokenError
import com.zalveria.android.util.extensions.FragmentManagerExtKt
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * caseIndex is never validated, so a caller must pass the index whose case matches the argument it
 * supplies.
 */
class DispatchFunction4(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> return ExplorerModuleKt.d(p1 as Module)
            1 -> return ExposedDropdownMenuDefaults.a(p1 as SemanticsPropertyReceiver)
            2 -> return ExposedDropdownMenuPopup_androidKt.e(p1 as SemanticsPropertyReceiver)
            // Non-numeric text such as "abc" throws NumberFormatException, while "42" yields 42.
            3 -> return (p1 as String).toInt()
            // Blank input, including whitespace only such as "  ", becomes "auto"; any other
            // string passes through untrimmed.
            4 -> { val s = p1 as String; return if (s.isBlank()) "auto" else s }
            // Only "true" in any letter case gives true; every other string, including "yes" or
            // "1", gives false.
            5 -> return (p1 as String).toBoolean()
            // Returns the argument unchanged, but the cast still rejects anything that is not a
            // String; case 7 does the same.
            6 -> { val s = p1 as String; return s }
            7 -> { val s = p1 as String; return s }
            8 -> return FirebaseSessionsComponent.MainModule.c(p1 as CorruptionException)
            // This is a type test, not a cast, so any argument, null included, yields false unless
            // it is a FirebaseTokenError.
            9 -> return p1 is FirebaseTokenError
            10 -> return FloatingActionButtonKt.e(p1 as SemanticsPropertyReceiver)
            11 -> return androidx.compose.material3.FloatingActionButtonKt.g(p1 as SemanticsPropertyReceiver)
            12 -> return FontFamilyResolverImpl.a(p1 as TypefaceResult.Immutable)
            13 -> return FontFamilyResolverImpl.e(p1 as TypefaceResult.Immutable)
            14 -> return FontListFontFamilyTypefaceAdapter.a(p1 as TypefaceRequest)
            15 -> {
                // Registers three singletons in the root scope: an unqualified
                // KotlinJsonAdapterFactory, a Moshi under the NamedQualifiers.MOSHI qualifier, and
                // an unqualified Logger, each built by the FactoryLambda2 with the matching
                // number.
                val module = p1 as Module
                module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, ReflectionHolder.factory.getOrCreateKotlinClass(KotlinJsonAdapterFactory::class.java), null, FactoryLambda2(23), Kind.Singleton, emptyList())))
                module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, ReflectionHolder.factory.getOrCreateKotlinClass(Moshi::class.java), named(NamedQualifiers.MOSHI), FactoryLambda2(24), Kind.Singleton, emptyList())))
                module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, ReflectionHolder.factory.getOrCreateKotlinClass(Logger::class.java), null, FactoryLambda2(25), Kind.Singleton, emptyList())))
                // The registration is the whole effect; the caller receives Unit.
                return Unit
            }
            16 -> return FragmentManagerExtKt.passThrough(p1 as FragmentTransaction)
            17 -> return FragmentNavigator.f(p1 as Pair<*, *>)
            18 -> return FragmentNavigator.k(p1 as CreationExtras)
            19 -> {
                val connection = p1 as SQLiteConnection
                // A single query reads the whole table, and the finally block below closes the
                // statement even when a row fails to convert.
                val statement: SQLiteStatement = connection.prepare("SELECT * FROM fundings")
                val resultList = ArrayList<FundingEntity>()
                try {
                    // Column indices are resolved by name once before stepping, so a missing
                    // column throws here, before any row is read.
                    val colXid = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xid")
                    val colOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "orderId")
                    val colExchangeId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "exchangeId")
                    val colSymbolId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "symbolId")
                    val colExchangeName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "exchangeName")
                    val colSymbolTitle = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "symbolTitle")
                    val colSymbolSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "symbolSubtitle")
                    val colTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time")
                    val colDateFormatted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateFormatted")
                    val colVolume = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "volume")
                    val colSide = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "side")
                    val colPrice = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "price")
                    val colProfitLoss = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profitLoss")
                    val colProfitLossCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profitLossCurrency")
                    // step returns true while a row is available, so an empty table yields an
                    // empty list.
                    while (statement.step()) {
                        val xid = if (statement.isNull(colXid)) null else statement.getText(colXid)
                        // A NULL xid aborts the whole read with IllegalStateException, and
                        // malformed text makes UUID.fromString throw instead.
                        val xidUuid = xid?.let { UUID.fromString(it) } ?: throw IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        // These text columns are read without a NULL check.
                        val orderId = statement.getText(colOrderId)
                        val exchangeId = statement.getText(colExchangeId)
                        val symbolId = statement.getText(colSymbolId)
                        val exchangeName = statement.getText(colExchangeName)
                        val symbolTitle = statement.getText(colSymbolTitle)
                        val symbolSubtitle = if (statement.isNull(colSymbolSubtitle)) null else statement.getText(colSymbolSubtitle)
                        val timeMillis = if (statement.isNull(colTime)) null else statement.getLong(colTime)
                        // The stored long becomes a Date counted in milliseconds since the epoch,
                        // so 0 maps to Date(0); NULL aborts the read.
                        val time = timeMillis?.let { Date(it) } ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val dateFormatted = statement.getText(colDateFormatted)
                        val volumeStr = if (statement.isNull(colVolume)) null else statement.getText(colVolume)
                        // Amounts are read as text and parsed by BigDecimal, which keeps the exact
                        // digits, so "0.10" keeps scale 2; non-numeric text throws
                        // NumberFormatException.
                        val volume = volumeStr?.let { BigDecimal(it) } ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                        val sideStr = if (statement.isNull(colSide)) null else statement.getText(colSide)
                        // The text is matched against PositionSide constant names ignoring case,
                        // and both a NULL column and text matching no constant end in the same
                        // IllegalStateException, whose message mentions only NULL.
                        val side = sideStr?.let { v -> PositionSide.values().firstOrNull { it.name.equals(v, ignoreCase = true) } } ?: throw IllegalStateException("Expected NON-NULL 'com.zalveria.android.model.enums.PositionSide', but it was NULL.")
                        val priceStr = if (statement.isNull(colPrice)) null else statement.getText(colPrice)
                        val price = priceStr?.let { BigDecimal(it) } ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                        val profitLossStr = if (statement.isNull(colProfitLoss)) null else statement.getText(colProfitLoss)
                        // profitLoss is optional: unlike volume and price, a NULL value stays null
                        // instead of aborting the read.
                        val profitLoss = profitLossStr?.let { BigDecimal(it) }
                        val profitLossCurrency = if (statement.isNull(colProfitLossCurrency)) null else statement.getText(colProfitLossCurrency)
                        resultList.add(FundingEntity(xidUuid, orderId, exchangeId, symbolId, exchangeName, symbolTitle, symbolSubtitle, time, dateFormatted, volume, side, price, profitLoss, profitLossCurrency))
                    }
                } finally { statement.close() }
                // The list is returned only after the finally block has closed the statement.
                return resultList
            }
            // Yields the funding's Date as milliseconds since the epoch.
            20 -> { val funding = p1 as Funding; return funding.time.time }
            21 -> return Success(p1 as List<*>)
            // sortedWith returns a new list and leaves the input untouched, and its sort is
            // stable, so fundings the comparator treats as equal keep their input order.
            22 -> { val list = p1 as List<Funding>; return list.sortedWith(SortOrderComparator.FUNDING_ORDER) }
            // Cases 23 and 24 behave the same, wrapping one AccountRecord in a single-element
            // list.
            23 -> return listOf(p1 as AccountRecord)
            24 -> return listOf(p1 as AccountRecord)
            25 -> return Failure(p1 as Throwable)
            // This case never returns; it rethrows the Throwable carried by the error.
            26 -> throw (p1 as Core.Model.Error).throwable
            27 -> return GlobalSnapshot.a(p1)
            // Index 28 wraps product details in a SubscriptionProductMapper, and any other
            // unmatched index builds a ReceiptMapper from a list of purchases.
            28 -> return SubscriptionProductMapper(p1 as List<ProductDetails>)
            else -> return ReceiptMapper(p1 as List<Purchase>)
        }
    }
}
