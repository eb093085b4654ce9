package unnamed

import android.net.Uri
import com.zalveria.android.feature.account.list.domain.model.AccountListItem
import com.zalveria.android.feature.wallet.topup.data.model.BuildPaymentUrlRequest
import com.zalveria.android.feature.wallet.topup.data.model.BuildPaymentUrlResponse
import org.koin.core.context.GlobalContext

/**
 * The purchase page for the wallet's account (buildPaymentUrlReq with the user's token and the
 * account's xid, LambdaDispatcher4 case 17) that returns to [redirectUrl]; empty when the server
 * gives none. Waits for the answer: call it off the socket's thread.
 */
fun RequestService.walletRedirect(account: AccountListItem, redirectUrl: Uri): String {
    val token = GlobalContext.get().get<io.reactivex.Single<String>>(TradingModules.validToken).blockingGet()
    val response = send(BuildPaymentUrlRequest(token, BuildPaymentUrlRequest.Data(account.xid, redirectUrl.toString())))
        .blockingGet() as BuildPaymentUrlResponse
    return response.paymentUrl.orEmpty()
}
