/*
 * One function object whose behavior is chosen by the type code. It casts its argument to what
 * that code expects, then filters, looks up, binds the stored value into a statement, or passes
 * value and argument on to another function. Cases that only bind parameters end by returning
 * Unit. An argument of the wrong type for the code throws ClassCastException at the cast.
 */
package unnamed

import androidx.compose.foundation.ImageKt
import androidx.compose.material.IconKt
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.internal.NavControllerImpl
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.PreferenceDao_Impl
import com.valtatix.android.internal.common.di.KeyServerModuleKt
import com.valtatix.android.internal.common.di.PulseModuleKt
import com.valtatix.android.sdk.storage.data.dao.IdentitiesQueries
import com.valtatix.android.sdk.storage.data.dao.JsonRpcHistoryQueries
import com.valtatix.android.sdk.storage.data.dao.MetaDataQueries
import com.valtatix.android.sdk.storage.data.dao.PairingQueries
import com.valtatix.android.sdk.storage.data.dao.PushMessageQueries
import com.zalveria.android.feature.order.list.data.model.OrderEntity
import com.zalveria.android.feature.position.data.model.PositionEntity
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import org.koin.core.module.Module

/**
 * value may be null; cases 16 and 18 treat a null value as matching everything.
 */
class RequestBody2(
    val value: String?, val type: Int
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        when (type) {
            0 -> {
                // The cast to a generic list is unchecked, so elements are only type-checked when
                // they are read.
                p as List<ModelItem>
                // Ids are matched case-insensitively and the first match wins. No match or a null
                // name gives EmptyAccount.
                val model = p.firstOrNull { it.id.equals(value, ignoreCase = true) }
                return model?.name?.let(AccountMapper::map) ?: EmptyAccount
            }

            1 -> {
                p as SemanticsPropertyReceiver
                return IconKt.a(value, p)
            }

            2 -> {
                p as SemanticsPropertyReceiver
                return androidx.compose.material3.IconKt.h(value, p)
            }

            3 -> {
                p as StatementBinder
                return IdentitiesQueries.g(value, p)
            }

            4 -> {
                p as SemanticsPropertyReceiver
                return ImageKt.b(value, p)
            }

            5 -> {
                p as StatementBinder
                return JsonRpcHistoryQueries.l(value, p)
            }

            6 -> {
                p as Module
                return KeyServerModuleKt.e(value, p)
            }

            7 -> {
                p as StatementBinder
                // Binds the stored value as the statement's first parameter, and the method then
                // returns Unit.
                p.bindString(0, value)
            }

            8 -> {
                p as StatementBinder
                return MetaDataQueries.i(value, p)
            }

            9 -> {
                p as SemanticsPropertyReceiver
                return ModalBottomSheetKt.l(value, p)
            }

            10 -> {
                p as StatementBinder
                p.bindString(0, value)
            }

            11 -> {
                p as String
                return NavControllerImpl.a(value, p)
            }

            12 -> {
                p as String
                return NavControllerImpl.c(value, p)
            }

            13 -> {
                p as SemanticsPropertyReceiver
                return NavigationDrawerKt.s(value, p)
            }

            14 -> {
                p as StatementBinder
                p.bindString(0, value)
            }

            15 -> {
                p as StatementBinder
                p.bindString(0, value)
            }

            16 -> {
                p as OrderEntity
                // A null value keeps every order. Otherwise only orders whose symbolId equals the
                // value pass, so with value "X" an order with symbolId "X" is kept and every other
                // symbolId is dropped.
                return value == null || p.symbolId == value
            }

            17 -> {
                p as StatementBinder
                return PairingQueries.b(value, p)
            }

            18 -> {
                p as PositionEntity
                return value == null || p.symbolId == value
            }

            19 -> {
                p as SQLiteConnection
                return PreferenceDao_Impl.b(value, p)
            }

            20 -> {
                p as SQLiteConnection
                return PreferenceDao_Impl.a(value, p)
            }

            21 -> {
                p as List<PromoEventModel>
                // first throws NoSuchElementException when no promo has the matching promoId,
                // unlike the firstOrNull lookup in case 0.
                return p.first({ it.promoId == value })
            }

            22 -> {
                p as Resource<*>
                // Passes a type-21 instance with the same value to mapData, reusing the promo
                // lookup of case 21.
                return p.mapData(RequestBody2(value, 21))
            }

            23 -> {
                p as StatementBinder
                p.bindString(0, value)
            }

            24 -> {
                p as StatementBinder
                p.bindString(0, value)
            }

            25 -> {
                p as StatementBinder
                p.bindString(0, value)
            }

            26 -> {
                p as Module
                return PulseModuleKt.h(value, p)
            }

            27 -> {
                p as StatementBinder
                return PushMessageQueries.f(value, p)
            }

            28 -> {
                p as ResponseEvent
                // Returns true only for an event whose responseId equals value.
                return p.responseId == value
            }

            else -> {
                // Any code outside 0 to 28 lands here, binding true as the first parameter and
                // value as the second.
                p as StatementBinder
                p.bindBoolean(0, true)
                p.bindString(1, value)
            }
        }
        // Reached only by the binding cases, which have no return of their own.
        return Unit
    }
}
