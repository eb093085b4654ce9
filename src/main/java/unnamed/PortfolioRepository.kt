package unnamed

import com.zalveria.android.feature.account.core.data.model.BalanceDto
import com.zalveria.android.feature.account.list.domain.model.AccountListItem
import com.zalveria.android.feature.portfolio.GetPortfolioRequest
import com.zalveria.android.feature.portfolio.GetPortfolioResponse
import com.zalveria.android.feature.portfolio.GetTargetAssetsRequest
import com.zalveria.android.feature.portfolio.GetTargetAssetsResponse
import com.zalveria.android.feature.portfolio.SetTargetAssetRequest
import com.zalveria.android.feature.portfolio.TargetAssetDto
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.model.mapData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal

/**
 * The user's portfolio: each exchange account with its balances (subUserBalanceReq pushes) and the
 * total of all accounts in their target asset.
 */
class PortfolioRepository(
    accountRepository: AccountRepository,
    private val balanceRepository: BalanceRepository,
    private val requestService: RequestService,
    private val validToken: Single<String>,
) {
    private val targetAssetChanges = PublishSubject.create<Unit>()

    /** The accounts, each with its balances; an account's balances are Loading until they come. */
    val accountBalances: Observable<Resource<List<Pair<AccountListItem, Resource<BalanceDto>>>>> =
        accountRepository.observeAccounts()
            .switchMap { accounts ->
                val list = accounts.data.orEmpty()
                if (list.isEmpty()) {
                    Observable.just(accounts.mapData { emptyList() })
                } else {
                    Observable.combineLatest(
                        list.map { account ->
                            balanceRepository.observeBalances(account.exchangeId, account.xid)
                                .startWith(Loading<BalanceDto>())
                        }
                    ) { balances ->
                        @Suppress("UNCHECKED_CAST")
                        accounts.mapData { it.zip(balances.map { balance -> balance as Resource<BalanceDto> }) }
                    }
                }
            }
            .replay(1)
            .refCount()

    /**
     * The total of the accounts valued in the first account's target asset: Loading until every
     * balance came, zero with no accounts.
     */
    val allPortfoliosAmount: Observable<Resource<PortfolioAmount>> =
        accountBalances.map { resource ->
            val accounts = resource.data
            when {
                accounts == null -> resource.mapData { PortfolioAmount(BigDecimal.ZERO, null) }
                accounts.any { it.second !is Success } -> Loading()
                else -> {
                    val asset = accounts.firstOrNull()?.second?.data?.targetAsset
                    val total = accounts.map { it.second.data }
                        .filter { it?.targetAsset == asset }
                        .fold(BigDecimal.ZERO) { sum, balance -> sum + balance.total() }
                    resource.mapData { PortfolioAmount(total, asset) }
                }
            }
        }

    /** The assets a portfolio can be valued in (getTargetAssetsReq), asked for on each subscription. */
    val assets: Observable<List<TargetAssetDto>> =
        Observable.fromPublisher(requestService.send(GetTargetAssetsRequest()).toFlowable())
            .map { (it as GetTargetAssetsResponse).data?.assets.orEmpty() }

    /**
     * The currency of the portfolio's target asset (getPortfolioReq, ApiRequestLambda case 6; as
     * IndexedFunctionDispatcher case 11, none gives Currency.DEFAULT), asked again after each change.
     */
    val currency: Observable<Currency> =
        targetAssetChanges.startWith(Unit).switchMapSingle {
            validToken.flatMap { token -> Single.fromPublisher(requestService.send(GetPortfolioRequest(token)).toFlowable()) }
                .map { response -> (response as GetPortfolioResponse).data?.targetAsset?.code?.let { Currency.valueOf(it) } ?: Currency.DEFAULT }
        }

    /** Makes [code] the portfolio's target asset (setTargetAssetReq); [currency] follows it. */
    fun setTargetAsset(code: String): Completable =
        validToken.flatMap { token -> Single.fromPublisher(requestService.send(SetTargetAssetRequest(token, code)).toFlowable()) }
            .ignoreElement()
            .doOnComplete { targetAssetChanges.onNext(Unit) }

    /** An amount in an asset, e.g. the whole portfolio's total. */
    data class PortfolioAmount(val total: BigDecimal, val asset: String?)
}

/** The account's balances in its target asset, summed over its wallets. */
fun BalanceDto?.total(): BigDecimal =
    this?.wallets.orEmpty()
        .flatMap { it.balances.orEmpty() }
        .mapNotNull { it.targetAssetBalance?.total }
        .fold(BigDecimal.ZERO, BigDecimal::add)
