/*
 * Packs many small callbacks into one Function1 chosen by switchId. Each id casts its argument to
 * one expected type and hands it to a conversion, an event constructor, a logger or a Koin module
 * setup, so a value of the wrong type throws ClassCastException. Any id not listed, including
 * negatives, falls to the final branch, which treats the value as an SQLiteStatement. Id 23 builds
 * a nested instance with id 25.
 */
package unnamed

import android.graphics.BitmapFactory

import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.material.j
import androidx.compose.material3.TimePickerStateImpl
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.a
import androidx.compose.material3.e
import androidx.compose.material3.h
import androidx.compose.material3.l
import androidx.compose.material3.y
import androidx.compose.material3.L
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.sqlite.SQLiteStatement

import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.Trades
import com.zalveria.android.model.mapData
import com.zalveria.android.network.websocket.subscription.subdata.TradesSubResponse

import net.iharder.Base64

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

class MappingFunction(
    val switchId: Int,
) : Function1<Any?, Any?> {
  override operator fun invoke(value: Any?): Any? = when(switchId) {
    0 -> h(value as TextLayoutResult)
    1 -> j(value as TextLayoutResult)
    2 -> e(value as TextLayoutResult)
    3 -> TextLinkScope.i(value as AnnotatedString.Range<*>)
    4 -> TextLinkScope.a(value as SemanticsPropertyReceiver)
    5 -> a(value as SemanticsPropertyReceiver)
    6 -> y(value as SemanticsPropertyReceiver)
    7 -> l(value as SemanticsPropertyReceiver)
    8 -> L(value as SemanticsPropertyReceiver)
    9 -> TimePickerStateImpl.Companion.b(value as List<*>)
    10 -> TopAppBarState.b(value as List<*>)
    11 -> {
        val resource = value as Success<*>
        // The Success data must be a UserModel: enabled2fa true yields UserSucceededEvent,
        // otherwise UserResetEvent.
        if ((resource.data as UserModel).enabled2fa) UserSucceededEvent else UserResetEvent
      }
    12 -> {
        val e = value as Throwable
        UserFailure(e)
      }
    13 -> Success(value as TotpConfirmResult)
    14 -> SetupConfirmationResult(value as Resource<*>)
    15 -> {
        val output = value as ItemOutput
        // A null qr leaves the bitmap null, and BitmapFactory returns null for bytes it cannot
        // decode.
        val qrbmp = output.qr?.let { Base64.decode(it) }?.let { bytes ->
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        // Copies the output field by field, adding the decoded bitmap as the fourth argument.
        ItemOutput(output.uri, output.secret, output.qr, qrbmp, output.setupToken)
      }
    16 -> Success(value as ItemOutput)
    17 -> UserFetchedEvent(value as com.zalveria.android.model.Resource<com.zalveria.android.feature.user.core.domain.entity.UserModel>)
    18 -> {
        val output = value as ItemOutput
        // Drops the raw qr string and keeps only the decoded bitmap.
        Setup(secret = output.secret, uri = output.uri, bitmap = output.bitmap, setupToken = output.setupToken)
      }
    19 -> {
        with(value as Module) {
          // factory creates a new instance on each request, while singleOf and single share one
          // instance. ClockedCache is registered under the TradeQualifiers.cache qualifier.
          factory { TradeSummaryViewModel(get()) }
          singleOf(::TradeRepository)
          singleOf(::TradeSubscriptionManager)
          single<ClockedCache>(TradeQualifiers.cache) {
              ClockedCache()
          }
          singleOf(::MarkerManager)
        }
        Unit
      }
    20 -> (value as BalanceEvent).timestamp.time
    21 -> {
        val throwable = value as Throwable
        // Logging and then returning Unit means the error goes no further than this branch.
        AppLogger.instance.e(throwable, "Unexpected exception thrown in trade subscription")
        Unit
      }
    22 -> {
        // The pair holds the response first and the info second, but createFrom takes them in the
        // opposite order.
        val (subdata, subInfo) = value as Pair<TradesSubResponse, TradeSubscriptionInfo>
        Trades.createFrom(subInfo, subdata)
      }
    // The mapper is id 25, which only casts its argument to UserModel and returns Unit.
    23 -> (value as Resource<UserModel>).mapData(MappingFunction(25))
    24 -> {
        value as Resource<*>
        Unit
      }
    25 -> {
        value as UserModel
        Unit
      }
    26 -> {
        with(value as Module) {
          // Factory parameters are destructured by position: the first is ignored, the second is
          // loginId and the third is wallets.
          factory { (_, loginId, wallets) -> TransactionViewModel(loginId, wallets, get(), get()) }
          factory { (loginId) -> WalletBalanceViewModel(loginId, get(), get(), get(), get()) }
          singleOf(::ConversationRepository)
          singleOf(::TransactionSubscriptionHandler)
          singleOf(::TransactionSaver)
          singleOf(::WalletTransactionDao)
          singleOf(::AlertDao)
        }
        Unit
      }
    // Like id 20, returns the time from the value's timestamp.
    27 -> (value as Transaction).timestamp.time
    28 -> {
        val throwable = value as Throwable
        AppLogger.instance.e(throwable, "Unexpected exception thrown in transaction subscription")
        Unit
      }
    else -> androidx.room.a(value as SQLiteStatement)
  }
}
