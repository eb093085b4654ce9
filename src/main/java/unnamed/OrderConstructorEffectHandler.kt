/*
 * Turns each order-constructor effect into its reactive handling. The class is a single function
 * object whose variant number picks the branch, and the handler supplies the repositories,
 * storage, user manager, clipboard manager and instrument id. Network branches build a request
 * from the effect and flat-map it onto the data source's API. They then retry once under
 * ApiErrorHandlers.shouldRetry, log errors, map the outcome to a result and attach an error
 * fallback. Some variants are only created internally: branch 5 routes each account emission to
 * 11, and branches 7 and 9 record the user id through 12 and the else branch.
 */
package unnamed

import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.extensions.hasTextValue
import com.zalveria.android.util.extensions.retryOnceIf

/** Handles one kind of order constructor effect, chosen by [variant]. */
class OrderConstructorEffectFunction(
    private val handler: OrderConstructorEffectHandler,
    private val variant: Int,
) : (Any?) -> Any? {

    /**
     * The cast type of value must match the variant, because a mismatched pair throws
     * ClassCastException. The repository casts to the Impl classes also throw if the handler holds
     * another implementation. Return types differ by branch: a single, an observable, a plain
     * ClipboardStateChanged or Unit.
     */
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> {
                val effect = value as SetLeverageEffect
                val repository = handler.orderConstructorRepository as OrderConstructorRepositoryImpl
                val dataSource = repository.remoteDataSource as OrderConstructorRemoteDataSourceImpl
                val api = dataSource.apiProvider().api()
                val request = SetLeverageRequest(dataSource, effect.xid, effect.symbol, effect.exchange, effect.leverage)
                // The retry wraps only the API call, so the retry condition sees raw API errors
                // before they are logged.
                val call = RxHelpers.flatMapChecked(api, SingleFlatMapper(request, 0), "flatMap(...)")
                    .retryOnceIf(ApiErrorHandlers.shouldRetry)
                // doOnError is attached after the retry, so it observes only the error that the
                // retry step lets through.
                val loggedCall = RxHelpers.doOnErrorChecked(call, RxHelpers.errorCallback(ApiErrorHandlers.onError, call), "doOnError(...)")
                // The API response value is dropped by converting the call to a completable. Only
                // completion matters, and after it LeverageChangedResult is emitted.
                val completable = CompletableOp(loggedCall, 6)
                val result = completable.andThenSingle(LeverageChangedResult.INSTANCE)
                // Errors go to EffectErrorMapper in mode 1, while the margin-mode branch uses mode
                // 0. Changing either mode alters which error result each effect produces.
                SingleErrorFallback(result, EffectErrorMapper(handler, 1), null)
            }
            1 -> {
                val effect = value as SaveOrderFormInputEffect
                // For SaveFormAction, the EffectAction completable is sequenced with the
                // repository save for the current instrument, as an observable. SkipSaveAction
                // yields EmptyObservable.INSTANCE, so no result follows.
                when (val action = effect.afterSaveAction) {
                    is SaveFormAction -> {
                        val notify = CompletableOp(EffectAction(effect, 12), 2)
                        val save = (handler.orderConstructorRepository as OrderConstructorRepositoryImpl)
                            .saveForm(action.xid, handler.instrumentId, action.form)
                        CompletableSequence(0, notify, save).toObservableStream()
                    }
                    is SkipSaveAction -> EmptyObservable.INSTANCE
                }
            }
            2 -> {
                val effect = value as PlaceOrderEffect
                AppLogger.tree.info("Logging event PlaceOrder on server with screen ${effect.screen}")
                val repository = handler.orderConstructorRepository as OrderConstructorRepositoryImpl
                // Form values are read once here and sent whole with the order request.
                val formValues = effect.form.values()
                val dataSource = repository.remoteDataSource as OrderConstructorRemoteDataSourceImpl
                val api = dataSource.apiProvider().api()
                val request = PlaceOrderRequest(dataSource, effect.xid, handler.instrumentId, effect.screen, formValues, effect.side, 1)
                val call = RxHelpers.flatMapChecked(api, SingleFlatMapper(request, 0), "flatMap(...)")
                    .retryOnceIf(ApiErrorHandlers.shouldRetry)
                val loggedCall = RxHelpers.doOnErrorChecked(call, RxHelpers.errorCallback(ApiErrorHandlers.onError, call), "doOnError(...)")
                // The response passes through the repository callback first, and then through
                // MappingLambda stages 23, 27 and 28 in order. Each stage consumes the previous
                // stage's output, so reordering them breaks the types.
                val handled = SingleOperator(loggedCall, FunctionAdapter(RepositoryCallback(repository, 0), 19), 0)
                val mapped = SingleOperator(handled, FunctionAdapter(MappingLambda(23), 20), 1)
                val events = SingleOperator(mapped, EffectFunction(MappingLambda(27), 9), 1)
                SingleOperator(events, EffectFunction(MappingLambda(28), 10), 2)
            }
            3 -> {
                val effect = value as LoadAccountEffect
                // The exchange comes from the handler's instrument, not the effect. Branch 5 uses
                // effect.exchange instead.
                val exchange = handler.instrumentId.exchange
                val account = (handler.accountRepository as AccountRepositoryImpl)
                    .observeAccount(exchange, effect.xid)
                    .singleSuccess()
                // The account value is mapped by EffectHandlerLambda 4 with this effect and
                // handler. ResultLambda 3 maps that to events, and ResultLambda 4 supplies the
                // fallback on error.
                val mapped = SingleOperator(account, EffectFunction(EffectHandlerLambda(4, effect, handler), 6), 0)
                val events = SingleOperator(mapped, ResultLambda(3), 1)
                SingleErrorFallback(events, ResultLambda(4), null)
            }
            4 -> {
                val effect = value as SetMarginModeEffect
                val repository = handler.orderConstructorRepository as OrderConstructorRepositoryImpl
                val dataSource = repository.remoteDataSource as OrderConstructorRemoteDataSourceImpl
                val api = dataSource.apiProvider().api()
                val request = SetMarginModeRequest(dataSource, effect.xid, effect.symbol, effect.exchange, effect.marginMode)
                val call = RxHelpers.flatMapChecked(api, SingleFlatMapper(request, 0), "flatMap(...)")
                    .retryOnceIf(ApiErrorHandlers.shouldRetry)
                val loggedCall = RxHelpers.doOnErrorChecked(call, RxHelpers.errorCallback(ApiErrorHandlers.onError, call), "doOnError(...)")
                val completable = CompletableOp(loggedCall, 6)
                val result = completable.andThenSingle(MarginModeChangedResult.INSTANCE)
                // The shape matches the leverage branch, but the completion result is
                // MarginModeChangedResult and the error mapper uses mode 0.
                SingleErrorFallback(result, EffectErrorMapper(handler, 0), null)
            }
            5 -> {
                val effect = value as WatchAccountEffect
                val accounts = (handler.accountRepository as AccountRepositoryImpl)
                    .observeAccount(effect.exchange, effect.xid)
                // Each account emission is handed to branch 11 of a new function built on the same
                // handler, which observes that account's balances.
                accounts.switchMapWith(EffectFunction(OrderConstructorEffectFunction(handler, 11), 8))
            }
            6 -> {
                val effect = value as LoadInstrumentDataEffect
                val instrumentId = handler.instrumentId
                val account = (handler.accountRepository as AccountRepositoryImpl)
                    .observeAccount(instrumentId.exchange, effect.xid)
                    .singleSuccess()
                val instrument = handler.instrumentRepository.getInstrument(instrumentId)
                val user = handler.userManager.user.singleSuccess()
                // The three sources are combined into a triple by Zippers.toTriple, so the mapping
                // step receives account, instrument and user together.
                val zipped = RxSingle.zip3(account, instrument, user, Zippers.toTriple)
                val mapped = SingleOperator(zipped, EffectFunction(EffectHandlerLambda(5, effect, handler), 7), 0)
                val events = SingleOperator(mapped, ResultLambda(5), 1)
                SingleErrorFallback(events, ResultLambda(6), null)
            }
            7 -> {
                value as RequestUnlockChartOrderPricesTooltip
                val user = handler.userManager.user.singleSuccess()
                // Branch 12 runs as a side effect on the user before the mapping, storing the user
                // id as the one for whom the chart-prices tooltip was shown.
                val withSavedUser = SingleSideEffect(user, ConsumerAdapter(OrderConstructorEffectFunction(handler, 12), 24), 2)
                SingleOperator(withSavedUser, EffectFunction(MappingLambda(29), 11), 1)
            }
            8 -> {
                value as RefreshClipboardEffect
                // The only branch that returns a plain result synchronously instead of a stream.
                ClipboardStateChanged(handler.clipboardManager.hasTextValue())
            }
            9 -> {
                value as RequestUnlockOrderConstructorTooltip
                val user = handler.userManager.user.singleSuccess()
                val withSavedUser = SingleSideEffect(user, ConsumerAdapter(OrderConstructorEffectFunction(handler, 13), 25), 2)
                SingleOperator(withSavedUser, EffectFunction(EventLambda(0), 12), 1)
            }
            10 -> {
                val effect = value as UpdateFormEffect
                AppLogger.tree.info("Logging event UpdateForm on server with screen ${effect.screen}")
                val repository = handler.orderConstructorRepository as OrderConstructorRepositoryImpl
                val form = effect.form
                // The request carries the whole form's values together with the one changed
                // fieldId and fieldValue. The null and 128 are passed as they stand.
                val response = repository.updateForm(
                    RequestFactory.updateFormRequest(
                        repository.remoteDataSource,
                        effect.xid,
                        handler.instrumentId,
                        effect.screen,
                        form.typeId,
                        form.values(),
                        effect.fieldId,
                        effect.fieldValue,
                        null,
                        128,
                    ),
                )
                val events = SingleOperator(response, ResultLambda(1), 1)
                // Converted to an observable, unlike the single returned by the other network
                // branches.
                SingleErrorFallback(events, ResultLambda(2), null).asObservable()
            }
            11 -> {
                val accountRes = value as Resource<*>
                // When takeIfSuccess gives no Account, the branch emits nothing. Otherwise it
                // observes the balances for the account's own exchange and xid and maps them with
                // MappingLambda 25.
                val account = accountRes.takeIfSuccess() as Account?
                if (account == null) {
                    EmptyObservable.INSTANCE
                } else {
                    val balances = (handler.balanceRepository as BalanceRepositoryImpl)
                        .observeBalances(account.exchange, account.xid)
                    ObservableOperator(balances, FunctionAdapter(MappingLambda(25), 22), 3)
                }
            }
            12 -> {
                val model = value as UserModel
                handler.orderConstructorStorage.chartOrderPricesTooltipShowedForUserId = model.userId
                // Unit is returned because this branch is used as a consumer side effect, and only
                // the storage write matters.
                Unit
            }
            else -> {
                // Variant 13 from branch 9 lands here, as does any variant not matched above. It
                // stores the user id for the order-constructor tooltip.
                val model = value as UserModel
                handler.orderConstructorStorage.orderConstructorTooltipShowedForUserId = model.userId
                Unit
            }
        }
    }
}
